package unnamed;

import kotlin.jvm.functions.Function1;

/** Join keys; kind 7: a game's package and catalog version code, so a newer version is a new set. */
public final class JoinTransform implements Function1<Object, Object> {
    public final byte kind;

    public JoinTransform(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        if (kind != 7) {
            throw new IllegalArgumentException("kind " + kind);
        }
        ReleaseInfo info = ((AppInfo) item).info;
        return info.packageName + ":" + info.versionCode;
    }
}
