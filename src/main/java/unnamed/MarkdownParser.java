package unnamed;

import java.util.ArrayList;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

/** The line patterns and helpers MarkdownRenderer.MarkdownText splits an answer into blocks with. */
public final class MarkdownParser {
    private MarkdownParser() {
    }

    /** An opening or closing fence: group 1 the fence (``` or ~~~, 3 or more), group 2 the language. */
    public static final Regex fencePattern = new Regex("^\\s*(`{3,}|~{3,})\\s*([\\w+#.-]*).*$");
    /** A heading: group 1 the #'s, group 2 the text (closing #'s left out). */
    public static final Regex headingPattern = new Regex("^\\s{0,3}(#{1,6})\\s+(.*?)\\s*#*\\s*$");
    /** A rule: three or more -, * or _ (spaces allowed between). */
    public static final Regex rulePattern = new Regex("^\\s{0,3}([-*_])(\\s*\\1){2,}\\s*$");
    /** The line under a table header: cells of dashes with optional colons. */
    public static final Regex tableSeparatorPattern = new Regex("^\\s*\\|?\\s*:?-{2,}:?\\s*(\\|\\s*:?-{2,}:?\\s*)*\\|?\\s*$");
    /** A list item: group 1 the indent, group 2 the marker (-, *, + or a number with . or )), group 3 the text. */
    public static final Regex listItemPattern = new Regex("^([ \\t]*)([-*+]|\\d{1,9}[.)])\\s+(.*)$");

    /** Ends the pending paragraph: its text (if not blank) becomes a Paragraph, and the buffer is emptied. */
    public static void flushParagraph(StringBuilder paragraph, ArrayList blocks) {
        String text = StringsKt.trim(paragraph.toString()).toString();
        if (!text.isEmpty()) {
            blocks.add(new Paragraph(text));
        }
        paragraph.setLength(0);
    }

    /** The cells of a table row: the outer pipes dropped, each cell trimmed. */
    public static ArrayList splitTableRow(String line) {
        String row = StringsKt.trim(line).toString();
        if (row.startsWith("|")) row = row.substring(1);
        if (row.endsWith("|") && !row.endsWith("\\|")) row = row.substring(0, row.length() - 1);
        ArrayList cells = new ArrayList();
        for (String cell : row.split("(?<!\\\\)\\|", -1)) {
            cells.add(StringsKt.trim(cell.replace("\\|", "|")).toString());
        }
        return cells;
    }
}
