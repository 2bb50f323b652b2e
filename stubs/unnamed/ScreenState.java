// Stand-in for the Compose foundation legacy text-field state; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlinx.coroutines.DisposableHandle;

/** The text field's state: w (its holder), the toolbar handle scope, and b() (whether the toolbar shows). */
public class ScreenState {
    public sx w;
    public DisposableHandle scope;
    public boolean toolbarShown;

    public boolean b() {
        return toolbarShown;
    }

    /** The handle state (HandleState) and the field's placed layout (null until placed). */
    public SelectionStatus status = SelectionStatus.None;
    public TextLayout activeSession;

    public SelectionStatus getStatus() {
        return status;
    }

    public TextLayout getActiveSession() {
        return activeSession;
    }
}
