package unnamed;

/** A fenced code block: its language ("" when none), code, and whether the closing fence came. */
public final class CodeBlock implements MarkdownBlock {
    public final String language;
    public final String code;
    public final boolean closed;

    public CodeBlock(String language, String code, boolean closed) {
        this.language = language;
        this.code = code;
        this.closed = closed;
    }
}
