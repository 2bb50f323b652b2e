// Stand-in for a merged Kotlin data-class hashCode helper (R8 outlined it); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Folds a boolean into a running hash: (acc + Boolean.hashCode(value)) * multiplier. */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combine(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }
}
