/*
 * Groups five colours, held as long values, so the Markdown drawing code can pass one object
 * instead of five arguments. Each field is final and set only by the constructor.
 */
package unnamed;

/** The colours Markdown is drawn with, taken from the app palette. */
public final class MarkdownStyle {
    public final long textColor;
    public final long accentColor;
    public final long highlightColor;
    public final long surfaceColor;
    public final long borderColor;

    public MarkdownStyle(long textColor, long accentColor, long highlightColor, long surfaceColor, long borderColor) {
        this.textColor = textColor;
        this.accentColor = accentColor;
        this.highlightColor = highlightColor;
        this.surfaceColor = surfaceColor;
        this.borderColor = borderColor;
    }
}
