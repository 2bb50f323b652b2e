// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Start and end offsets of a cursor or selection. */
public class CursorInfo {
    public int start;
    public int end;
}
