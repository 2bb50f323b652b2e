package unnamed;

import java.util.ArrayList;

/** A pipe table: its header cells and its rows of cells. */
public final class Table implements MarkdownBlock {
    public final ArrayList headers;
    public final ArrayList rows;

    public Table(ArrayList headers, ArrayList rows) {
        this.headers = headers;
        this.rows = rows;
    }
}
