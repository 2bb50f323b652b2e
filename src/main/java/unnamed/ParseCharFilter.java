package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

/** The steps of ActionBlockParser.extractUrls: 28 takes a match's URL without trailing punctuation, 16 keeps a URL with a host. */
public final class ParseCharFilter implements Function1<Object, Object> {
    public final byte kind;

    public ParseCharFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 28) {
            return StringsKt.trimEnd(((MatchResult) value).getValue(), new char[] {'.', ',', ';', ':', '!', '?'});
        }
        String url = (String) value;
        return url.indexOf("://") + 3 < url.length();
    }
}
