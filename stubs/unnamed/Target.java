// Stand-in for androidx.compose.ui.text.AnnotatedString; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An annotated string: its text. */
public class Target {
    public final String text;

    public Target(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    /** The string's annotations (AnnotatedString.Range items), in order. */
    public final java.util.List<LinkRange> annotations = new java.util.ArrayList<>();

    /** getLinkAnnotations(0, end): the annotations whose item is a link and that start before end. */
    public java.util.List<LinkRange> linkRanges(int end) {
        java.util.List<LinkRange> links = new java.util.ArrayList<>();
        for (LinkRange range : annotations) {
            if (range.link instanceof LinkAnnotation && range.start < end) links.add(range);
        }
        return links;
    }
}
