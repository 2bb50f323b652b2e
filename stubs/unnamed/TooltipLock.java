// Stand-in for androidx.compose.foundation's MutatorMutex as used by tooltips (BasicTooltipDefaults.GlobalMutatorMutex); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The lock that keeps one tooltip shown at a time; GLOBAL is the shared one. */
public final class TooltipLock {
    public static final TooltipLock GLOBAL = new TooltipLock();
}
