// Stand-in for a Compose UI internal warning helper; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Prints a warning. */
public final class Logger {
    private Logger() {
    }

    public static void warn(String message) {
        System.err.println(message);
    }
}
