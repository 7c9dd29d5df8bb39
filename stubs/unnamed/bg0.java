package unnamed;

/* Stand-in for a renamed AndroidX internal: the lifecycle report companion, read for its initialization. */
public final class bg0 {
    public static int d;
}
