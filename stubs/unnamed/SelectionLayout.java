// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A laid-out text: its paragraph and the top and bottom of each line. */
public interface SelectionLayout {
    mz0 getParagraph();

    float lineTop(int line);

    float lineBottom(int line);
}
