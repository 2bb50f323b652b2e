// Stand-in for kotlin's UNINITIALIZED_VALUE marker (internal in the stdlib); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The marker a lazy value holds until it is computed. */
public final class UninitializedValue {
    public static final UninitializedValue UNINITIALIZED = new UninitializedValue();

    private UninitializedValue() {
    }
}
