/*
 * Copies the shown answer's text to the system clipboard as plain text labelled "answer", then
 * reports the copy.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Copy (kind 9): puts the shown answer's text on the clipboard. */
public final class CopyAnswerAction implements Function0 {
    public final ChatReply reply;
    public final byte kind;

    public CopyAnswerAction(ChatReply reply, byte kind) {
        this.reply = reply;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        AstroApp app = AstroApp.instance;
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // If no clipboard service is available, nothing is copied and no message appears.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("answer", reply.getText()));
            // The "Copied" message is shown only after the clip has been set.
            app.getUi().showMessage(I18n.tr("Copied"));
        }
        return Unit.INSTANCE;
    }
}
