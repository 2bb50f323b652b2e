/*
 * Single-argument function whose behaviour is picked by the kind byte. Kinds 0 to 10 convert
 * between packed offsets, rectangles and animation vectors, or read fields. Kinds 11, 14 and 15
 * map strings and JSON. Kinds 12, 13, 16 and above act on the app: they launch ProjectFileTask
 * coroutines on the chat scope or fill the Output console list. Two static lambdas draw that
 * console: one placeholder, and one item per line in ProjectManager.consoleLines.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import io.github.dranelin.astroai.AstroApp;

import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONObject;

public final class ValueConverter implements Function1 {
    /**
     * Selects the branch in invoke; every value above 16 takes the slug branch.
     */
    public final byte kind;

    /** The Output tab's console item while there is no output yet. */
    public static final Function3 CONSOLE_EMPTY = (scope, c, changed) -> {
        ComposeContext composer = (ComposeContext) c;
        LayoutRunner.Text(I18n.tr("No output yet", new Object[0]), null, AgentUiKt.colors(composer).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodySmall, composer, 0, 0, 131066);
        return Unit.INSTANCE;
    };

    /** One console line, by index: commands in the accent color, errors in the danger color, output as text. */
    public static final Function4 CONSOLE_LINE = (scope, index, c, changed) -> {
        ComposeContext composer = (ComposeContext) c;
        Pair line = (Pair) ProjectManager.consoleLines.get((Integer) index);
        AstroColors colors = AgentUiKt.colors(composer);
        String stream = (String) line.getFirst();
        // Only the streams "err" and "cmd" get colors of their own; any other stream name is drawn
        // in the text color.
        long color = stream.equals("err") ? colors.danger : stream.equals("cmd") ? colors.accent : colors.text;
        LayoutRunner.Text((String) line.getSecond(), null, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                ((TypeScale) composer.consume(TypographyLocal.LOCAL)).bodySmall, composer, 0, 0, 131066);
        return Unit.INSTANCE;
    };

    public ValueConverter(byte kind2) {
        this.kind = kind2;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind2 = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind2) {
            case 0: {
                // The packed long holds x in the high 32 bits and y in the low 32. Casting the low
                // half to int restores a negative y, so y -2 stored as 0xFFFFFFFE reads back as
                // -2.
                long h = ((IntOffset) obj).a;
                return new AnimationVector2D((int) (h >> 32), (int) (h & 0xffffffffL));
            }
            case 1: {
                AnimationVector2D pos = (AnimationVector2D) obj;
                int intX = Math.round(pos.a);
                // Inverse of kind 0. Components are rounded with Math.round, so 3.5 becomes 4 and
                // -2.5 becomes -2.
                long packed = Math.round(pos.b) & 0xffffffffL | (long) intX << 32;
                return new IntOffset(packed);
            }
            case 2: {
                long l = ((qk0) obj).a;
                return new AnimationVector2D((int) (l >> 32), (int) (l & 0xffffffffL));
            }
            case 3: {
                AnimationVector2D pos2 = (AnimationVector2D) obj;
                int intX2 = Math.round(pos2.a);
                // Unlike kind 1, negative components are clamped to 0, so (-3.2, 7.6) becomes (0,
                // 8).
                if (intX2 < 0) {
                    intX2 = 0;
                }
                int intY2 = Math.round(pos2.b);
                if (intY2 < 0) {
                    intY2 = 0;
                }
                return new qk0((long) intX2 << 32 | intY2 & 0xffffffffL);
            }
            case 4:
                return new AnimationVector4D(((fg1) obj).a, ((fg1) obj).b, ((fg1) obj).c, ((fg1) obj).d);
            case 5:
                return new fg1(((AnimationVector4D) obj).a, ((AnimationVector4D) obj).b, ((AnimationVector4D) obj).c, ((AnimationVector4D) obj).d);
            case 6:
                // Kinds 6 to 9 each read one field and return it boxed.
                return ((AnimationVector1D) obj).a;
            case 7:
                return ((ob2) obj).f;
            case 8:
                return ((ob2) obj).c;
            case 9:
                return ((ob2) obj).e;
            case 10: {
                vb2 p0 = (vb2) obj;
                // Here and below, getClass() only forces a NullPointerException on null input;
                // apart from that, kind 10 returns its input.
                p0.getClass();
                return p0;
            }
            case 11: {
                String it = (String) obj;
                it.getClass();
                // Percent-encodes the string with Android's Uri.encode, which leaves letters,
                // digits and a few marks unencoded.
                String encode = Uri.encode(it);
                encode.getClass();
                return encode;
            }
            case 12: {
                String it2 = (String) obj;
                it2.getClass();
                // The task runs on the chat scope and invoke returns Unit at once. Kinds 12, 13
                // and the slug branch differ only in their string and in the ProjectFileTask kind
                // byte (0, 1 and 3).
                BuildersKt.launch(AstroApp.instance.getChat().getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProjectFileTask(it2, null, (byte) 0));
                return unit;
            }
            case 13: {
                String it3 = (String) obj;
                it3.getClass();
                BuildersKt.launch(AstroApp.instance.getChat().getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProjectFileTask(it3, null, (byte) 1));
                return unit;
            }
            case 14: {
                JSONObject json = (JSONObject) obj;
                json.getClass();
                return JsonUtils.text(json, "id", Integer.MAX_VALUE);
            }
            case 15: {
                Pair pair = (Pair) obj;
                pair.getClass();
                Object first = pair.getFirst();
                Object second = pair.getSecond();
                // Joins the two parts with nothing between them, so ("a", 1) gives "a1", and a
                // null part appears as "null".
                StringBuilder sb = new StringBuilder();
                sb.append(first);
                sb.append(second);
                return sb.toString();
            }
            case 16: {
                final LazyLists.Scope listScope = (LazyLists.Scope) obj;
                listScope.getClass();
                SnapshotStateList lines = ProjectManager.consoleLines;
                // The placeholder is added only when there are no lines. items is still called,
                // with a count of 0 in that case.
                if (lines.isEmpty()) {
                    listScope.item(null, CONSOLE_EMPTY);
                }
                int length = lines.size();
                listScope.items(length, null, null, CONSOLE_LINE);
                return unit;
            }
            default: {
                String str = (String) obj;
                str.getClass();
                // Slug rule: trim, turn each run of characters other than letters, digits, _ and -
                // into one hyphen, strip hyphens at both ends, and keep at most 60 characters.
                // Example: "  My App! v2 " gives "My-App-v2".
                String trimmed = StringsKt.trim((CharSequence) str).toString();
                Pattern compile = Pattern.compile("[^A-Za-z0-9_-]+");
                compile.getClass();
                trimmed.getClass();
                String slug = compile.matcher(trimmed).replaceAll("-");
                slug.getClass();
                char[] chars = {'-'};
                int endIndex = slug.length() - 1;
                int startIndex = 0;
                boolean startFound = false;
                // strips leading and trailing hyphens
                while (startIndex <= endIndex) {
                    // The scan first moves startIndex forward past hyphens, then moves endIndex
                    // back. Input made only of hyphens ends with startIndex past endIndex and an
                    // empty slug: "!!!" becomes "-" and then "".
                    int index = !startFound ? startIndex : endIndex;
                    boolean isHyphen = ArraysKt.contains(chars, slug.charAt(index));
                    if (startFound) {
                        if (!isHyphen) {
                            break;
                        }
                        endIndex--;
                    } else if (!isHyphen) {
                        startFound = true;
                    } else {
                        startIndex++;
                    }
                }
                String trimmedSlug = slug.subSequence(startIndex, endIndex + 1).toString();
                // Longer slugs are cut to their first 60 characters, after the hyphen stripping;
                // shorter ones pass unchanged.
                String shortened = StringsKt.take(trimmedSlug, 60);
                BuildersKt.launch(AstroApp.instance.getChat().getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProjectFileTask(shortened, null, (byte) 3));
                return unit;
            }
        }
    }
}
