// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Default flags and the computation that applies them. */
public final class FlagDefaults {
    public static final Object standard = new Object();

    public static Object compute(FlagSource source, Object defaults) {
        return source != null ? source : defaults;
    }
}
