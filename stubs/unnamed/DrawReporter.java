// Stand-in for androidx.activity.FullyDrawnReporter; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Whether the activity reported it was fully drawn, guarded by lock. */
public class DrawReporter {
    public final Object lock = new Object();
    public boolean reported;
}
