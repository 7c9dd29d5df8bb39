/*
 * Tests the update watcher job and the rights content provider under Robolectric. The update test
 * points the plinth preferences at a small local server serving a catalog, sets installed packages
 * through the package manager shadow, and runs the job repeatedly through check to see which
 * notifications appear. The rights test writes a cached set and a timestamp into the rechte
 * preferences and reads the provider back through rights. It checks when the cache is served and
 * when the defaults are.
 */
package de.telvirio.plinth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import unnamed.RightsDefaults;
import unnamed.SwitchedLambda;
import unnamed.TinyServer;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    final Application ctx = RuntimeEnvironment.getApplication();

    /**
     * Registers a package with the given version code so the watcher sees it as installed.
     */
    void installed(String pkg, long code) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.setLongVersionCode(code);
        shadowOf(ctx.getPackageManager()).installPackage(info);
    }

    /**
     * Builds one catalog game in the JSON shape the app parses: a single android version from
     * source dmk with the given package and version code.
     */
    static String game(String name, String pkg, int code) {
        return "{\"id\":\"" + name + "\",\"name\":\"" + name + "\",\"versionen\":[{\"vid\":\"v\",\"plattform\":\"android\","
                + "\"quelle\":\"dmk\",\"paket\":\"" + pkg + "\",\"versionscode\":" + code + ",\"sha256\":\"" + "0".repeat(64) + "\"}]}";
    }

    /**
     * Runs the job through a SwitchedLambda holding the service, and requires that the service
     * reported the job finished before returning it.
     */
    static UpdateWaechter check() {
        UpdateWaechter service = Robolectric.setupService(UpdateWaechter.class);
        SwitchedLambda task = new SwitchedLambda((byte) 16);
        task.first = service;
        task.invoke();
        assertTrue(shadowOf(service).getIsJobFinished());
        return service;
    }

    @Test
    public void updateCheckNotifiesOncePerSetOfNewerInstalledGames() throws Exception {
        NotificationManager manager = ctx.getSystemService(NotificationManager.class);
        ShadowNotificationManager notes = shadowOf(manager);
        try (TinyServer s = new TinyServer()) {
            s.body = ("{\"spiele\":[" + game("Alpha", "de.x.a", 5) + "," + game("Beta", "de.x.b", 3) + ","
                    + game("Gamma", "de.x.c", 9) + "]}").getBytes();
            // commit rather than apply, so the URL is written before the first check reads it.
            ctx.getSharedPreferences("plinth", 0).edit().putString("katalog", s.url()).commit();
            installed("de.x.a", 4);
            installed("de.x.b", 3);
            // Alpha's catalog code 5 is above the installed 4, Beta's 3 equals the installed 3,
            // and Gamma is not installed, so only Alpha is named.
            check();
            assertEquals("Neue Fassung von Alpha", notes.getNotification(1).extras.getString(Notification.EXTRA_TEXT));
            manager.cancelAll();
            // The set of updatable games is unchanged, so nothing is posted again even after
            // cancelAll.
            check();
            assertEquals(0, notes.size());
            // Beta drops to 2, below the catalog's 3, so the set becomes Alpha and Beta; it
            // differs from the last one and is notified.
            installed("de.x.b", 2);
            check();
            assertEquals("Neue Fassungen von Alpha, Beta", notes.getNotification(1).extras.getString(Notification.EXTRA_TEXT));
        }
        // Runs once more after the server is closed; check still requires the job to finish.
        check();
    }

    Set<String> rights() {
        RechteAuskunft provider = Robolectric.setupContentProvider(RechteAuskunft.class);
        Cursor rows = provider.query(Uri.parse("content://de.telvirio.plinth.rechte"), null, null, null, null);
        Set<String> out = new HashSet<>();
        while (rows.moveToNext()) {
            out.add(rows.getString(0));
        }
        return out;
    }

    @Test
    public void rightsProviderServesCacheForAWeekElseDefaults() {
        // With nothing cached, the provider returns the defaults.
        assertEquals(RightsDefaults.defaultRights, rights());
        long now = System.currentTimeMillis(), day = 86_400_000L;
        SharedPreferences prefs = ctx.getSharedPreferences("rechte", 0);
        // A timestamp six days old lies within the week, so the cached set is served.
        prefs.edit().putStringSet("rechte", Set.of("plus", "forum")).putLong("stand", now - 6 * day).commit();
        assertEquals(Set.of("plus", "forum"), rights());
        // Eight days old and one day in the future both fall outside the accepted window and give
        // the defaults.
        for (long stand : new long[] {now - 8 * day, now + day}) {
            prefs.edit().putLong("stand", stand).commit();
            assertEquals(RightsDefaults.defaultRights, rights());
        }
    }
}
