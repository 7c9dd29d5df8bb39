package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;

/** The app-wide sign-in state that the screen observes (Compose state). */
public final class AppState {
    /** True while a sign-in runs; a second tap starts nothing. */
    public static final MutableState<Boolean> signingIn = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    /** The message id of the last failed sign-in, or null. */
    public static final MutableState<Integer> tokenFlow = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /** The signed-in user's rights, null when signed out. */
    public static final MutableState<UserRights> userRights = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /** Bumped after a sign-in: the screen reloads. */
    public static final MutableIntState refreshCount = SnapshotIntStateKt.mutableIntStateOf(0);

    public static void setSigningIn(boolean value) {
        signingIn.setValue(value);
    }

    private AppState() {}
}
