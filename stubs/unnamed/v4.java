// Stand-in for a merged static holder of shrunk Kotlin/Compose helpers (R8 merged them into one class); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** e(message): the IllegalStateException that checkNotNull throws; hashWithFloat: one data-class hash step. */
public final class v4 {
    private v4() {
    }

    public static IllegalStateException e(String message) {
        return new IllegalStateException(message);
    }

    /** (acc + value.hashCode()) * multiplier, as a data class's hashCode folds a Float field in. */
    public static int hashWithFloat(float value, int acc, int multiplier) {
        return (acc + Float.hashCode(value)) * multiplier;
    }
}
