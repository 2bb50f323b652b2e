/*
 * Scans the code once with a single regex whose four groups catch comments, quoted strings,
 * numbers and identifiers. Each kept match is wrapped in a span of its colour, and the text
 * between kept matches is copied unstyled. The language decides which comment style counts, and
 * dark picks between two fixed palettes.
 */
package unnamed;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Colours the code of a code block: comments, strings, numbers and the language's keywords, with
 * a palette for the light or the dark theme. Returns the annotated code.
 */
public final class SyntaxHighlighter {
    private SyntaxHighlighter() {
    }

    /**
     * At a given start, the earliest alternative wins, and a match that starts earlier always
     * wins. In x = "a # b", the string begins before the #, so it is taken whole and the # is
     * never seen as a comment. Block comments are non-greedy and may span lines.
     */
    private static final Pattern TOKENS = Pattern.compile(
            "(//[^\\n]*|#[^\\n]*|/\\*[\\s\\S]*?\\*/)|(\"(?:\\\\.|[^\"\\\\])*\"|'(?:\\\\.|[^'\\\\])*')|\\b(\\d+(?:\\.\\d+)?)\\b|\\b([A-Za-z_]\\w*)\\b");

    /**
     * The lookup is case-sensitive, so both "True" and "true" are listed. One shared set serves
     * every language.
     */
    private static final java.util.Set<String> KEYWORDS = new java.util.HashSet<>(java.util.Arrays.asList(
            "def", "class", "return", "if", "else", "elif", "for", "while", "import", "from", "as", "in", "not", "and", "or",
            "true", "false", "True", "False", "None", "null", "function", "const", "let", "var", "new", "public", "private",
            "static", "final", "void", "int", "fun", "val", "package", "try", "catch", "except", "finally", "throw", "raise",
            "with", "lambda", "async", "await", "struct", "fn", "impl", "use", "match", "switch", "case", "break", "continue",
            "interface", "extends", "implements", "this", "self", "export", "default", "select", "where", "echo"));

    public static Object highlight(String code, String language, boolean dark) {
        // A null language gives false. The name is lowercased first, so "Python" and "PY" both
        // count as hash-comment languages.
        boolean hashComments = language != null && java.util.Arrays.asList("python", "py", "bash", "sh", "ruby", "rb", "yaml", "yml", "toml", "r")
                .contains(language.toLowerCase(Locale.ROOT));
        long comment = ColorOps.of(dark ? 0xFF7F8C98L : 0xFF6A737DL);
        long string = ColorOps.of(dark ? 0xFFA5D6FFL : 0xFF032F62L);
        long number = ColorOps.of(dark ? 0xFF79C0FFL : 0xFF005CC5L);
        long keyword = ColorOps.of(dark ? 0xFFFF7B72L : 0xFFD73A49L);
        AnnotatedStringBuilder builder = new AnnotatedStringBuilder();
        Matcher m = TOKENS.matcher(code);
        int position = 0;
        while (m.find()) {
            long color;
            if (m.group(1) != null) {
                // A skipped comment match still consumes its text, because find resumes after it.
                // The rest of that line is therefore never scanned, and a keyword after # in a
                // C-like file stays uncoloured. Since position is not moved, the skipped text is
                // copied later as plain gap text.
                if (m.group(1).startsWith("#") && !hashComments) continue;
                if (m.group(1).startsWith("//") && hashComments) continue;
                color = comment;
            } else if (m.group(2) != null) {
                color = string;
            } else if (m.group(3) != null) {
                color = number;
            } else if (KEYWORDS.contains(m.group(4))) {
                color = keyword;
            } else {
                // Plain identifiers fall through here and stay part of the unstyled gap.
                continue;
            }
            // Copies the plain text from the end of the previous coloured token up to this one.
            builder.c(code.substring(position, m.start()));
            int index = builder.f(new SpanStyle(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
            builder.c(m.group());
            builder.d(index);
            // Moves past the coloured token so that it is not copied again as gap text.
            position = m.end();
        }
        // Copies whatever follows the last coloured token, or the whole code when nothing was
        // coloured.
        builder.c(code.substring(position));
        return builder.g();
    }
}
