/*
 * Runs its check as a scheduled job on a separate CallbackThread, and can post a notification
 * naming the labels it is given. onStartJob hands the service and its job parameters to a
 * SwitchedLambda task. Tapping the notification opens MainActivity.
 */
package de.telvirio.plinth;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import java.util.ArrayList;

import unnamed.CallbackThread;
import unnamed.CollectionUtils;
import unnamed.SwitchedLambda;

public final class UpdateWaechter extends JobService {
    public final void showUpdateNotification(final ArrayList<String> beschriftungen) {
        final var angelegtesKanaele = getSystemService(NotificationManager.class);
        angelegtesKanaele.createNotificationChannel(new NotificationChannel(
                "neue-fassungen",
                getString(R.string.markt_benachrichtigung_titel),
                NotificationManager.IMPORTANCE_LOW
        ));

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
        final var eigeneWanzer = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        final String beschreibung;
        // One label uses the singular text; any other count, an empty list included, uses the
        // plural text with the labels joined as "A, B".
        if (beschriftungen.size() == 1) {
            beschreibung = getString(R.string.markt_benachrichtigung, beschriftungen.get(0));
        } else {
            beschreibung = getString(
                    R.string.markt_benachrichtigung_mehrfach,
                    CollectionUtils.joinToString(beschriftungen, ", ", null, null, null,62)
            );
        }

        // The fixed id 1 makes each new notification replace the previous one, and auto-cancel
        // removes it once it is tapped.
        angelegtesKanaele.notify(1, new Notification.Builder(this, "neue-fassungen").
            setSmallIcon(R.drawable.rufzeichen).setContentTitle(getString(R.string.markt_titel)).
            setContentText(beschreibung).
            setStyle(new Notification.BigTextStyle().bigText(beschreibung)).
            setContentIntent(eigeneWanzer).setAutoCancel(true).build());
    }
    
    public static final int jobId;

    static {
        jobId = 0;
    }

    @Override
    public final boolean onStartJob(final JobParameters parameters) {
        parameters.getClass();
        // Die Prüfung läuft in einem eigenen Thread
        SwitchedLambda aufgabe = new SwitchedLambda((byte) 16);
        aufgabe.first = this;
        aufgabe.second = parameters;
        new CallbackThread(aufgabe).start();
        // Returning true keeps the job running after this method returns, until jobFinished is
        // called with these parameters.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters parameters) {
        parameters.getClass();
        // Returning false asks the system not to reschedule the job after it is stopped.
        return false;
    }
}
