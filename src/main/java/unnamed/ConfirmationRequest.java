package unnamed;

import android.content.Intent;

/** The installer waits for the user to confirm through intent. */
public final class ConfirmationRequest implements InstallResult {
    public Intent intent;
}
