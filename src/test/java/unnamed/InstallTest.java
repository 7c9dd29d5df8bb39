/*
 * Drives the app's install path under Robolectric. InstallJob fetches an APK from a local
 * TinyServer and checks it. On a failed check it throws an InstallException carrying a
 * FailureReason; otherwise it opens a package-installer session. EinbauMelder turns installer
 * status broadcasts into entries in the static InstallReporter.results map. The @Before step gives
 * the app's own package the signer "A" and empties that shared map, so each test starts clean. The
 * package manager shadow reports whatever PackageInfo a case picks for the downloaded file, so the
 * same bytes serve every case and only the archive info changes.
 */
package unnamed;

import static android.content.pm.PackageInstaller.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import de.telvirio.plinth.EinbauMelder;
import java.io.File;
import java.security.MessageDigest;
import java.util.HexFormat;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSigningInfo;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    static final String PKG = "de.x.spiel";
    final Application ctx = RuntimeEnvironment.getApplication();
    final ShadowPackageManager pm = shadowOf(ctx.getPackageManager());
    /**
     * The download body is 3000 zero bytes, so a size of 3000 and hex(apk) describe it exactly.
     */
    final byte[] apk = new byte[3000];

    /**
     * Returns the lowercase hex of the SHA-256 digest, the form the tests pass both as checksum
     * and as catalog signer.
     */
    static String hex(byte[] b) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(b));
    }

    /**
     * Builds a PackageInfo whose signing info holds one signature made from the bytes of cert, so
     * "A" and "B" give two distinct signers.
     */
    static PackageInfo signed(String pkg, String cert) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.signingInfo = new SigningInfo();
        ((ShadowSigningInfo) Shadow.extract(info.signingInfo)).setSignatures(new Signature[] {new Signature(cert.getBytes())});
        return info;
    }

    @Before
    public void ownSignerA() throws Exception {
        // Only the signing info of the app's own package is replaced; the package name given to
        // signed(...) plays no part here.
        PackageInfo own = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        own.signingInfo = signed(PKG, "A").signingInfo;
        pm.installPackage(own);
        // results is static, so entries left by earlier tests would otherwise leak into these
        // assertions.
        InstallReporter.results.clear();
    }

    /**
     * Runs one InstallJob body to completion on the calling thread. It returns the
     * InstallException the job threw, or null when it finished without one. catalogSigner goes
     * into ReleaseInfo.signature, and PKG is the package the job expects.
     */
    InstallException install(TinyServer s, String sha, long size, PackageInfo archive, String catalogSigner, String token) {
        File out = new File(ctx.getCacheDir(), "dl.apk");
        // Whatever bytes land in dl.apk, the shadow reports archive as their package info.
        pm.setPackageArchiveInfo(out.getPath(), archive);
        ReleaseInfo info = new ReleaseInfo();
        info.id = "v1";
        info.sha256 = sha;
        info.size = size;
        info.signature = catalogSigner;
        AppInfo app = new AppInfo();
        app.id = "spiel";
        try {
            // invokeSuspend is called directly with Unit, so the job runs synchronously and its
            // exceptions surface in this try.
            new InstallJob(s.url(), app, info, token, out, PKG, ctx, null).invokeSuspend(Unit.INSTANCE);
            return null;
        } catch (InstallException e) {
            return e;
        }
    }

    @Test
    public void failedChecksInstallNothingAndPassedOnesCommit() throws Exception {
        String sha = hex(apk);
        // Each row holds checksum, size, archive info, catalog signer and expected reason. Row 1
        // has a wrong hash, and row 2 a wrong size with the right hash, which is still PRUEFSUMME.
        // Row 3 names another package, and row 4 is signed by B while the installed app has A. Row
        // 5 is signed by A, but the catalog names the SHA-256 of "B".
        Object[][] cases = {{hex(new byte[1]), 3000L, signed(PKG, "A"), "", FailureReason.PRUEFSUMME},
                {sha, 100L, signed(PKG, "A"), "", FailureReason.PRUEFSUMME},
                {sha, 3000L, signed("de.x.anders", "A"), "", FailureReason.PAKET},
                {sha, 3000L, signed(PKG, "B"), "", FailureReason.UNTERSCHRIFT},
                {sha, 3000L, signed(PKG, "A"), hex("B".getBytes()), FailureReason.UNTERSCHRIFT}};
        try (TinyServer s = new TinyServer()) {
            s.body = apk;
            for (Object[] c : cases) {
                InstallException e = install(s, (String) c[0], (Long) c[1], (PackageInfo) c[2], (String) c[3], null);
                assertEquals(c[4], e.reason);
            }
            // None of the failed checks may leave a session open.
            assertTrue(ctx.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
            // In the passing case the catalog signer is the SHA-256 of the cert bytes "A",
            // matching both the archive and the installed app.
            assertNull(install(s, sha, 3000L, signed(PKG, "A"), hex("A".getBytes()), null));
            // The request path is built from app.id "spiel" and release id "v1".
            assertEquals("/app/spiele/spiel/v1/datei", s.path);
        }
        // This runs after the server is closed; the one session left is the successful commit.
        assertEquals(1, ctx.getPackageManager().getPackageInstaller().getAllSessions().size());
        assertSame(InstallingState.INSTANCE, InstallReporter.results.get(PKG));
    }

    @Test
    public void refusedDownloadsGiveTheirReasons() throws Exception {
        // Each row holds HTTP status, token and expected reason. 401 gives PLUS_FEHLT without a
        // token but ANMELDUNG with one; 403 gives PLUS_FEHLT even with a token; 500 gives
        // KEIN_NETZ.
        Object[][] cases = {{401, null, FailureReason.PLUS_FEHLT}, {401, "tok", FailureReason.ANMELDUNG},
                {403, "tok", FailureReason.PLUS_FEHLT}, {500, "tok", FailureReason.KEIN_NETZ}};
        try (TinyServer s = new TinyServer()) {
            for (Object[] c : cases) {
                s.status = (Integer) c[0];
                // An empty checksum and zero size do no harm, since the refusal comes before any
                // check of the body.
                assertEquals(c[2], install(s, "", 0, signed(PKG, "A"), "", (String) c[1]).reason);
            }
        }
    }

    @Test
    public void installerStatusBecomesTheResult() {
        EinbauMelder melder = new EinbauMelder();
        Intent confirm = new Intent("bestaetigen");
        // Pending user action with an EXTRA_INTENT stores, under the "paket" extra, a
        // ConfirmationRequest carrying that intent.
        melder.onReceive(ctx, new Intent().putExtra("paket", PKG).putExtra(EXTRA_STATUS, STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm));
        assertEquals("bestaetigen", ((ConfirmationRequest) InstallReporter.results.get(PKG)).intent.getAction());
        // The first row repeats pending user action without EXTRA_INTENT, which becomes an ANDROID
        // error. Conflict, incompatible and invalid all map to UNTERSCHRIFT and keep the status
        // message. Aborted and storage drop the message, and plain failure keeps it under ANDROID.
        Object[][] cases = {{STATUS_PENDING_USER_ACTION, new ErrorInfo(FailureReason.ANDROID, "")},
                {STATUS_SUCCESS, InstallSuccess.INSTANCE}, {STATUS_FAILURE_ABORTED, new ErrorInfo(FailureReason.ABGEBROCHEN, "")},
                {STATUS_FAILURE_CONFLICT, new ErrorInfo(FailureReason.UNTERSCHRIFT, "m")},
                {STATUS_FAILURE_INCOMPATIBLE, new ErrorInfo(FailureReason.UNTERSCHRIFT, "m")},
                {STATUS_FAILURE_INVALID, new ErrorInfo(FailureReason.UNTERSCHRIFT, "m")},
                {STATUS_FAILURE_STORAGE, new ErrorInfo(FailureReason.PLATZ, "")},
                {STATUS_FAILURE, new ErrorInfo(FailureReason.ANDROID, "m")}};
        for (Object[] c : cases) {
            melder.onReceive(ctx, new Intent().putExtra("paket", PKG).putExtra(EXTRA_STATUS, (Integer) c[0])
                    .putExtra(EXTRA_STATUS_MESSAGE, "m"));
            // Each broadcast replaces the entry for PKG, and comparing against newly built
            // ErrorInfo objects relies on their value equality.
            assertEquals(c[1], InstallReporter.results.get(PKG));
        }
        // Without a "paket" extra the broadcast adds no entry, so the map still holds only PKG.
        melder.onReceive(ctx, new Intent().putExtra(EXTRA_STATUS, STATUS_SUCCESS));
        assertEquals(1, InstallReporter.results.size());
    }

    @Test
    public void openLaunchesTheGameAndConfirmationStartsTheInstallerDialog() {
        ResolveInfo start = new ResolveInfo();
        start.activityInfo = new ActivityInfo();
        start.activityInfo.packageName = PKG;
        start.activityInfo.name = PKG + ".Start";
        // Registers a launcher activity limited to PKG so kind 12 has something to resolve.
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG), start);
        AppInfo app = new AppInfo();
        app.info = new ReleaseInfo();
        app.info.packageName = PKG;
        // Kind 12 takes a context and an AppInfo and starts the launcher activity of
        // info.packageName.
        SwitchedLambda open = new SwitchedLambda((byte) 12);
        open.first = ctx;
        open.second = app;
        open.invoke();
        assertEquals(PKG + ".Start", shadowOf(ctx).getNextStartedActivity().getComponent().getClassName());
        ConfirmationRequest request = new ConfirmationRequest();
        request.intent = new Intent("bestaetigen");
        // Kind 13 takes a context and a ConfirmationRequest and starts its stored intent.
        SwitchedLambda confirm = new SwitchedLambda((byte) 13);
        confirm.first = ctx;
        confirm.second = request;
        confirm.invoke();
        assertEquals("bestaetigen", shadowOf(ctx).getNextStartedActivity().getAction());
    }
}
