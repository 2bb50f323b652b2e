// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A boxed packed offset (x in the high 32 bits, y in the low 32). */
public class OffsetValue {
    public final long packed;

    public OffsetValue(long packed) {
        this.packed = packed;
    }

    public static boolean packedEquals(long a, long b) {
        return a == b;
    }
}
