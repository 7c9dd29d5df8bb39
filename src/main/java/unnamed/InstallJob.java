/*
 * Downloads one app release, checks it and hands it to the system installer as a coroutine body.
 * invokeSuspend streams the file from the server into $out while hashing it and reporting progress
 * through InstallReporter. It then compares the SHA-256 hex with the release's sha256 and checks
 * the archive's package name and signing certificates against this app and the catalog. Finally it
 * copies the file into a PackageInstaller session whose result goes to the receiver as a
 * broadcast. Failures detected along the way surface as an InstallException carrying a
 * FailureReason.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

import de.telvirio.plinth.EinbauMelder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.invoke.VarHandle;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

public final class InstallJob extends SuspendLambda implements SuspendFunction {
    /**
     * Captured arguments: create copies all seven into the new instance, so every run uses the
     * same release, credentials and download target.
     */
    public final AppInfo $app;
    public final String $authToken;
    public final Context $context;
    public final ReleaseInfo $info;
    public final File $out;
    public final String $packageName;
    public final String $baseUrl;

    public InstallJob(String baseUrl, AppInfo app, ReleaseInfo info, String authToken, File incoming, String packageName, Context context, Continuation continuation) {
        // Arity 2 matches invoke, which receives the coroutine scope and the continuation.
        super(2, continuation);
        this.$baseUrl = baseUrl;
        this.$app = app;
        this.$info = info;
        this.$authToken = authToken;
        this.$out = incoming;
        this.$packageName = packageName;
        this.$context = context;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new InstallJob(this.$baseUrl, this.$app, this.$info, this.$authToken, this.$out, this.$packageName, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) value;
        // invoke builds a fresh copy bound to the given continuation, runs its body and returns
        // Unit.
        InstallJob job = (InstallJob) create((Continuation) continuation, coroutineScope);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            String empty = "";
            File incoming = this.$out;
            // Rethrows at once if the coroutine was resumed with a failure, before any network
            // work starts.
            ResultKt.throwOnFailure($result);
            // The digest is fed each chunk in the same loop that writes it, so the hash covers
            // exactly the bytes saved to $out.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            String expectedSignature = this.$info.signature;
            String baseUrl = this.$baseUrl;
            baseUrl.getClass();
            AppInfo appInfo = this.$app;
            appInfo.getClass();
            // For base URL B, app id 7 and release id 3 this yields B/app/spiele/7/3/datei.
            String url = new StringBuilder(baseUrl).append("/app/spiele/").append(appInfo.id).append("/").append(this.$info.id).append("/datei").toString();
            URLConnection openConnection = new URL(url).openConnection();
            openConnection.getClass();
            HttpURLConnection connection = (HttpURLConnection) openConnection;
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("User-Agent", "Plinth-Android");
            String authToken = this.$authToken;
            // Without a token the request goes out unauthenticated, and that later decides how a
            // 401 is classified.
            if (authToken != null) {
                connection.setRequestProperty("Authorization", "Bearer " + authToken);
            }
            // Every failure while talking to the server closes the connection before it propagates.
            try {
                int code;
                try {
                    // Getting no response at all, such as a connect failure or a timeout after 10
                    // or 30 seconds, becomes KEIN_NETZ with the exception's message or an empty
                    // one.
                    code = connection.getResponseCode();
                } catch (Exception e) {
                    String message = e.getMessage();
                    InstallException installException = new InstallException(message != null ? message : empty);
                    installException.reason = FailureReason.KEIN_NETZ;
                    VarHandle.storeStoreFence();
                    throw installException;
                }
                // 200 proceeds. 401 gives PLUS_FEHLT without a token and ANMELDUNG with one. 403
                // gives PLUS_FEHLT. Any other code, for example 500, gives KEIN_NETZ with the
                // message "Status 500".
                if (code != 200) {
                    if (code != 401) {
                        if (code == 403) {
                            InstallException installException = new InstallException(empty);
                            installException.reason = FailureReason.PLUS_FEHLT;
                            VarHandle.storeStoreFence();
                            throw installException;
                        }
                        InstallException installException2 = new InstallException("Status " + code);
                        installException2.reason = FailureReason.KEIN_NETZ;
                        VarHandle.storeStoreFence();
                        throw installException2;
                    }
                    InstallException installException3 = new InstallException(empty);
                    installException3.reason = authToken == null ? FailureReason.PLUS_FEHLT : FailureReason.ANMELDUNG;
                    VarHandle.storeStoreFence();
                    throw installException3;
                }
                long size = this.$info.size;
                // A positive catalog size wins, otherwise Content-Length is used, which can be -1.
                // A 10,000,000-byte release gets a cap of 10,001,024; with no known size the cap
                // is 419,430,400 bytes.
                long total = size > 0 ? size : connection.getContentLengthLong();
                // Allow a little slack over the announced size, or a fixed upper bound when it is unknown.
                long cap = total > 0 ? total + 1024 : 400 * 1048576;
                try {
                    InputStream remote = connection.getInputStream();
                    try {
                        FileOutputStream outputStream = new FileOutputStream(incoming);
                        try {
                            byte[] buffer = new byte[65536];
                            long written = 0;
                            while (true) {
                                String packageName = this.$packageName;
                                int read = remote.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                written += read;
                                if (written > cap) {
                                    InstallException installException4 = new InstallException("Datei größer als angekündigt");
                                    installException4.reason = FailureReason.PRUEFSUMME;
                                    VarHandle.storeStoreFence();
                                    throw installException4;
                                }
                                digest.update(buffer, 0, read);
                                outputStream.write(buffer, 0, read);
                                if (total > 0) {
                                    // Progress is reported only when a total is known; the ratio
                                    // is clamped to 0..1 because the slack lets written exceed
                                    // total by up to 1024 bytes.
                                    float progress = RangesKt.coerceIn((float) written / total, 0.0f, 1.0f);
                                    InstallReporter.report(packageName, new ProgressState(progress));
                                }
                            }
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                // Closer.closeSuppressed closes the stream together with the
                                // pending throwable before that throwable is rethrown; the same
                                // pattern guards every stream and the session below.
                                Closer.closeSuppressed(outputStream, th);
                                throw th2;
                            }
                        }
                        outputStream.close();
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            Closer.closeSuppressed(remote, th);
                            throw th2;
                        }
                    }
                    remote.close();
                } catch (InstallException e) {
                    // An InstallException passes through with its reason unchanged and is not
                    // reclassified by the IOException branch.
                    throw e;
                } catch (IOException e) {
                    // An I/O failure is reported as missing storage when the target volume is nearly full.
                    File parentFile = incoming.getParentFile();
                    // Without a parent directory, space is treated as unlimited, so the reason
                    // falls back to KEIN_NETZ.
                    long usableSpace = parentFile != null ? parentFile.getUsableSpace() : Long.MAX_VALUE;
                    String message = e.getMessage();
                    InstallException installException = new InstallException(message != null ? message : empty);
                    // Below 5,000,000 usable bytes, for example 3,000,000, the reason is PLATZ;
                    // with 6,000,000 it is KEIN_NETZ.
                    installException.reason = usableSpace < 5000000L ? FailureReason.PLATZ : FailureReason.KEIN_NETZ;
                    VarHandle.storeStoreFence();
                    throw installException;
                }
            } catch (Throwable th) {
                // Disconnects on any failure; the success path disconnects separately after this
                // block.
                connection.disconnect();
                throw th;
            }
            connection.disconnect();
            String packageName = this.$packageName;
            // VerifiedState is reported once the whole body has been read, before the hash is
            // actually compared.
            InstallReporter.report(packageName, VerifiedState.INSTANCE);
            byte[] hash = digest.digest();
            hash.getClass();
            // Each byte becomes two lowercase hex digits with no separators, so the 32-byte
            // SHA-256 gives 64 characters that must equal the catalog sha256 exactly, case
            // included.
            StringBuilder hex = new StringBuilder();
            ((Appendable) hex).append("");
            int length = hash.length;
            int index = 0;
            int count = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                byte b = hash[index];
                index++;
                count++;
                if (count > 1) {
                    ((Appendable) hex).append("");
                }
                ((Appendable) hex).append((CharSequence) String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
            }
            ((Appendable) hex).append("");
            if (!hex.toString().equals(this.$info.sha256)) {
                InstallException installException5 = new InstallException(empty);
                installException5.reason = FailureReason.PRUEFSUMME;
                VarHandle.storeStoreFence();
                throw installException5;
            }
            Context context = this.$context;
            // Reading the archive with GET_SIGNING_CERTIFICATES both confirms it parses as an app
            // and exposes its signers; a null result yields PAKET.
            PackageInfo archiveInfo = context.getPackageManager().getPackageArchiveInfo(incoming.getPath(), PackageManager.GET_SIGNING_CERTIFICATES);
            if (archiveInfo == null) {
                InstallException installException6 = new InstallException("keine Android-App");
                installException6.reason = FailureReason.PAKET;
                VarHandle.storeStoreFence();
                throw installException6;
            }
            // Closer.samePackage decides whether the archive belongs to the requested package; on
            // a mismatch the archive's own package name becomes the message.
            if (!Closer.samePackage(archiveInfo.packageName, packageName)) {
                String archivePackage = archiveInfo.packageName;
                InstallException installException7 = new InstallException(archivePackage != null ? archivePackage : empty);
                installException7.reason = FailureReason.PAKET;
                VarHandle.storeStoreFence();
                throw installException7;
            }
            // The downloaded app has to share at least one signing certificate with this app.
            Set setSignatures = InstallReporter.signatures(archiveInfo);
            // Holds archive signers that also appear among this app's signers; an archive with no
            // signers leaves it empty and ends in UNTERSCHRIFT.
            Set shared = new LinkedHashSet<>();
            if (!setSignatures.isEmpty()) {
                Iterable ownSignatures = InstallReporter.signatures(context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES));
                // Own signers are turned into a Collection when they are not one already, so
                // contains can be checked for each archive signer.
                Collection ownCollection = ownSignatures instanceof Collection ? (Collection) ownSignatures : CollectionUtils.toCollection(ownSignatures);
                for (Object signature : setSignatures) {
                    if (ownCollection.contains(signature)) {
                        shared.add(signature);
                    }
                }
            }
            if (shared.isEmpty()) {
                InstallException installException8 = new InstallException(empty);
                installException8.reason = FailureReason.UNTERSCHRIFT;
                VarHandle.storeStoreFence();
                throw installException8;
            }
            // An empty catalog signature skips this check; a non-empty one must be among all the
            // archive's signers, not only the shared ones.
            if (expectedSignature.length() > 0 && !setSignatures.contains(expectedSignature)) {
                InstallException installException9 = new InstallException("weicht vom Katalog ab");
                installException9.reason = FailureReason.UNTERSCHRIFT;
                VarHandle.storeStoreFence();
                throw installException9;
            }
            // InstallingState is reported before the session is created, so it is already visible
            // if session setup then fails.
            InstallReporter.report(packageName, InstallingState.INSTANCE);
            PackageInstaller installer = context.getPackageManager().getPackageInstaller();
            installer.getClass();
            // Session parameters name the expected package and give the file's length in bytes.
            PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(1);
            sessionParams.setAppPackageName(packageName);
            sessionParams.setSize(incoming.length());
            sessionParams.setInstallReason(4);
            sessionParams.setPackageSource(2);
            sessionParams.setRequireUserAction(2);
            sessionParams.setRequestUpdateOwnership(true);
            int sessionId = installer.createSession(sessionParams);
            PackageInstaller.Session session = installer.openSession(sessionId);
            try {
                // The file is staged as a single entry named app, from offset 0 with its full
                // length.
                OutputStream writeStream = session.openWrite("app", 0L, incoming.length());
                try {
                    FileInputStream inputStream = new FileInputStream(incoming);
                    try {
                        writeStream.getClass();
                        byte[] copyBuffer = new byte[65536];
                        for (int chunk = inputStream.read(copyBuffer); chunk >= 0; chunk = inputStream.read(copyBuffer)) {
                            writeStream.write(copyBuffer, 0, chunk);
                        }
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            Closer.closeSuppressed(inputStream, th);
                            throw th2;
                        }
                    }
                    inputStream.close();
                    // fsync flushes the staged bytes into the session before the write stream is
                    // closed and the session is committed.
                    session.fsync(writeStream);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        Closer.closeSuppressed(writeStream, th);
                        throw th2;
                    }
                }
                // The broadcast uses the session id as request code, so each session gets its own
                // PendingIntent, FLAG_UPDATE_CURRENT refreshes its package extra, and FLAG_MUTABLE
                // lets the installer add its result extras.
                writeStream.close();
                // The result of the installation is delivered to the receiver.
                session.commit(PendingIntent.getBroadcast(context, sessionId, new Intent(context, EinbauMelder.class).setAction("com.example.plinth.EINBAU").putExtra("paket", packageName), PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    // A failed copy or commit leaves no staged session behind.
                    session.abandon();
                    Closer.closeSuppressed(session, th);
                    throw th2;
                }
            }
            // The session is closed only after a successful commit; the failure path abandons it
            // first.
            session.close();
            Unit unit = Unit.INSTANCE;
            return unit;
        } catch (Throwable th) {
            // Throwables, checked ones included, propagate unchanged through sneakyThrow, which
            // always throws; its RuntimeException return type only lets the call follow throw.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
