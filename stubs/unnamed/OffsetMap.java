// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Maps text offsets to display offsets. */
public interface OffsetMap {
    int toDisplay(int offset);
}
