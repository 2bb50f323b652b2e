/*
 * Tests parseActions, which splits a reply into its plain text and the tool calls in fenced JSON
 * blocks, and extractUrls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class ActionBlockParserTest {
    @Test
    public void splitsTextAndToolCalls() throws Exception {
        ActionParseResult r = ActionBlockParser.parseActions(
                "Done.\n```actions\n[{\"tool\":\"create_note\",\"title\":\"A\"},{\"tool\":\"remember\",\"fact\":\"x\"},]\n```\nBye");
        assertEquals("Done.\n\nBye", r.text);
        assertEquals(2, r.calls.size());
        assertEquals("create_note", ((JSONObject) r.calls.get(0)).getString("tool"));
    }

    @Test
    public void jsonFenceCountsOnlyForKnownTools() {
        String known = "```json\n{\"tool\":\"set_theme\",\"theme\":\"dark\"}\n```";
        assertEquals(1, ActionBlockParser.parseActions(known).calls.size());
        // A json fence with an unknown tool is not taken as a call and stays in the text
        // unchanged.
        String unknown = "```json\n{\"tool\":\"format_disk\"}\n```";
        ActionParseResult r = ActionBlockParser.parseActions(unknown);
        assertTrue(r.calls.isEmpty());
        assertEquals(unknown, r.text);
    }

    @Test
    public void malformedBlockFallsBackToLinesAndDropsTheBlock() {
        ActionParseResult r = ActionBlockParser.parseActions(
                "Hi\n```actions\n{\"tool\":\"remember\",\"fact\":\"a\"},\nnot json\n```");
        assertEquals("Hi", r.text);
        assertEquals(1, r.calls.size());
        ActionParseResult none = ActionBlockParser.parseActions("```actions\nnothing here\n```");
        assertTrue(none.calls.isEmpty());
    }

    @Test
    public void extractsDistinctUrlsWithoutTrailingPunctuation() {
        // The trailing period and closing parenthesis are dropped, and the repeat is removed,
        // keeping first-seen order.
        List urls = ActionBlockParser.extractUrls("See https://a.test/x. and (https://b.test/y) https://a.test/x");
        assertEquals(List.of("https://a.test/x", "https://b.test/y"), urls);
    }
}
