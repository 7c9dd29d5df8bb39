package unnamed;

/** One game of the catalog with its best Android release. */
public final class AppInfo {
    public String id;
    public String name;
    public String purpose;
    public String purposeEn;
    public String image;
    public ReleaseInfo info;
}
