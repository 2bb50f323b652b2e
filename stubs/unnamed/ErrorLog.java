// Stand-in for a merged static holder of Kotlin/Compose precondition helpers (R8 merged them into one class); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.NoSuchElementException;

/** Precondition and log helpers. */
public class ErrorLog {
    public ErrorLog() {
    }

    public static void log(String message) {
        System.out.println(message);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void warn(String message) {
        System.err.println(message);
    }

    public static void unreachable() {
        throw new IllegalStateException("unreachable");
    }

    /** Kotlin's error(message): throws IllegalStateException. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
