/*
 * A markdown block with no data, so one shared instance stands for every rule.
 */
package unnamed;

/** A "---" rule. */
public final class HorizontalRule implements MarkdownBlock {
    public static final HorizontalRule INSTANCE = new HorizontalRule();

    private HorizontalRule() {
    }
}
