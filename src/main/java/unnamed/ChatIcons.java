/*
 * Holds the chat screen's icons as named wrappers that are built only when first used. Each field
 * is a kotlin Lazy whose initializer creates an Icon carrying the given name the first time
 * getValue is called, and later calls return that same Icon. Callers read the public fields
 * directly through getValue, as the menus do with ChatIcons.copy.getValue(). The private fields
 * are reached only through the static accessors at the end. LazyKt.lazy with no mode argument is
 * synchronized, so two threads reading a field for the first time still get one instance.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The icons of the chat screen (input bar, answer actions, action cards, notices). An icon is a
 * named vector the UI kit draws; here it is its name, built on first use.
 */
public final class ChatIcons {
    /**
     * The class is only a holder of static fields, so no instance is ever made.
     */
    private ChatIcons() {
    }

    /** One named icon. */
    public static final class Icon {
        /**
         * The name is the icon's only data, and toString returns it unchanged.
         */
        public final String name;

        public Icon(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Each call creates its own Lazy, so two fields with the same name hold two separate Icon
     * objects. For example, action and bolt are both "Bolt", and document and file are both
     * "Description". Icon does not override equals, so such pairs compare unequal.
     */
    private static Lazy<Icon> lazy(String name) {
        return LazyKt.lazy(() -> new Icon(name));
    }

    public static final Lazy<Icon> web = lazy("Language");
    public static final Lazy<Icon> micOff = lazy("MicOff");
    public static final Lazy<Icon> mic = lazy("Mic");
    public static final Lazy<Icon> stop = lazy("Stop");
    public static final Lazy<Icon> live = lazy("GraphicEq");
    public static final Lazy<Icon> previous = lazy("ChevronLeft");
    public static final Lazy<Icon> next = lazy("ChevronRight");
    public static final Lazy<Icon> copy = lazy("ContentCopy");
    public static final Lazy<Icon> speak = lazy("VolumeUp");
    public static final Lazy<Icon> regenerate = lazy("Refresh");
    public static final Lazy<Icon> good = lazy("ThumbUp");
    public static final Lazy<Icon> bad = lazy("ThumbDown");
    public static final Lazy<Icon> note = lazy("Note");
    public static final Lazy<Icon> task = lazy("TaskAlt");
    public static final Lazy<Icon> reminder = lazy("Alarm");
    public static final Lazy<Icon> memory = lazy("Psychology");
    public static final Lazy<Icon> action = lazy("Bolt");
    public static final Lazy<Icon> info = lazy("AutoAwesome");
    public static final Lazy<Icon> error = lazy("ErrorOutline");

    public static final Lazy<Icon> compare = lazy("CompareArrows");
    public static final Lazy<Icon> brain = lazy("Hub");
    public static final Lazy<Icon> auto = lazy("Speed");
    public static final Lazy<Icon> edit = lazy("Edit");
    public static final Lazy<Icon> preview = lazy("Visibility");
    public static final Lazy<Icon> ask = lazy("QuestionAnswer");
    public static final Lazy<Icon> share = lazy("Share");

    public static final Lazy<Icon> undo = lazy("Undo");
    public static final Lazy<Icon> files = lazy("FolderOpen");
    public static final Lazy<Icon> changes = lazy("Difference");
    public static final Lazy<Icon> photo = lazy("Image");
    public static final Lazy<Icon> knowledge = lazy("MenuBook");

    /**
     * These private lazies can be read only through the accessor methods below.
     */
    private static final Lazy<Icon> discard = lazy("DeleteSweep");
    private static final Lazy<Icon> bolt = lazy("Bolt");
    private static final Lazy<Icon> document = lazy("Description");
    private static final Lazy<Icon> delete = lazy("Delete");
    private static final Lazy<Icon> attach = lazy("AttachFile");
    private static final Lazy<Icon> send = lazy("Send");
    private static final Lazy<Icon> check = lazy("Check");
    private static final Lazy<Icon> file = lazy("Description");

    /**
     * The first call runs the initializer, and every later call returns the cached Icon.
     */
    public static Icon attach() {
        return attach.getValue();
    }

    public static Icon send() {
        return send.getValue();
    }

    public static Icon check() {
        return check.getValue();
    }

    public static Icon file() {
        return file.getValue();
    }

    public static Icon delete() {
        return delete.getValue();
    }

    public static Icon discard() {
        return discard.getValue();
    }

    public static Icon bolt() {
        return bolt.getValue();
    }

    public static Icon document() {
        return document.getValue();
    }
}
