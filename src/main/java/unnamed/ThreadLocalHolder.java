/*
 * Holds one static ThreadLocal, whose value each thread keeps separately.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal();
}
