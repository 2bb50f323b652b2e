// Stand-in for Material3's TooltipState (TooltipStateImpl); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Whether the tooltip is shown; starts hidden. */
public final class TooltipHolder {
    public final TooltipLock lock;
    public boolean visible;

    public TooltipHolder(TooltipLock lock) {
        this.lock = lock;
    }
}
