package unnamed;

import android.content.Context;

/**
 * Handles either the user's spoken text (kind 0) or the chat reply (kind 1) and updates the shared
 * UI states.
 */
public final class ChatResponseHandler implements Mapper {
    // 0 handles the user's text, 1 handles the chat reply
    public final byte kind;
    public final ChatViewModel session;
    public final MutableState listening;
    public final MutableState state;
    public final MutableState lastMessage;
    public final SpeechEngine speech;
    public final MutableState output;
    public final Context context;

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
                // Null input throws NullPointerException here, before the cast.
                p1.getClass();
                String text = (String) p1;

                // Input is dropped unless listening is on and state is not "paused".
                if ((Boolean) listening.getValue() && !AgentUiKt.equalsNullable(state.getValue(), "paused")) {
                    // Blank text pauses instead of sending an empty message.
                    if (StringUtils.isBlank(text)) {
                        state.setValue("paused");
                    } else {
                        lastMessage.setValue(text);
                        state.setValue("thinking");

                        // The reply handler gets the fields in other positions: its state is this
                        // output, its lastMessage is this state, and its output is this
                        // lastMessage.
                        ChatResponseHandler handler = new ChatResponseHandler(speech, listening, output, state, context, lastMessage, session);
                        ChatViewModel.sendUserMessage(session, text, handler, 8);
                    }
                }

                Unit result = Unit.INSTANCE;
                return result;
            }

            default: {
                p1.getClass();
                ChatReply reply = (ChatReply) p1;
                if ((Boolean) listening.getValue()) {
                    // Only a non-blank reply without "error" status is spoken; anything else is
                    // shown as text and pauses.
                    if (!StringUtils.isBlank(reply.text()) && !AgentUiKt.equalsNullable(reply.status(), "error")) {
                        // Because of the swapped wiring, this writes the field that holds the
                        // sending handler's state.
                        lastMessage.setValue("speaking");

                        speech.speak(reply.text(), reply.code, new SpeechCallback(listening, lastMessage, context, speech, state, output, session, (byte) 1));
                    } else {
                        String text = reply.answer();

                        // An empty answer is replaced by a fixed fallback message.
                        if (text.length() == 0) {
                            text = Continuations.wrap("No answer this time");
                        }
                        state.setValue(text);

                        lastMessage.setValue("paused");
                    }
                }

                Unit result = Unit.INSTANCE;
                return result;
            }
        }
    }
}
