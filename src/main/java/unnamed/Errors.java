package unnamed;

/**
 * Throw helpers (the shrunk form of Kotlin's error()/require()/check() failures): each one throws
 * and never returns; callers write a return after it only to satisfy the compiler.
 */
public final class Errors {
    private Errors() {
    }

    public static void illegalState(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }

    public static void illegalArgument(Object message) {
        throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    /** A required value was missing. */
    public static void fail() {
        throw new IllegalStateException("Required value was null.");
    }

    /** Accessibility for a node hosted in an embedded Android view is not supported. */
    public static void failViewInterop() {
        throw new IllegalStateException("Accessibility nodes hosted in embedded Android views are not supported");
    }

    public static void failCast() {
        throw new ClassCastException();
    }

    public static void indexError(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
