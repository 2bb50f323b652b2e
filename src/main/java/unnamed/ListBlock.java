package unnamed;

import java.util.ArrayList;

/** A list: ordered or not, its first number, and its items as (depth, text) pairs. */
public final class ListBlock implements MarkdownBlock {
    public final boolean ordered;
    public final int start;
    public final ArrayList items;

    public ListBlock(boolean ordered, int start, ArrayList items) {
        this.ordered = ordered;
        this.start = start;
        this.items = items;
    }
}
