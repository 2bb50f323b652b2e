/*
 * Passes a picker's result to ChatEffects.loadAttachment, which reads it on the IO dispatcher into
 * the chat's pending image or knowledge files and shows progress text in status.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/** A picker's answer: 0 a photo (becomes the pending image), 1 a document (becomes a knowledge file). */
public final class AttachmentPickedHandler implements Function1 {
    public final CoroutineScope scope;
    public final ChatViewModel chat;
    public final MutableState status;
    public final byte kind;

    public AttachmentPickedHandler(CoroutineScope scope, ChatViewModel chat, MutableState status, byte kind) {
        this.scope = scope;
        this.chat = chat;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object uri) {
        // Kind 0 is passed as image = true, and any other kind as a document; a null uri returns
        // there before status changes.
        ChatEffects.loadAttachment(scope, chat, status, (Uri) uri, kind == 0);
        return Unit.INSTANCE;
    }
}
