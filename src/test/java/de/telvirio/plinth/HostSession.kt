package de.telvirio.plinth

import android.content.IntentSender
import android.content.pm.PackageInstaller
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPackageInstaller

/** The device's installer session: a commit keeps the status receiver, which the harness answers. */
@Implements(PackageInstaller.Session::class)
class HostSession : ShadowPackageInstaller.ShadowSession() {
    @Implementation
    override fun commit(statusReceiver: IntentSender) {
        receiver = statusReceiver
    }

    companion object {
        @Volatile
        var receiver: IntentSender? = null
    }
}
