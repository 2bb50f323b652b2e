/*
 * Serves as a single Function2 whose behavior is picked by a byte fixed at construction, so
 * callers create one instance per use and pass it where a two-argument callback is expected.
 * Branch 0 reads an "id" from a JSON object. Branch 1 turns a code block's language and body into
 * a background task keyed by a file extension. Branches 2, 5 and 6 build strings, and branches 3,
 * 4 and 7 through the default draw composable content. The drawing branches take a composer and a
 * change mask, emit one translated label or one icon when the composer asks for work, and
 * otherwise skip their group. Every branch casts its arguments, so an argument of the wrong type
 * fails with ClassCastException.
 */
package unnamed;

import io.github.dranelin.astroai.AstroApp;

import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONObject;

// Holds several small two-argument lambdas; kind selects which one runs
public final class ActionCommand implements Function2 {
    /**
     * Read on every invoke. Values 0 to 28 each have their own branch, and any other value,
     * negative bytes included, runs the default branch that draws the knowledge icon.
     */
    public final byte kind;

    /**
     * The arity argument is accepted but not stored, so both constructors build the same object
     * for the same kind.
     */
    public ActionCommand(int arity, byte kind) {
        this.kind = kind;
    }

    public ActionCommand(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte kind = this.kind;
        // Shared Unit result for every branch that has no value of its own to return.
        Unit done = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    JSONObject object = (JSONObject) second;
                    // The first argument is ignored. Integer.MAX_VALUE is the fallback handed to
                    // JsonUtils.number for the "id" key, and the result is narrowed to int.
                    return (int) JsonUtils.number(object, "id", Integer.MAX_VALUE);
                }
            case 1:
                {
                    String language = (String) first;
                    String code = (String) second;
                    // Maps a code block language to a file extension
                    Pair[] extensions = new Pair[] {
                            new Pair("python", "py"),
                            new Pair("py", "py"),
                            new Pair("javascript", "js"),
                            new Pair("js", "js"),
                            new Pair("typescript", "ts"),
                            new Pair("ts", "ts"),
                            new Pair("html", "html"),
                            new Pair("css", "css"),
                            new Pair("c", "c"),
                            new Pair("cpp", "cpp"),
                            new Pair("c++", "cpp"),
                            new Pair("java", "java"),
                            new Pair("kotlin", "kt"),
                            new Pair("go", "go"),
                            new Pair("rust", "rs"),
                            new Pair("bash", "sh"),
                            new Pair("sh", "sh"),
                            new Pair("json", "json"),
                            new Pair("sql", "sql"),
                            new Pair("php", "php"),
                            new Pair("ruby", "rb")
                    };
                    // The map is rebuilt on each call. Several aliases share a target: both "c++"
                    // and "cpp" give "cpp", and both "python" and "py" give "py".
                    Map map = MapsKt.mapOf(extensions);
                    // Lowercasing with Locale.ROOT makes "Kotlin" and "KOTLIN" hit the same key
                    // whatever the device language is. A locale-sensitive lowercase, such as the
                    // Turkish one, could change names that contain an I.
                    String key = language.toLowerCase(Locale.ROOT);
                    String found = (String) map.get(key);
                    // Languages missing from the table, including an empty string, fall back to
                    // "txt". For example, "Rust" becomes "rs", while "yaml" becomes "txt".
                    String extension = found == null ? "txt" : found;
                    // The task is launched on the chat scope and not awaited, so this branch
                    // returns Unit at once. The extension and the unchanged code are handed to
                    // SuspendTask kind 1.
                    BuildersKt.launch(AstroApp.instance.getChat().getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new SuspendTask(extension, code, null, (byte) 1));
                    return done;
                }
            case 2:
                {
                    int intValue = (Integer) first;
                    Object item = second;
                    // The leading empty string forces text concatenation; without it the two ints
                    // would be summed. An identity hash of 12345 and an int of 7 give "123457".
                    return "" + System.identityHashCode(item) + intValue;
                }
            case 3:
                {
                    ComposeContext composer = (ComposeContext) first;
                    // Only the composer argument is used; the second argument is ignored here and
                    // in kind 4.
                    SheetComposables.Content(Flags.Z(1), composer);
                    return done;
                }
            case 4:
                {
                    ComposeContext composer = (ComposeContext) first;
                    SheetComposables.Actions(Flags.Z(1), composer);
                    return done;
                }
            case 5:
                {
                    String text = (String) first;
                    Object part = second;
                    // Fold step for a comma list. An empty accumulator yields the part alone, so
                    // no leading separator appears: folding "a" and then "b" from "" gives "a" and
                    // then "a, b".
                    return text.length() == 0 ? part.toString() : new StringBuilder(text).append(", ").append(part).toString();
                }
            case 6:
                {
                    StringBuilder builder = (StringBuilder) first;
                    Object entry = second;
                    // The separator is skipped while the builder holds at most one character. A
                    // builder that starts with one opening character such as "[" becomes "[x" and
                    // then "[x, y".
                    if (builder.length() > 1) {
                        builder.append(", ");
                    }
                    // Returning the same builder lets it serve as the accumulator of the next
                    // step.
                    return builder.append(entry);
                }
            case 7:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    // The composer is asked to run the body unless the low two bits of the change
                    // mask are exactly 2. A mask of 2 gives false and permits skipping, while 0, 1
                    // and 3 give true. Bit 1 is also passed on its own as the first argument.
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        LayoutRunner.Text(I18n.tr("Team + fast executor (recommended)", new Object[0]), null, 0L, 0L,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        // Skipping moves the composer past this group, so what was emitted last
                        // time stays in place and the group stays balanced.
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 8:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        // Same skip rule as kind 7; only the translated label differs, so a new
                        // text branch can be made by copying one and changing the string.
                        LayoutRunner.Text(I18n.tr("Undo everything", new Object[0]), null, 0L, 0L, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 9:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        AgentUiKt.Icon(ChatIcons.undo.getValue(), null, null, 0L, 0.0F, composer, 0, 30);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 10:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        LayoutRunner.Text(I18n.tr("Open the files", new Object[0]), null, 0L, 0L, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 11:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        AgentUiKt.Icon(ChatIcons.files.getValue(), null, null, 0L, 0.0F, composer, 0, 30);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 12:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        LayoutRunner.Text(I18n.tr("Changes", new Object[0]), null, 0L, 0L, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 13:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        LayoutRunner.Text(I18n.tr("Show changes", new Object[0]), null, 0L, 0L, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 14:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        AgentUiKt.Icon(ChatIcons.changes.getValue(), null, null, 0L, 0.0F, composer, 0, 30);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 15:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        AgentUiKt.Icon(ChatIcons.compare.getValue(), null, null, 0L, 0.0F, composer, 0, 30);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 16:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        LayoutRunner.Text(I18n.tr("Discard the copy", new Object[0]), null, 0L, 0L, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 17:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        // Unlike most icon branches, which read a held value through getValue,
                        // discard, bolt and document are obtained by calling a ChatIcons method.
                        AgentUiKt.Icon(ChatIcons.discard(), null, null, 0L, 0.0F, composer, 0, 30);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 18:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    // This branch emits nothing when told to run and only skips its group
                    // otherwise. It therefore acts as an empty content slot that follows the same
                    // skip rule as the others.
                    if (!composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 19:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    // Behaves exactly like kind 18.
                    if (!composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 20:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        LayoutRunner.Text(I18n.tr("New chat", new Object[0]), null, 0L, 0L, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 21:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        LayoutRunner.Text(I18n.tr("With the fastest model", new Object[0]), null, 0L, 0L, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 22:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        AgentUiKt.Icon(ChatIcons.bolt(), null, null, 0L, 0.0F, composer, 0, 30);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 23:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        LayoutRunner.Text(I18n.tr("What was wrong?", new Object[0]), null, 0L, 0L, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 24:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        LayoutRunner.Text(I18n.tr("Photo", new Object[0]), null, 0L, 0L, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 25:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        AgentUiKt.Icon(ChatIcons.photo.getValue(), null, null, 0L, 0.0F, composer, 0, 30);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 26:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        LayoutRunner.Text(I18n.tr("Document (PDF, Word, text)", new Object[0]), null, 0L, 0L, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 27:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        AgentUiKt.Icon(ChatIcons.document(), null, null, 0L, 0.0F, composer, 0, 30);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 28:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        LayoutRunner.Text(I18n.tr("Knowledge files", new Object[0]), null, 0L, 0L, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            // Reached for kind 29 and for any value outside 0 to 28.
            default:
                {
                    ComposeContext composer = (ComposeContext) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        AgentUiKt.Icon(ChatIcons.knowledge.getValue(), null, null, 0L, 0.0F, composer, 0, 30);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
        }
    }
}
