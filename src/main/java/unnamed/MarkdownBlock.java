package unnamed;

/** One block of a Markdown answer, as MarkdownRenderer.MarkdownText splits it. */
public interface MarkdownBlock {
}
