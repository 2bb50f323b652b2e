/*
 * Finds a fenced block of tool calls in model text, parses it into JSON action objects and returns
 * the text with that block cut out, plus helpers that pull URLs and hosts from text. parseActions
 * first looks for an actions fence. Failing that, it accepts a json fence whose first tool name is
 * in KNOWN_TOOLS. The block body is tried as JSON in three forms and then line by line. At most
 * eight objects with a string tool field are kept.
 */
package unnamed;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

public final class ActionBlockParser {
    public static final Regex CODE_HINT_PATTERN;
    public static final Regex CODE_FILE_PATTERN;
    public static final Regex ARABIC_CODE_PATTERN;
    public static final Regex URL_PATTERN;
    public static final Regex CONFIDENCE_TAG_PATTERN;
    public static final Regex CONFIDENCE_PARTIAL_PATTERN;
    public static final List KNOWN_TOOLS;
    public static final Regex ACTIONS_FENCE_PATTERN;
    public static final Regex TOOL_JSON_FENCE_PATTERN;

    static {
        // Case-insensitive whole-word match against a fixed list of programming terms, so "Python"
        // and "stack trace" both hit, while "pythonic" does not because of the closing word
        // boundary.
        CODE_HINT_PATTERN = new Regex("\\b(code|coding|function|method|class|script|program|bug|debug|error|exception|traceback|stack ?trace|compile[rsd]?|syntax|refactor|implement|algorithm|regex|regexp|api|endpoint|sql|query|database|schema|json|yaml|unit tests?|npm|pip|cargo|gradle|docker|git|python|javascript|typescript|node(?:\\.js)?|react|vue|svelte|angular|html|css|tailwind|java|kotlin|swift|rust|golang|c\\+\\+|c#|php|ruby|bash|shell|powershell|lua|dart|flutter|django|flask|fastapi|express|next\\.js|leetcode)\\b", RegexOption.IGNORE_CASE);
        // Case-sensitive markers of pasted code: a triple backtick, a file name with a listed
        // source extension, an arrow, a def or function header, an include, an import, print
        // calls, or a word ending in Error such as TypeError.
        CODE_FILE_PATTERN = new Regex("```|\\b\\w+\\.(?:py|js|mjs|ts|tsx|jsx|c|cc|cpp|h|hpp|cs|java|go|rs|rb|php|sh|sql|html|css|json|yml|yaml|toml|kt|swift)\\b|=>|\\bdef \\w+\\(|\\bfunction\\s*\\w*\\(|#include|console\\.log|System\\.out|\\bimport \\w+|\\w+Error\\b");
        ARABIC_CODE_PATTERN = new Regex("\u0628\u0631\u0645\u062c|\u0643\u0648\u062f|\u0634\u064a\u0641\u0631\u0629|\u062f\u0627\u0644\u0629|\u062e\u0637\u0623 \u0628\u0631\u0645\u062c\u064a|programm|fonction|d\u00e9boguer|bogue", RegexOption.IGNORE_CASE);
        URL_PATTERN = new Regex("\\bhttps?://[^\\s<>\"'`)\\]]+", RegexOption.IGNORE_CASE);
        // Matches a tag like [[confidence: high]] only at the very end of the text, in any case,
        // with spaces allowed around each part.
        CONFIDENCE_TAG_PATTERN = new Regex("\\[\\[\\s*confidence\\s*:\\s*(high|medium|low)\\s*]]\\s*$", RegexOption.IGNORE_CASE);
        // The nested optional groups accept every prefix of the word confidence after [[, so text
        // ending in "[[conf" or "[[confidence: hi" also matches; up to 12 characters other than ]
        // or newline may follow the colon, and both closing brackets are optional.
        CONFIDENCE_PARTIAL_PATTERN = new Regex("\\n*\\[\\[\\s*(c(o(n(f(i(d(e(n(c(e(\\s*:[^\\]\\n]{0,12})?)?)?)?)?)?)?)?)?)?)?\\s*]?]?\\s*$", RegexOption.IGNORE_CASE);
        // parseActions compares the lowercased first tool name of a json fence against this list
        // to decide whether that fence is an action block.
        KNOWN_TOOLS = ArraysKt.asList(new String[] { "create_note", "append_note", "delete_note", "create_task", "complete_task", "delete_task", "remember", "forget", "set_reminder", "set_theme", "set_mode", "set_language", "open", "new_chat", "export_chat", "open_url", "speak", "calculate", "search", "read_note", "list_tasks", "web_search", "read_url", "create_file", "open_reader", "list_notes" });
        // Spaces or tabs may sit between the backticks and the word, while the word boundary keeps
        // a fence such as ```actionsx from counting.
        ACTIONS_FENCE_PATTERN = new Regex("```[ \\t]*actions\\b", RegexOption.IGNORE_CASE);
        // A json fence only counts when the next line starts with an object, optionally inside an
        // array, whose first key is "tool".
        TOOL_JSON_FENCE_PATTERN = new Regex("```[ \\t]*json[ \\t]*\\n\\s*\\[?\\s*\\{\\s*\"tool\"\\s*:", RegexOption.IGNORE_CASE);
        new Regex("\\n?`{1,3}[a-z]{0,7}$", RegexOption.IGNORE_CASE);
        new Regex("^\\n?`{1,3}(a(c(t(i(o(n(s)?)?)?)?)?)?)?$", RegexOption.IGNORE_CASE);
    }

    public static final ActionParseResult parseActions(final String s) {
        final MatchResult actionsMatch = ActionBlockParser.ACTIONS_FENCE_PATTERN.find(s, 0);
        int jsonStart = -1;
        int start;
        IntRange actionsRange;
        // start becomes the index of the first actions fence, or -1; text before that index is
        // kept in the returned text.
        if (actionsMatch != null && (actionsRange = actionsMatch.getRange()) != null) {
            start = actionsRange.getFirst();
        }
        else {
            start = -1;
        }
        // Lazily captures everything after the fence line up to the next triple backtick, or to
        // the end of the text when the fence is still unclosed.
        Regex blockPattern = new Regex("```[ \\t]*actions[^\\n]*\\n?([\\s\\S]*?)(?:```|$)", RegexOption.IGNORE_CASE);
        if (start < 0) {
            // Without an actions fence, accept a json fence whose first tool is a known one
            final MatchResult jsonMatch = ActionBlockParser.TOOL_JSON_FENCE_PATTERN.find(s, 0);
            if (jsonMatch != null) {
                final IntRange jsonRange = jsonMatch.getRange();
                if (jsonRange != null) {
                    jsonStart = jsonRange.getFirst();
                }
            }
            if (jsonStart >= 0) {
                // Flags 66 combine CASE_INSENSITIVE and UNICODE_CASE, so "Open" matches and is
                // lowercased to open. Only the first tool name found from the json fence onward
                // decides whether the fence is used.
                final Pattern compile = Pattern.compile("\"tool\"\\s*:\\s*\"([a-z_]+)\"", 66);
                compile.getClass();
                final String substring = s.substring(jsonStart);
                final Matcher matcher = compile.matcher(substring);
                matcher.getClass();
                final MatchResult toolMatch = new Regex(matcher.pattern()).find(substring, 0);
                if (toolMatch != null) {
                    final String toolName = ((String) toolMatch.getGroupValues().get(1)).toLowerCase(Locale.ROOT);
                    toolName.getClass();
                    if (ActionBlockParser.KNOWN_TOOLS.contains(toolName)) {
                        blockPattern = new Regex("```[ \\t]*json[^\\n]*\\n?([\\s\\S]*?)(?:```|$)", RegexOption.IGNORE_CASE);
                        start = jsonStart;
                    }
                }
            }
        }
        List list = CollectionsKt.emptyList();
        // With no usable fence, the text comes back unchanged with an empty action list.
        if (start < 0) {
            return new ActionParseResult(s, list);
        }
        final String block = s.substring(start);
        final Matcher blockMatcher = blockPattern.toPattern().matcher(block);
        blockMatcher.getClass();
        final MatchResult blockMatch = new Regex(blockMatcher.pattern()).find(block, 0);
        String content;
        // A missing match leaves an empty body and no actions, and further down it drops
        // everything from the fence onward.
        if (blockMatch == null || (content = (String) blockMatch.getGroupValues().get(1)) == null) {
            content = "";
        }
        final String body = StringsKt.trim((CharSequence) content).toString();
        // An empty body skips parsing: the list stays empty, but the fence is still cut out of the
        // returned text.
        if (body.length() != 0) {
            // Candidates: as written, without trailing commas, and with single quotes turned into double quotes
            final String[] array = new String[3];
            array[0] = body;
            final Pattern compile2 = Pattern.compile(",\\s*([\\]}])");
            compile2.getClass();
            // Removes a comma that directly precedes a closing bracket or brace, so "[{...},]"
            // becomes "[{...}]".
            String group = compile2.matcher(body).replaceAll("$1");
            group.getClass();
            array[1] = group;
            // The third candidate swaps every single quote for a double quote before the same
            // comma cleanup; this also changes apostrophes inside string values.
            group = body.replace('\'', '\"');
            group.getClass();
            final Pattern compile3 = Pattern.compile(",\\s*([\\]}])");
            compile3.getClass();
            final String replaceAll = compile3.matcher(group).replaceAll("$1");
            replaceAll.getClass();
            array[2] = replaceAll;
            // Candidates are tried in order. The first one that parses without an exception ends
            // the loop, even if it yields no tool objects, and the later candidates and the line
            // pass are then skipped.
            final Iterator iterator = ArraysKt.asList(array).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    // No candidate parsed as a whole, so read one JSON object per line
                    final ArrayList lineActions = new ArrayList<Object>();
                    // Fallback for one object per line: each line is trimmed and loses one
                    // trailing comma. Lines that fail to parse, or that lack a string tool field,
                    // are dropped.
                    for (final String line : (List<String>) StringsKt.split(body, new char[] { '\n' }, false, 0)) {
                        try {
                            final JSONObject jsonObject = new JSONObject(StringsKt.removeSuffix(StringsKt.trim((CharSequence) line).toString(), ","));
                            if (jsonObject.opt("tool") instanceof String) {
                                lineActions.add(jsonObject);
                            }
                        }
                        catch (Exception ex) {
                        }
                    }
                    list = CollectionsKt.take(lineActions, 8);
                    break;
                }
                final String candidate = (String) iterator.next();
                try {
                    final ArrayList parsed = new ArrayList<Object>();
                    // A leading [ means an array, whose object elements are taken and other
                    // elements skipped. Otherwise the body is an object: either a wrapper holding
                    // an actions array, or a single action itself.
                    if (StringsKt.startsWith(candidate, "[", false)) {
                        final JSONArray jsonArray = new JSONArray(candidate);
                        for (int length = jsonArray.length(), i = 0; i < length; ++i) {
                            final JSONObject optJSONObject = jsonArray.optJSONObject(i);
                            if (optJSONObject != null) {
                                parsed.add(optJSONObject);
                            }
                        }
                    }
                    else {
                        final JSONObject jsonObject = new JSONObject(candidate);
                        final JSONArray optJSONArray = jsonObject.optJSONArray("actions");
                        if (optJSONArray != null) {
                            for (int length = optJSONArray.length(), i = 0; i < length; ++i) {
                                final JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                                if (optJSONObject != null) {
                                    parsed.add(optJSONObject);
                                }
                            }
                        }
                        else {
                            parsed.add(jsonObject);
                        }
                    }
                    final ArrayList<Object> tools = new ArrayList<Object>();
                    for (final Object next : parsed) {
                        final JSONObject jsonObject = (JSONObject)next;
                        // opt returns the raw value, so an action whose tool is missing or is a
                        // number is filtered out.
                        if (jsonObject.opt("tool") instanceof String) {
                            tools.add(next);
                        }
                    }
                    // Only the first eight actions are kept, both here and in the line pass.
                    list = CollectionsKt.take(tools, 8);
                    break;
                }
                catch (Exception ex) {
                }
            }
        }
        String rest;
        if (blockMatch != null) {
            // getLast is inclusive, so +1 starts right after the closing fence, or at the end of
            // the text for an unclosed block. Example: Hi ```actions, then a line {"tool":"open"},
            // then ``` bye gives one action and the text "Hi  bye" with two spaces.
            rest = block.substring(blockMatch.getRange().getLast() + 1);
        }
        else {
            rest = "";
        }
        // The text before the fence and the text after the block are joined with no separator and
        // trimmed at both ends.
        return new ActionParseResult(StringsKt.trim((CharSequence) s.substring(0, start).concat(rest)).toString(), list);
    }

    public static final String extractHost(final String s) {
        try {
            final String host = new URI(s).getHost();
            if (host != null) {
                return StringsKt.removePrefix(host, "www.");
            }
            return s;
        }
        catch (Exception ex) {
            return s;
        }
    }

    /**
     * Finds URL matches, maps and then filters them through ParseCharFilter instances, and keeps
     * the first three distinct results in order of appearance.
     */
    public static final List extractUrls(final String s) {
        final Sequence matches = ActionBlockParser.URL_PATTERN.findAll(s, 0);
        final Sequence filtered = SequencesKt.map(matches, new ParseCharFilter((byte)28));
        final Sequence urls = SequencesKt.filter(filtered, (kotlin.jvm.functions.Function1) new ParseCharFilter((byte)16));
        return SequencesKt.toList(SequencesKt.take(SequencesKt.distinct(urls), 3));
    }
}
