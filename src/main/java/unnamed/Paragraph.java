package unnamed;

/** A paragraph: consecutive text lines joined with line breaks. */
public final class Paragraph implements MarkdownBlock {
    public final String text;

    public Paragraph(String text) {
        this.text = text;
    }
}
