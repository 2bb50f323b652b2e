package unnamed;

/** A "&gt;" quote: its text without the markers (rendered again as Markdown). */
public final class Blockquote implements MarkdownBlock {
    public final String text;

    public Blockquote(String text) {
        this.text = text;
    }
}
