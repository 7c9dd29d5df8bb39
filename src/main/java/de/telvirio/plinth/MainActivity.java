/*
 * Sets up edge-to-edge system bars, then works out the catalog URL and client id that the Compose
 * catalog screen is built with. Debuggable builds may override both, plus the rights list served
 * by RechteAuskunft, through intent extras. These are saved in shared preferences and so outlive
 * the launch that set them. Non-debuggable builds clear any stored catalog override.
 */
package de.telvirio.plinth;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import unnamed.CatalogContent;
import unnamed.CollectionUtils;
import unnamed.StringsKt;

/**
 * Hosts the catalog screen in Compose, edge to edge.
 */
public final class MainActivity extends ComponentActivity {
    @Override
    public final void onCreate(final Bundle krisenSpeicher) {
        // Systemleisten: Statusleiste durchsichtig, Navigationsleiste mit Schleier
        // Zero scrims leave the status bar fully transparent in both modes.
        SystemBarStyle statusLeiste = SystemBarStyle.auto(0, 0);
        // auto picks the light scrim under a light system theme and the dark scrim under a dark
        // one.
        SystemBarStyle navigationsLeiste = SystemBarStyle.auto(0xE6FFFFFF, 0x801B1B1B);
        EdgeToEdge.enable(this, statusLeiste, navigationsLeiste);

        super.onCreate(krisenSpeicher);

        final var fang = getSharedPreferences("plinth", MODE_PRIVATE);
        // Überschreibungen per Intent nur in nachstellbaren Fassungen
        final var erlaubNachstellen = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (erlaubNachstellen) {
            final var willKatalog = getIntent().getStringExtra("katalog");
            if (willKatalog != null) {
                // Schrägstriche am Ende abschneiden
                int ende = willKatalog.length();
                // Strips any run of trailing slashes, so "a/b//" becomes "a/b"; a value made only
                // of slashes is stored as an empty string.
                while (ende > 0 && willKatalog.charAt(ende - 1) == '/') {
                    ende--;
                }
                fang.edit().putString("katalog", willKatalog.substring(0, ende)).apply();
            }
        } else {
            fang.edit().remove("katalog").apply();
        }

        if (erlaubNachstellen) {
            final var willKennung = getIntent().getStringExtra("kennung");
            if (willKennung != null) {
                fang.edit().putString("kennung", willKennung).apply();
            }
        }

        if (erlaubNachstellen) {
            final var willRecht = getIntent().getStringExtra("probe_rechte");
            if (willRecht != null) {
                // A value of "-" wipes the rights preferences, timestamp included, so
                // RechteAuskunft falls back to its defaults.
                if (willRecht.equals("-")) {
                    getSharedPreferences("rechte", MODE_PRIVATE).edit().clear().apply();
                } else {
                    // Otherwise the comma list becomes a set, so "x,y,x" stores {x, y}, and the
                    // current time is stored as stand, which starts the one-week window
                    // RechteAuskunft checks.
                    final var rechte = CollectionUtils.toSet(StringsKt.split(willRecht, new String[]{","}));
                    getSharedPreferences("rechte", MODE_PRIVATE).edit()
                            .putStringSet("rechte", rechte).putLong("stand", System.currentTimeMillis())
                            .apply();
                }
            }
        }

        // Stored overrides win; without one the built-in catalog URL and the id plinth-android are
        // used.
        final var nachsteller = fang.getString("katalog", null);
        final var katalog = nachsteller == null ? "https://katalog.example/wp-json/katalog/v1": nachsteller;
        final var nachsteller2 = fang.getString("kennung", null);
        final var kennung = nachsteller2 == null ? "plinth-android" : nachsteller2;

        // The resolved URL and id reach the composed screen through this CatalogContent instance.
        CatalogContent inhalt = new CatalogContent((byte) 0);
        inhalt.catalogUrl = katalog;
        inhalt.clientId = kennung;
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(1903864849, true, inhalt));
    }

    public static final int initialValue;

    static {
        initialValue = 0;
    }
}
