/*
 * Acts as a no-argument callback whose behavior is chosen by the byte given at construction, and
 * each invoke runs the matching branch anew. Codes 0 to 17 build named outline icons from path
 * strings through IconLibrary. Other codes act on the application singleton: they start a new
 * chat, navigate, cancel running replies, save the Model Lab results or share the project ZIP. The
 * remaining codes return fixed values such as Unit, TRUE, null, a Color or a palette. Any code
 * outside 0 to 28 returns Unit.
 */
package unnamed;

import io.github.dranelin.astroai.AstroApp;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import org.json.JSONObject;
import java.util.List;

public final class IconProvider
        implements Function0<Object> {
    /**
     * A byte can hold -128 to 127, but only 0 to 28 have a branch.
     */
    public final byte type;

    public IconProvider(byte b) {
        this.type = b;
    }

    @Override
    public final Object invoke() {
        byte b = this.type;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            // Codes with no case, including negatives and anything above 28, do nothing and return
            // Unit.
            default: {
                return unit;
            }
            case 28: {
                // CoroutineStart.DEFAULT schedules the share for dispatch at once, and
                // EmptyCoroutineContext adds nothing to the chat scope's own context.
                AstroApp app = AstroApp.instance;
                // Launches the project ZIP share in the chat's own scope and returns Unit, not the
                // launch result.
                BuildersKt.launch(app.getChat().getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ProjectZip.INSTANCE.share(cont));
                return unit;
            }
            case 27: {
                // The join uses limit -1, so every slot is included and the "..." marker is never
                // appended. With no slots, the text ends right after the prompt line and its two
                // newlines.
                AstroApp app = AstroApp.instance;
                // Writes model-lab.md as markdown: a title, the current prompt, then each
                // Model Lab result formatted as a section, with a blank line between
                // results. With prompt hi and formatted results A and B, the text after the title
                // is "**Prompt:** hi", a blank line, A, a blank line, B.
                app.getUi().saveFile("model-lab.md", "# Model Lab\n\n**Prompt:** " + ((String) StreamRegistry.prompt.getValue()) + "\n\n" + CollectionsKt.joinToString(StreamRegistry.slots, "\n\n", "", "", -1, "...", slot -> "## " + JsonUtils.text(slot.model, "id", 200) + "\n\n" + slot.reply.getText()));
                return unit;
            }
            case 26: {
                AstroApp app = AstroApp.instance;
                // Starts a fresh chat first, then routes the UI to the chat screen.
                app.getChat().newChat();
                ShareHelper.navigate(app.getUi(), "chat");
                return unit;
            }
            case 25: {
                // Fixed answer; nothing is read or changed.
                return Boolean.TRUE;
            }
            case 24: {
                // Every long argument is zero; only the two final int arguments are not.
                return ColorPalette.create(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, -1, 65535);
            }
            case 23: {
                AstroApp app = AstroApp.instance;
                ShareHelper.navigate(app.getUi(), "live");
                return unit;
            }
            case 22: {
                AstroApp app = AstroApp.instance;
                // Identical to case 23: both codes route the UI to the live screen.
                ShareHelper.navigate(app.getUi(), "live");
                return unit;
            }
            case 21: {
                AstroApp app = AstroApp.instance;
                // Walks the chat's active drafts and invokes each one's cancel callback where
                // there is one.
                Iterator iterator = ((List) app.getChat().getActiveDrafts()).iterator();
                while (iterator.hasNext()) {
                    RunState runState = (RunState) ((ChatReply) iterator.next()).brain.getValue();
                    // Drafts whose run state is still null are skipped.
                    if (runState == null) continue;
                    Function0 callback = runState.cancel;
                    // A run state without a cancel callback is left alone.
                    if (callback == null) continue;
                    callback.invoke();
                }
                return unit;
            }
            case 20: {
                // Code 20 does nothing and returns Unit, while code 19 below returns null instead.
                return unit;
            }
            case 19: {
                return null;
            }
            case 18: {
                // The cast binds before the shift, so the int is widened and moved into the upper
                // half of the long, leaving the lower 32 bits zero. Shifting the int itself by 32
                // would leave it unchanged, because Java masks int shift counts to five bits.
                return new Color((long) 1308617531 << 32);
            }
            case 17: {
                IconSet style = IconLibrary.iconSet;
                Integer zero = 0;
                // Each icon case passes a name and SVG path strings; every Pair here has 0 as
                // its first argument.
                return IconLibrary.build(
                        "up",
                        new Pair[]{new Pair(zero, "M7 21V10l4.5-7a2 2 0 0 1 2 2.3L13 9h5.5a2 2 0 0 1 2 2.4l-1.6 7.6a2.5 2.5 0 0 1-2.4 2H7ZM7 10H3.5v11H7")}
                );
            }
            case 16: {
                IconSet style = IconLibrary.iconSet;
                Integer zero = 0;
                return IconLibrary.build(
                        "redo",
                        new Pair[]{new Pair(zero, "M20 12a8 8 0 1 1-2.4-5.7M20 4v5h-5")}
                );
            }
            case 15: {
                IconSet style = IconLibrary.iconSet;
                Integer zero = 0;
                return IconLibrary.build(
                        "check",
                        new Pair[]{new Pair(zero, "m5 12.5 4.5 4.5L19 7.5")}
                );
            }
            case 14: {
                IconSet style = IconLibrary.iconSet;
                Integer zero = 0;
                // This icon is built from two path strings, each in its own Pair.
                return IconLibrary.build(
                        "copy",
                        new Pair[]{new Pair(zero, "M10.5 8h7a2.5 2.5 0 0 1 2.5 2.5v7a2.5 2.5 0 0 1 -2.5 2.5h-7a2.5 2.5 0 0 1 -2.5 -2.5v-7a2.5 2.5 0 0 1 2.5 -2.5Z"), new Pair(zero, "M16 8V6.5A2.5 2.5 0 0 0 13.5 4h-7A2.5 2.5 0 0 0 4 6.5v7A2.5 2.5 0 0 0 6.5 16H8")}
                );
            }
            case 13: {
                IconSet style = IconLibrary.iconSet;
                Integer zero = 0;
                return IconLibrary.build(
                        "brain",
                        new Pair[]{new Pair(zero, "M9 4.5a3 3 0 0 0-3 3v.3A3 3 0 0 0 4.5 13 3 3 0 0 0 6 18.2 3 3 0 0 0 9 20.5c1.7 0 3-1.3 3-3v-10a3 3 0 0 0-3-3ZM15 4.5a3 3 0 0 1 3 3v.3a3 3 0 0 1 1.5 5.2 3 3 0 0 1-1.5 5.2 3 3 0 0 1-3 2.3c-1.7 0-3-1.3-3-3")}
                );
            }
            case 12: {
                IconSet style = IconLibrary.iconSet;
                Integer zero = 0;
                // Two Pairs: one path for the outline and one holding several short segments.
                return IconLibrary.build(
                        "calc",
                        new Pair[]{new Pair(zero, "M7.5 3h9a2.5 2.5 0 0 1 2.5 2.5v13a2.5 2.5 0 0 1 -2.5 2.5h-9a2.5 2.5 0 0 1 -2.5 -2.5v-13a2.5 2.5 0 0 1 2.5 -2.5Z"), new Pair(zero, "M8.5 7.5h7M8.5 12h.01M12 12h.01M15.5 12h.01M8.5 16h.01M12 16h.01M15.5 16h.01")}
                );
            }
            case 11: {
                IconSet style = IconLibrary.iconSet;
                Integer zero = 0;
                return IconLibrary.build(
                        "book",
                        new Pair[]{new Pair(zero, "M5 4.5h5a2 2 0 0 1 2 2v13a2 2 0 0 0-2-2H5zM19 4.5h-5a2 2 0 0 0-2 2v13a2 2 0 0 1 2-2h5z")}
                );
            }
            case 10: {
                IconSet style = IconLibrary.iconSet;
                Integer zero = 0;
                // Four Pairs, each passing one path string to build.
                return IconLibrary.build(
                        "graph",
                        new Pair[]{new Pair(zero, "M4 4h3a1.5 1.5 0 0 1 1.5 1.5v2a1.5 1.5 0 0 1 -1.5 1.5h-3a1.5 1.5 0 0 1 -1.5 -1.5v-2a1.5 1.5 0 0 1 1.5 -1.5Z"), new Pair(zero, "M17 3h3a1.5 1.5 0 0 1 1.5 1.5v2a1.5 1.5 0 0 1 -1.5 1.5h-3a1.5 1.5 0 0 1 -1.5 -1.5v-2a1.5 1.5 0 0 1 1.5 -1.5Z"), new Pair(zero, "M17 16h3a1.5 1.5 0 0 1 1.5 1.5v2a1.5 1.5 0 0 1 -1.5 1.5h-3a1.5 1.5 0 0 1 -1.5 -1.5v-2a1.5 1.5 0 0 1 1.5 -1.5Z"), new Pair(zero, "M8.5 6.5h3.5c1.5 0 2 .5 3.5-1M8.5 7.5c3 0 2.5 11 7 11")}
                );
            }
            case 9: {
                IconSet style = IconLibrary.iconSet;
                Integer zero = 0;
                return IconLibrary.build(
                        "mic",
                        new Pair[]{new Pair(zero, "M12 3h0a3 3 0 0 1 3 3v6a3 3 0 0 1 -3 3h0a3 3 0 0 1 -3 -3v-6a3 3 0 0 1 3 -3Z"), new Pair(zero, "M5.5 11a6.5 6.5 0 0 0 13 0M12 17.5V21")}
                );
            }
            case 8: {
                IconSet style = IconLibrary.iconSet;
                Integer zero = 0;
                // Four Pairs, the most of any icon case together with case 10.
                return IconLibrary.build(
                        "git",
                        new Pair[]{new Pair(zero, "M4 5a2 2 0 1 0 4 0a2 2 0 1 0 -4 0Z"), new Pair(zero, "M4 19a2 2 0 1 0 4 0a2 2 0 1 0 -4 0Z"), new Pair(zero, "M16 8a2 2 0 1 0 4 0a2 2 0 1 0 -4 0Z"), new Pair(zero, "M6 7v10M18 10c0 4-6 3-11.2 7.4")}
                );
            }
            case 7: {
                IconSet style = IconLibrary.iconSet;
                Integer zero = 0;
                return IconLibrary.build(
                        "diff",
                        new Pair[]{new Pair(zero, "M12 3v18M5 8h4M7 6v4M15 16h4M5 16h4")}
                );
            }
            case 6: {
                IconSet style = IconLibrary.iconSet;
                Integer zero = 0;
                // Three Pairs, one per path string.
                return IconLibrary.build(
                        "server",
                        new Pair[]{new Pair(zero, "M5 4h14a2 2 0 0 1 2 2v3a2 2 0 0 1 -2 2h-14a2 2 0 0 1 -2 -2v-3a2 2 0 0 1 2 -2Z"), new Pair(zero, "M5 13h14a2 2 0 0 1 2 2v3a2 2 0 0 1 -2 2h-14a2 2 0 0 1 -2 -2v-3a2 2 0 0 1 2 -2Z"), new Pair(zero, "M7 7.5h.01M7 16.5h.01")}
                );
            }
            case 5: {
                IconSet style = IconLibrary.iconSet;
                Integer zero = 0;
                return IconLibrary.build(
                        "undo",
                        new Pair[]{new Pair(zero, "M9 14 4 9l5-5M4 9h11a5 5 0 0 1 0 10h-3")}
                );
            }
            case 4: {
                IconSet style = IconLibrary.iconSet;
                Integer zero = 0;
                return IconLibrary.build(
                        "download",
                        new Pair[]{new Pair(zero, "M12 4v11M7 10l5 5 5-5M5 20h14")}
                );
            }
            case 3: {
                IconSet style = IconLibrary.iconSet;
                Integer zero = 0;
                return IconLibrary.build(
                        "task",
                        new Pair[]{new Pair(zero, "M8 4h8a4 4 0 0 1 4 4v8a4 4 0 0 1 -4 4h-8a4 4 0 0 1 -4 -4v-8a4 4 0 0 1 4 -4Z"), new Pair(zero, "m8.5 12 2.5 2.5 4.5-5")}
                );
            }
            case 2: {
                IconSet style = IconLibrary.iconSet;
                Integer zero = 0;
                return IconLibrary.build(
                        "history",
                        new Pair[]{new Pair(zero, "M3 12a9 9 0 1 0 3-6.7L3 8M3 3v5h5M12 7v5l3 2")}
                );
            }
            case 1: {
                IconSet style = IconLibrary.iconSet;
                Integer zero = 0;
                return IconLibrary.build(
                        "memory",
                        new Pair[]{new Pair(zero, "M12 3.5 14 8l5 .5-3.8 3.3 1.1 4.9L12 14.2l-4.3 2.5 1.1-4.9L5 8.5l5-.5 2-4.5Z")}
                );
            }
            // An empty case 0 ends the switch, so control falls to the hand icon below; unlisted
            // codes go to default instead.
            case 0:
        }
        // Reached only by case 0, because every other listed case returns inside the switch.
        IconSet style = IconLibrary.iconSet;
        Integer zero = 0;
        return IconLibrary.build(
                "hand",
                new Pair[]{new Pair(zero, "M8 11V5.5a1.5 1.5 0 0 1 3 0V10m0-5.5a1.5 1.5 0 0 1 3 0V10m0-4a1.5 1.5 0 0 1 3 0v6.5a7 7 0 0 1-7 7h-.5a6 6 0 0 1-5-2.7L3.2 13a1.5 1.5 0 0 1 2.4-1.8L8 13.5")}
        );
    }
}
