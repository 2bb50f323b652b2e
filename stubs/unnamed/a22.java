// Stand-in for Compose foundation's TextLayoutResultProxy (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Holds a text layout result (a). */
public class a22 {
    public final TextLayoutResult a;

    public a22(TextLayoutResult value) {
        this.a = value;
    }
}
