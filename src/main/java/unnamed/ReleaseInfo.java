package unnamed;

/** One release of a game as the catalog announces it. */
public final class ReleaseInfo {
    public String id;
    public String versionName;
    public String channel;
    public long size;
    public String sha256;
    public String packageName;
    public long versionCode;
    public String signature;
    public int access;
    public boolean mayDownload;
}
