// Stand-in for Material3's plain tooltip position provider (rememberPlainTooltipPositionProvider); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Places a tooltip spacingPx pixels from its anchor. */
public final class TooltipPlacement {
    public final int spacingPx;

    public TooltipPlacement(int spacingPx) {
        this.spacingPx = spacingPx;
    }
}
