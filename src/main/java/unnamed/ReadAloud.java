package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;

/**
 * "Read aloud" of an answer: which answer draft is being spoken (its id), so that only that
 * answer's button shows Stop. Speaking goes through the app's SpeechEngine.
 */
public final class ReadAloud {
    public static final MutableState speaking = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public static final MutableState speakingId = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

    private ReadAloud() {
    }

    /** The id a draft is known by while it is read aloud. */
    public static String idOf(ChatReply reply) {
        return Integer.toHexString(System.identityHashCode(reply));
    }

    /** Stops the reading when this draft is being read; otherwise reads its text aloud. */
    public static void toggle(boolean speakingThis, SpeechEngine speech, ChatReply reply) {
        if (speakingThis) {
            speech.tts.stop();
            speaking.setValue(Boolean.FALSE);
            speakingId.setValue("");
            return;
        }
        String id = idOf(reply);
        speaking.setValue(Boolean.TRUE);
        speakingId.setValue(id);
        SpeechCallback.speak(speech, reply.getText(), () -> {
            if (id.equals(speakingId.getValue())) {
                speaking.setValue(Boolean.FALSE);
                speakingId.setValue("");
            }
            return Unit.INSTANCE;
        });
    }
}
