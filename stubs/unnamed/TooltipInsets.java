// Stand-in for Material3's tooltip padding values; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The padding inside a tooltip, in dp. */
public final class TooltipInsets {
    public final float horizontal;
    public final float vertical;

    public TooltipInsets(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
