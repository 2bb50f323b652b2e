// Stand-in for shrunk Kotlin/Compose throw helpers (R8 outlined them into one class); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.ConcurrentModificationException;

/** Throw helpers. */
public final class Failures {
    private Failures() {
    }

    public static void unexpected() {
        throw new IllegalStateException();
    }

    public static void concurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
