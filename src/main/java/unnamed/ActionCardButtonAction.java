/*
 * Handles a tap on one of an action card's buttons, chosen by kind: 0 opens the card's url in
 * another app, 1 marks the action cancelled, 2 runs the confirm function and records done or
 * failed, and any other value runs undo. Every path except kind 0 ends by saving the chat, so the
 * new status and title persist.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The buttons of an action card: 0 opens its link, 1 cancels an action that waits for
 * confirmation, 2 confirms it (the confirm function runs it and returns the card's new title),
 * 3 undoes a done action. The chat is saved after a change.
 */
public final class ActionCardButtonAction implements Function0 {
    public final ActionEntry action;
    public final byte kind;

    public ActionCardButtonAction(ActionEntry action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        AstroApp app = AstroApp.instance;
        switch (kind) {
            case 0: {
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application object, not from an activity.
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(action.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    app.startActivity(view);
                } catch (Exception e) {
                    // Any exception, such as no app handling the url, only shows a message; the
                    // status is left alone and the chat is not saved on this path.
                    app.getUi().showMessage(I18n.tr("No app can open this link"));
                }
                return Unit.INSTANCE;
            }
            case 1:
                action.statusState.setValue("cancelled");
                break;
            case 2: {
                try {
                    Object title = ((Function0) action.confirm).invoke();
                    // Only a non-empty String result replaces the card's text; null, another type
                    // or "" keeps the old title but still counts as done.
                    if (title instanceof String && !((String) title).isEmpty()) {
                        action.text.setValue((String) title);
                    }
                    action.statusState.setValue("done");
                } catch (Exception e) {
                    action.statusState.setValue("failed");
                    // String.valueOf turns a null exception message into the text "null" rather
                    // than failing again.
                    app.getUi().showMessage(I18n.tr("Couldn't #", String.valueOf(e.getMessage())));
                }
                break;
            }
            // Covers kind 3 and any other unmatched value; a failing undo only shows a message and
            // leaves the status as it was.
            default: {
                try {
                    ((Function0) action.undo).invoke();
                    action.statusState.setValue("undone");
                } catch (Exception e) {
                    app.getUi().showMessage(I18n.tr("Couldn't #", String.valueOf(e.getMessage())));
                }
                break;
            }
        }
        // Reached after cancel, confirm and undo, including their failure paths.
        app.getChat().saveChat();
        return Unit.INSTANCE;
    }
}
