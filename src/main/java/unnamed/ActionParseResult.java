package unnamed;

import java.util.List;

/** A reply split by ActionBlockParser.parseActions: the text without the block, and its tool calls. */
public final class ActionParseResult {
    public final String text;
    public final List calls;

    public ActionParseResult(String text, List calls) {
        this.text = text;
        this.calls = calls;
    }
}
