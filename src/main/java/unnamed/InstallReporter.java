/*
 * Keeps each package's latest InstallResult in a SnapshotStateMap, so composables that read an
 * entry recompose when it changes. It also offers two PackageManager lookups: signer digests and
 * the installed version code.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.security.MessageDigest;
import java.util.LinkedHashSet;
import java.util.Set;

/** Holds each package's latest install result, observable by Compose. */
public final class InstallReporter {
    public static final InstallReporter INSTANCE = new InstallReporter();
    public static final SnapshotStateMap<String, InstallResult> results = new SnapshotStateMap<>();

    private InstallReporter() {}

    /**
     * Overwrites any earlier result for the package.
     */
    public static void report(String packageName, InstallResult result) {
        results.put(packageName, result);
    }

    /** The signers' SHA-256 digests as lowercase hex without colons. */
    public static Set<String> signatures(PackageInfo info) {
        Set<String> digests = new LinkedHashSet<>();
        SigningInfo signing = info.signingInfo;
        // Missing signing info or missing signers yield an empty set, never null.
        if (signing == null || signing.getApkContentsSigners() == null) {
            return digests;
        }
        try {
            for (Signature signature : signing.getApkContentsSigners()) {
                StringBuilder hex = new StringBuilder();
                // Each signer gets a fresh digest; 32 bytes become 64 hex characters.
                for (byte b : MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())) {
                    // %02x pads and reads bytes as unsigned: 10 becomes 0a, and -1 becomes ff.
                    hex.append(String.format("%02x", b));
                }
                digests.add(hex.toString());
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            // SHA-256 is required on every Java platform, so this is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return digests;
    }

    /** The installed version code, or null when the package is not installed. */
    public static Long getInstalledVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is not an error here.
            return null;
        }
    }
}
