/*
 * Reacts to a voice chat in two steps, and the constructor picks the step through `kind`. Step 0
 * takes recognized user text. While listening is on and the status is not "paused", blank text
 * pauses the session; other text is stored, marks the status "thinking", and is sent with the
 * voice flag set. When the send completes, the newest draft reply goes to a step-1 handler. That
 * handler either speaks the reply through a SpeechCallback or shows an error text and returns to
 * "paused". The MutableState holders are shared with the caller, so every write here is visible to
 * the UI.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ChatResponseHandler implements Function1 {
    // 0 handles the user's text, 1 handles the chat reply
    public final byte kind;
    public final ChatViewModel session;
    /**
     * Gates both steps: when it holds false, neither step reads its input or changes any state.
     */
    public final MutableState listening;
    public final MutableState state;
    public final MutableState lastMessage;
    public final SpeechEngine speech;
    public final MutableState output;
    public final Context context;

    /**
     * Builds the step-0 handler that receives user text.
     */
    public ChatResponseHandler(ChatViewModel session, MutableState listening, MutableState state, MutableState lastMessage, SpeechEngine speech, MutableState output, Context context) {
        this.kind = 0;
        this.session = session;
        this.listening = listening;
        this.state = state;
        this.lastMessage = lastMessage;
        this.speech = speech;
        this.output = output;
        this.context = context;
    }

    /**
     * Builds the step-1 handler that receives a ChatReply. The parameters come in a different
     * order from the step-0 constructor.
     */
    public ChatResponseHandler(SpeechEngine speech, MutableState listening, MutableState state, MutableState lastMessage, Context context, MutableState output, ChatViewModel session) {
        this.kind = 1;
        this.speech = speech;
        this.listening = listening;
        this.state = state;
        this.lastMessage = lastMessage;
        this.context = context;
        this.output = output;
        this.session = session;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                // Throws on a null argument before the cast.
                p1.getClass();
                String text = (String) p1;

                // Text that arrives while the status is "paused" is dropped, so nothing more is
                // sent until the status changes.
                if ((Boolean) listening.getValue() && !kotlin.jvm.internal.Intrinsics.areEqual(state.getValue(), "paused")) {
                    if (StringsKt.isBlank(text)) {
                        state.setValue("paused");
                    } else {
                        lastMessage.setValue(text);
                        state.setValue("thinking");

                        // The state holders are passed in rotated positions. In the new handler,
                        // `state` is this handler's `output`, `lastMessage` is this handler's
                        // `state`, and `output` is this handler's `lastMessage`. Its status writes
                        // such as "speaking" and "paused" therefore land on this handler's
                        // `state`.
                        ChatResponseHandler handler = new ChatResponseHandler(speech, listening, output, state, context, lastMessage, session);
                        // The voice flag is set: this text came from the live voice session.
                        session.send(text, true, () -> {
                            handler.invoke(ChatResponseHandler.lastReply(session));
                            return Unit.INSTANCE;
                        });
                    }
                }

                Unit result = Unit.INSTANCE;
                return result;
            }

            default: {
                p1.getClass();
                ChatReply reply = (ChatReply) p1;
                if ((Boolean) listening.getValue()) {
                    // A reply is spoken only if it has non-blank text and its status is not
                    // "error". Anything else falls through to the error display.
                    if (!StringsKt.isBlank(reply.getText()) && !kotlin.jvm.internal.Intrinsics.areEqual(reply.getStatus(), "error")) {
                        lastMessage.setValue("speaking");

                        // Speaking hands every state holder to a kind-1 SpeechCallback, which
                        // takes over once speech is under way.
                        SpeechCallback.speak(speech, reply.getText(), new SpeechCallback(listening, lastMessage, context, speech, state, output, session, (byte) 1));
                    } else {
                        String text = reply.getError();

                        // An empty error string is replaced by a translated fallback message, so
                        // the user never sees a blank error.
                        if (text.length() == 0) {
                            text = I18n.tr("No answer this time");
                        }
                        state.setValue(text);

                        // Setting "paused" here stops step 0 from accepting more text.
                        lastMessage.setValue("paused");
                    }
                }

                Unit result = Unit.INSTANCE;
                return result;
            }
        }
    }

    /** The shown draft of the newest assistant message, read once the send finished. */
    static ChatReply lastReply(ChatViewModel session) {
        java.util.List<ChatTurn> messages = session.getMessages();
        // An empty message list, or a last turn without a draft, leads to the fallback reply built
        // on the next line.
        ChatReply draft = messages.isEmpty() ? null : messages.get(messages.size() - 1).currentDraft();
        return draft == null ? new ChatReply("auto", "") : draft;
    }
}
