package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

/**
 * The app's icon library: every line icon, each built on first use by the kind-keyed factories
 * {@link IconFactory}, {@link IconProvider} and {@link ValueFactory} through {@link #build}. Screens read
 * an icon with {@code (IconPainter) IconLibrary.x.getValue()} or an icon method; several screens know
 * the same icon under their own name, so some fields share one lazy value.
 */
public final class IconLibrary {
    private IconLibrary() {
    }

    /** The library object, under the names the screens read it by. */
    public static final IconSet iconSet = IconSet.INSTANCE;
    public static final IconSet icons = IconSet.INSTANCE;
    public static final IconSet DEFAULT = IconSet.INSTANCE;
    public static final IconSet DEFAULT_SET = IconSet.INSTANCE;
    public static final IconSet ICONS = IconSet.INSTANCE;
    public static final IconSet registry = IconSet.INSTANCE;
    public static final IconSet baseIcons = IconSet.INSTANCE;

    /** Builds an icon from its name and (style, SVG path) pairs. */
    public static IconPainter build(String name, Pair<?, ?>[] paths) {
        List<String> data = new ArrayList<>(paths.length);
        List<Integer> styles = new ArrayList<>(paths.length);
        for (Pair<?, ?> p : paths) {
            styles.add(((Number) p.getFirst()).intValue());
            data.add((String) p.getSecond());
        }
        return new IconPainter(name, data, styles);
    }

    public static IconPainter buildIcon(String name, Pair<?, ?>[] paths) {
        return build(name, paths);
    }

    private static Lazy<Object> a(int kind) {
        return LazyKt.lazy(new IconFactory((byte) kind));
    }

    private static Lazy<Object> p(int kind) {
        return LazyKt.lazy(new IconProvider((byte) kind));
    }

    private static Lazy<Object> v(int kind) {
        return LazyKt.lazy(new ValueFactory((byte) kind));
    }

    // ---- every icon, by its own name ----
    public static final Lazy<Object> file = a(0), compare = a(1), globe = a(2), pin = a(3), trash = a(4),
            search = a(5), plus = a(6), folder = a(7), folderOpen = a(8), eye = a(9), upload = a(10),
            refresh = a(11), save = a(12), newFile = a(13), newFolder = a(14), chat = a(15), ext = a(16),
            sendArrow = a(17), code = a(18), alert = a(19), cap = a(20), flask = a(21), sparkles = a(22),
            note = a(23), wave = a(24), bell = a(25), micOff = a(26), agent = a(27), stop = a(28), bolt = a(29);
    public static final Lazy<Object> hand = p(0), memory = p(1), history = p(2), task = p(3), download = p(4),
            undo = p(5), server = p(6), diff = p(7), git = p(8), mic = p(9), graph = p(10), book = p(11),
            calc = p(12), brain = p(13), copy = p(14), check = p(15), redo = p(16), up = p(17);
    public static final Lazy<Object> spark = v(14), down = v(15), menu = v(16), speaker = v(17), more = v(18),
            export = v(19), sun = v(20), moon = v(21), left = v(22), right = v(23), image = v(24), gear = v(25),
            play = v(26), edit = v(27), read = v(28), close = v(29);
    public static final Lazy<Object> pause = LazyKt.lazy(() -> build("pause", new Pair[]{new Pair<>(0, "M8.5 5.5v13M15.5 5.5v13")}));

    // ---- the names the screens use ----
    // Sidebar destinations and actions (MainScreen).
    public static final Lazy<Object> CHAT = chat, WORKSPACE = code, AGENT = agent, NOTES = note, TASKS = task,
            READER = read, KNOWLEDGE = book, CALCULATOR = calc, LAB = flask, LIVE_VOICE = wave, SETTINGS = gear,
            FEEDBACK = up, LIGHT = sun, DARK = moon, REFRESH = refresh, MORE = more, DATE = history;
    // Workspace and agent.
    public static final Lazy<Object> fileIcon = file, saveIcon = save, runIcon = play, previewIcon = eye,
            askIcon = sparkles, newFileIcon = newFile, newFolderIcon = newFolder, refreshIcon = refresh,
            emptyProjectIcon = folder, stopIcon = stop, errorIcon = alert, agentsEmptyIcon = agent,
            tasksEmptyIcon = task, knowledgeEmptyIcon = book, exportIcon = export, shareIcon = upload;
    // Live voice.
    public static final Lazy<Object> pauseIcon = pause, micIcon = mic, chatIcon = chat, thinkingIcon = brain,
            speakerIcon = speaker, idleIcon = wave, voiceIcon = speaker;
    // Reader, model lab, settings, notes and tasks.
    public static final Lazy<Object> summarize = sparkles, explain = cap, openExternal = ext, model = graph,
            start = play, supportIcon = hand, proIcon = spark, limitsIcon = bolt, betaIcon = flask, linkIcon = ext,
            memoryIcon = memory, reminderIcon = bell, searchIcon = search;

    public static IconPainter closeIcon() {
        return (IconPainter) close.getValue();
    }

    public static IconPainter binaryIcon() {
        return (IconPainter) file.getValue();
    }

    public static IconPainter playIcon() {
        return (IconPainter) play.getValue();
    }

    public static IconPainter clearIcon() {
        return (IconPainter) trash.getValue();
    }

    public static IconPainter deleteIcon() {
        return (IconPainter) trash.getValue();
    }

    public static IconPainter newChatIcon() {
        return (IconPainter) plus.getValue();
    }

    public static IconPainter add() {
        return (IconPainter) plus.getValue();
    }

    public static IconPainter sendIcon() {
        return (IconPainter) sendArrow.getValue();
    }

    public static IconPainter send() {
        return (IconPainter) sendArrow.getValue();
    }

    public static IconPainter computer() {
        return (IconPainter) server.getValue();
    }

    public static IconPainter checkIcon() {
        return (IconPainter) check.getValue();
    }
}
