/*
 * Turns a package-installer status broadcast into one InstallResult and passes it to the shared
 * InstallReporter, keyed by the "paket" extra. The status code picks the result. A pending user
 * action becomes a ConfirmationRequest carrying the system's confirmation intent, and success maps
 * to InstallSuccess. Every other code becomes an ErrorInfo with a FailureReason and, for some
 * codes, the installer's status message.
 */
package de.telvirio.plinth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import unnamed.ConfirmationRequest;
import unnamed.ErrorInfo;
import unnamed.InstallReporter;
import unnamed.FailureReason;
import unnamed.InstallResult;
import unnamed.InstallSuccess;

public final class EinbauMelder extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent einsatz) {
        // Fails fast with a NullPointerException if the platform passes a null context or intent.
        context.getClass();
        einsatz.getClass();

        InstallReporter einbauMelder = InstallReporter.INSTANCE;
        final var paket = einsatz.getStringExtra("paket");
        // Broadcasts without a package name are dropped, so nothing is reported for them.
        if (paket == null) {
            return;
        }
        // A missing status reads as STATUS_FAILURE and lands in the default branch as an ANDROID
        // failure.
        switch (einsatz.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
            case PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                Intent eingabeRuf = einsatz.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
                InstallResult auskunft;
                // Without the confirmation intent the user cannot be prompted, so the case is
                // reported as an ANDROID failure instead.
                if (eingabeRuf != null) {
                    // Der Nutzer muss den Einbau erst bestätigen
                    ConfirmationRequest anfrage = new ConfirmationRequest();
                    anfrage.intent = eingabeRuf;
                    auskunft = anfrage;
                } else {
                    auskunft = new ErrorInfo(FailureReason.ANDROID, "");
                }
                einbauMelder.report(paket, auskunft);
            }

            case PackageInstaller.STATUS_SUCCESS -> einbauMelder.report(paket, InstallSuccess.INSTANCE);

            case PackageInstaller.STATUS_FAILURE_ABORTED -> einbauMelder.report(paket, new ErrorInfo(FailureReason.ABGEBROCHEN, ""));

            // Conflict, incompatible and invalid all report UNTERSCHRIFT; only the status message
            // carried along tells them apart, with null replaced by an empty string.
            case PackageInstaller.STATUS_FAILURE_CONFLICT -> {
                var nachricht = einsatz.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
                einbauMelder.report(paket, new ErrorInfo(
                        FailureReason.UNTERSCHRIFT,
                        nachricht == null ? "" : nachricht
                ));
            }

            case PackageInstaller.STATUS_FAILURE_INCOMPATIBLE -> {
                var nachricht = einsatz.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
                einbauMelder.report(paket, new ErrorInfo(
                        FailureReason.UNTERSCHRIFT,
                        nachricht == null ? "" : nachricht
                ));
            }

            case PackageInstaller.STATUS_FAILURE_INVALID -> {
                var nachricht = einsatz.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
                einbauMelder.report(paket, new ErrorInfo(
                        FailureReason.UNTERSCHRIFT,
                        nachricht == null ? "" : nachricht
                ));
            }

            case PackageInstaller.STATUS_FAILURE_STORAGE -> einbauMelder.report(paket, new ErrorInfo(FailureReason.PLATZ, ""));

            // Covers the remaining failure codes, including plain STATUS_FAILURE and any status
            // not listed above.
            default -> {
                var nachricht = einsatz.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
                einbauMelder.report(paket, new ErrorInfo(FailureReason.ANDROID, nachricht == null ? "" : nachricht));
            }
        }
    }
}
