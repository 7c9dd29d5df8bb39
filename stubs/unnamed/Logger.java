// Stand-in for a renamed UI-toolkit internal: the toolkit's warning printer.
package unnamed;

public final class Logger {
    public static void log(String message) {
        System.out.println(message);
    }
}
