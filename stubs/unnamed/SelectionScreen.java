// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The text field state a selection works on: the current layout and the text content. */
public class SelectionScreen {
    public final Content density = new Content();
    public ChartView chart;

    public ChartView getCurrentChart() {
        return chart;
    }

    /** Holds the current text. */
    public static class Content {
        public Object content;
    }
}
