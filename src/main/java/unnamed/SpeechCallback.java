package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.UtteranceProgressListener;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the live voice session has finished reading an answer aloud (kind 1): the session
 * listens again, through VoiceScreen.startListening (which returns at once once the session was
 * closed).
 */
public final class SpeechCallback implements Function0 {
    public final byte kind;
    public final MutableState listening;
    public final MutableState status;
    public final Context context;
    public final SpeechEngine speech;
    public final MutableState error;
    public final MutableState heard;
    public final ChatViewModel session;

    public SpeechCallback(MutableState listening, MutableState status, Context context, SpeechEngine speech, MutableState error, MutableState heard, ChatViewModel session, byte kind) {
        this.kind = kind;
        this.listening = listening;
        this.status = status;
        this.context = context;
        this.speech = speech;
        this.error = error;
        this.heard = heard;
        this.session = session;
    }

    @Override
    public Object invoke() {
        VoiceScreen.startListening(session, listening, status, error, speech, heard, context);
        return Unit.INSTANCE;
    }

    /** Reads text aloud and runs onDone on the main thread when the engine finished (or failed) speaking it. */
    public static void speak(SpeechEngine speech, String text, Function0 onDone) {
        speech.tts.setOnUtteranceProgressListener(progress(speech, onDone));
        speech.speak(text, null, null);
    }

    /** Hears the engine's utterance ends (or failures) and reports them on the main thread through finished. */
    static UtteranceProgressListener progress(SpeechEngine speech, Function0 onDone) {
        Handler main = new Handler(Looper.getMainLooper());
        return new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                main.post(() -> finished(speech, onDone));
            }

            @Override
            public void onError(String utteranceId) {
                main.post(() -> finished(speech, onDone));
            }
        };
    }

    /** The utterance ended: the engine no longer speaks, then onDone runs. */
    private static void finished(SpeechEngine speech, Function0 onDone) {
        speech.isSpeaking.setValue(Boolean.FALSE);
        onDone.invoke();
    }
}
