// Stand-in for a Compose UI canvas draw step base (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A draw step with three settings; a draws into a canvas. */
public abstract class u61 {
    public final int first;
    public final int second;
    public final int third;

    public u61(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public abstract void a(he0 drawScope, of offset, Canvas canvas, vg1 paint, v61 geometry);
}
