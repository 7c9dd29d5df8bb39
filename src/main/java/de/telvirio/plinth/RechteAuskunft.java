/*
 * Serves the rights list as a one-column cursor named recht, read on each query from the rechte
 * preferences that MainActivity can fill in debuggable builds. The URI, projection, selection and
 * sort order are ignored, and insert, update and delete change nothing.
 */
package de.telvirio.plinth;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Set;

import unnamed.RightsDefaults;

public final class RechteAuskunft extends ContentProvider {
    @Override
    public final boolean onCreate() {
        // Nothing to set up here, since the preferences are read on each query.
        return true;
    }

    @Override
    public final String getType(Uri uri) {
        uri.getClass();
        return "vnd.android.cursor.dir/vnd.example.recht";
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        uri.getClass();
        return null;
    }

    @Override
    public final Cursor query(Uri uri, String[] rechte, String where, String[] whereArgs, String order) {
        uri.getClass();
        final var abfrage = new MatrixCursor(new String[] {"recht"});
        final var kontext = getContext();
        // With no context attached, the cursor is returned empty.
        if (kontext != null) {
            long jetzt = System.currentTimeMillis();
            var laden = kontext.getSharedPreferences("rechte", Context.MODE_PRIVATE);
            long stand = laden.getLong("stand", 0L);
                Set<String> gefuellt;
                // The stored set counts only while stand lies within the past week. Stored at time
                // t, a query at t + 604_800_000 still uses it, but one millisecond later gets the
                // defaults.
                if (stand <= 0L || jetzt < stand || (jetzt - stand) > 604_800_000L) { // 1 Woche
                    // Nie gesetzt, abgelaufen oder aus der Zukunft
                    gefuellt = RightsDefaults.defaultRights;
                } else {
                    gefuellt = laden.getStringSet("rechte", RightsDefaults.defaultRights);
                    // Falls back to the defaults if the set still comes back null.
                    if (gefuellt == null) {
                        gefuellt = RightsDefaults.defaultRights;
                    }
                }
            
            for (final var ruf: gefuellt) {
                abfrage.addRow(new String[] {ruf});
            }
        }
        return abfrage;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        uri.getClass();
        return 0;
    }

    @Override
    public final int delete(Uri uri, String where, String[] whereArgs) {
        uri.getClass();
        return 0;
    }
}
