// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Which selection handle is being dragged. */
public enum SelectionMode {
    CURSOR, SELECTION_START, SELECTION_END
}
