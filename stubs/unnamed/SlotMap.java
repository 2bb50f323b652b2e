// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The open-addressing table of a scatter set: control bytes in metadata, values in elements. */
public class SlotMap {
    public Object[] elements = new Object[0];
    public long[] metadata = new long[0];
}
