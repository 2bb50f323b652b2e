/*
 * Produces one of thirty vector icons on demand, chosen by a byte code fixed at construction.
 * invoke maps codes 0 through 28 to a named icon and any other code to the bolt icon. Each branch
 * passes IconLibrary.buildIcon the icon name and one or more pairs, each holding a number and an
 * SVG-style path string. The factory keeps no state besides the code, so it can be invoked any
 * number of times.
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class IconFactory implements Function0<Object> {
    /**
     * Selects the icon in invoke; values 0 through 28 have their own case, and every other byte,
     * negative ones included, gives the bolt icon.
     */
    public final byte kind;

    public IconFactory(byte kind) {
        this.kind = kind;
    }

    /**
     * Each call runs the switch again and calls buildIcon again; nothing from an earlier call is
     * kept in the factory.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            // The default label is written first but is taken only when no case matches, so its
            // position does not change which icon a code returns.
            default:
                IconSet iconSet = IconLibrary.iconSet;
                // Here the fallback is a real icon named bolt, not an error, so an out-of-range
                // code still shows something.
                return IconLibrary.buildIcon("bolt", new Pair[]{new Pair(0, "M13 2.5 4.5 13.5H11l-1 8 8.5-11H12l1-8Z")});
            case 0:
                // Icons drawn from several outlines pass one pair per path, in the order written;
                // file, compare, globe, search, eye and note pass two each.
                return IconLibrary.buildIcon("file", new Pair[]{new Pair(0, "M6.5 3h7.5l4.5 4.5V21h-12z"), new Pair(0, "M14 3v4.5h4.5")});
            case 1:
                return IconLibrary.buildIcon("compare", new Pair[]{new Pair(0, "M5.5 4.5h3.5a2 2 0 0 1 2 2v11a2 2 0 0 1 -2 2h-3.5a2 2 0 0 1 -2 -2v-11a2 2 0 0 1 2 -2Z"), new Pair(0, "M15 4.5h3.5a2 2 0 0 1 2 2v11a2 2 0 0 1 -2 2h-3.5a2 2 0 0 1 -2 -2v-11a2 2 0 0 1 2 -2Z")});
            case 2:
                return IconLibrary.buildIcon("globe", new Pair[]{new Pair(0, "M3.5 12a8.5 8.5 0 1 0 17 0a8.5 8.5 0 1 0 -17 0Z"), new Pair(0, "M3.5 12h17M12 3.5c2.5 2.6 3.5 5.4 3.5 8.5S14.5 17.9 12 20.5C9.5 17.9 8.5 15.1 8.5 12S9.5 6.1 12 3.5Z")});
            case 3:
                return IconLibrary.buildIcon("pin", new Pair[]{new Pair(0, "M9 4h6l-1 6 3.5 3.5h-11L10 10 9 4ZM12 13.5V21")});
            case 4:
                return IconLibrary.buildIcon("trash", new Pair[]{new Pair(0, "M5 7h14M10 7V4.5h4V7M7 7l1 13h8l1-13")});
            case 5:
                return IconLibrary.buildIcon("search", new Pair[]{new Pair(0, "M4.5 11a6.5 6.5 0 1 0 13 0a6.5 6.5 0 1 0 -13 0Z"), new Pair(0, "m20 20-4.2-4.2")});
            case 6:
                return IconLibrary.buildIcon("plus", new Pair[]{new Pair(0, "M12 5v14M5 12h14")});
            case 7:
                return IconLibrary.buildIcon("folder", new Pair[]{new Pair(0, "M3.5 7.5a2 2 0 0 1 2-2h4l2 2.2h7a2 2 0 0 1 2 2v7.8a2 2 0 0 1-2 2h-13a2 2 0 0 1-2-2z")});
            case 8:
                // folder-open has its own code and path data, apart from folder at code 7, rather
                // than being a flag on the same icon.
                return IconLibrary.buildIcon("folder-open", new Pair[]{new Pair(0, "M3.5 17.5v-10a2 2 0 0 1 2-2h4l2 2.2h6a2 2 0 0 1 2 2v1.3M3.5 17.5l2.6-6.3a1.5 1.5 0 0 1 1.4-.9h13l-2.8 7.2H3.5z")});
            case 9:
                return IconLibrary.buildIcon("eye", new Pair[]{new Pair(0, "M2.8 12S6.2 5.5 12 5.5 21.2 12 21.2 12 17.8 18.5 12 18.5 2.8 12 2.8 12z"), new Pair(0, "M9.2 12a2.8 2.8 0 1 0 5.6 0a2.8 2.8 0 1 0 -5.6 0Z")});
            case 10:
                return IconLibrary.buildIcon("upload", new Pair[]{new Pair(0, "M12 15.5V4.5M7.5 9 12 4.5 16.5 9M4.5 15.5v3a1 1 0 0 0 1 1h13a1 1 0 0 0 1-1v-3")});
            case 11:
                return IconLibrary.buildIcon("refresh", new Pair[]{new Pair(0, "M19.5 12a7.5 7.5 0 1 1-2.2-5.3M19.5 4.5v4h-4")});
            case 12:
                return IconLibrary.buildIcon("save", new Pair[]{new Pair(0, "M5.5 4.5h10.5l3.5 3.5v10.5a1 1 0 0 1-1 1h-13a1 1 0 0 1-1-1v-13a1 1 0 0 1 1-1zM8 4.5v4.5h7V4.5M8 19.5v-5.5h8v5.5")});
            case 13:
                return IconLibrary.buildIcon("new-file", new Pair[]{new Pair(0, "M13.5 3.5h-7a1 1 0 0 0-1 1v15a1 1 0 0 0 1 1h11a1 1 0 0 0 1-1V8.5zM13.5 3.5v5h5M12 11.5v6M9 14.5h6")});
            case 14:
                return IconLibrary.buildIcon("new-folder", new Pair[]{new Pair(0, "M3.5 7.5a2 2 0 0 1 2-2h4l2 2.2h7a2 2 0 0 1 2 2v7.8a2 2 0 0 1-2 2h-13a2 2 0 0 1-2-2zM12 11v5M9.5 13.5h5")});
            case 15:
                return IconLibrary.buildIcon("chat", new Pair[]{new Pair(0, "M5 5h14a1.5 1.5 0 0 1 1.5 1.5v9A1.5 1.5 0 0 1 19 17h-8l-4.5 3.5V17H5a1.5 1.5 0 0 1-1.5-1.5v-9A1.5 1.5 0 0 1 5 5Z")});
            case 16:
                return IconLibrary.buildIcon("ext", new Pair[]{new Pair(0, "M13.5 4.5h6v6M19.5 4.5 11 13M17.5 14v4.5a1 1 0 0 1-1 1h-11a1 1 0 0 1-1-1v-11a1 1 0 0 1 1-1H10")});
            case 17:
                return IconLibrary.buildIcon("send", new Pair[]{new Pair(0, "M12 19V5M6 11l6-6 6 6")});
            case 18:
                return IconLibrary.buildIcon("code", new Pair[]{new Pair(0, "m8.5 7-5 5 5 5M15.5 7l5 5-5 5M13.5 4l-3 16")});
            case 19:
                // alert and agent are the only icons built from three paths; every other case
                // passes one or two.
                return IconLibrary.buildIcon("alert", new Pair[]{new Pair(0, "M12 3.5 2.8 19.5h18.4Z"), new Pair(0, "M12 10v4.5"), new Pair(0, "M11.4 17a0.6 0.6 0 1 0 1.2 0a0.6 0.6 0 1 0 -1.2 0Z")});
            case 20:
                return IconLibrary.buildIcon("cap", new Pair[]{new Pair(0, "M2.5 9 12 4.5 21.5 9 12 13.5 2.5 9ZM6.5 11v5c1.5 1.6 3.5 2.5 5.5 2.5s4-.9 5.5-2.5v-5M21.5 9v5")});
            case 21:
                return IconLibrary.buildIcon("flask", new Pair[]{new Pair(0, "M9.5 3.5h5M10.5 3.5v6L5 19a1.5 1.5 0 0 0 1.3 2h11.4A1.5 1.5 0 0 0 19 19l-5.5-9.5v-6M7.5 15h9")});
            case 22:
                return IconLibrary.buildIcon("sparkles", new Pair[]{new Pair(0, "M10 3.5c.5 3.6 2.9 6 6.5 6.5-3.6.5-6 2.9-6.5 6.5-.5-3.6-2.9-6-6.5-6.5 3.6-.5 6-2.9 6.5-6.5ZM18 14.5c.3 1.8 1.2 2.7 3 3-1.8.3-2.7 1.2-3 3-.3-1.8-1.2-2.7-3-3 1.8-.3 2.7-1.2 3-3Z")});
            case 23:
                return IconLibrary.buildIcon("note", new Pair[]{new Pair(0, "M6 3.5h9l4 4v13H6z"), new Pair(0, "M15 3.5v4h4M9 12h6M9 15.5h6")});
            case 24:
                return IconLibrary.buildIcon("wave", new Pair[]{new Pair(0, "M3 12h1.5M7 8v8M11 5v14M15 8.5v7M19 10.5v3M21.5 12H21")});
            case 25:
                return IconLibrary.buildIcon("bell", new Pair[]{new Pair(0, "M6 16.5V11a6 6 0 0 1 12 0v5.5l1.5 2h-15l1.5-2ZM10 20.5a2.2 2.2 0 0 0 4 0")});
            case 26:
                return IconLibrary.buildIcon("mic-off", new Pair[]{new Pair(0, "M9 9v2a3 3 0 0 0 5.1 2.1M15 10.5V6a3 3 0 0 0-5.7-1.3M5.5 11a6.5 6.5 0 0 0 10.9 4.8M18.5 11c0 .9-.2 1.8-.5 2.6M12 17.5V21M4 4l16 16")});
            case 27:
                return IconLibrary.buildIcon("agent", new Pair[]{new Pair(0, "M7.5 7.5h9a3.5 3.5 0 0 1 3.5 3.5v5a3.5 3.5 0 0 1 -3.5 3.5h-9a3.5 3.5 0 0 1 -3.5 -3.5v-5a3.5 3.5 0 0 1 3.5 -3.5Z"), new Pair(0, "M12 3.5v4M9 12.5v1.5M15 12.5v1.5M9.5 16.8h5M2 12.5v3M22 12.5v3"), new Pair(0, "M11.4 3a0.6 0.6 0 1 0 1.2 0a0.6 0.6 0 1 0 -1.2 0Z")});
            // This is the highest code handled; 29 and above fall to the default bolt icon.
            case 28:
                // Only this icon passes 1 as the first Pair value; every other path in this
                // switch passes 0.
                return IconLibrary.buildIcon("stop", new Pair[]{new Pair(1, "M9 7h6a2 2 0 0 1 2 2v6a2 2 0 0 1 -2 2h-6a2 2 0 0 1 -2 -2v-6a2 2 0 0 1 2 -2Z")});
        }
    }
}
