package unnamed;

import kotlin.jvm.functions.Function0;

/** A snackbar message: its id, title, optional message text, optional action label and action. */
public final class ToastMessage {
    public final int id;
    public final String title;
    public final String message;
    public final String actionLabel;
    public final Function0 onAction;

    public ToastMessage(int id, String title, String message, String actionLabel, Function0 onAction) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.actionLabel = actionLabel;
        this.onAction = onAction;
    }
}
