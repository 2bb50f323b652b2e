package unnamed;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import io.github.dranelin.astroai.AstroApp;

/** Text-to-speech for spoken answers; the engine is started with the app. */
public final class SpeechEngine {
    public final Context context;
    public final TextToSpeech tts;
    public boolean ready;

    public SpeechEngine(AstroApp app) {
        this.context = app;
        this.tts = new TextToSpeech(app, status -> ready = status == TextToSpeech.SUCCESS);
        // Until a caller hands on its own, the end of an utterance only clears isSpeaking.
        tts.setOnUtteranceProgressListener(SpeechCallback.progress(this, () -> kotlin.Unit.INSTANCE));
    }

    /** Reads text aloud with the voice settings, replacing what is being spoken. */
    public void speak(String text) {
        speak(text, null, null);
    }

    /** The voices the text-to-speech engine offers (empty until it is ready). */
    public java.util.List<android.speech.tts.Voice> getVoices() {
        java.util.Set<android.speech.tts.Voice> voices = ready ? tts.getVoices() : null;
        return voices == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(voices);
    }

    /**
     * Reads text aloud with the voice settings: the chosen voice (voice_name) when the engine has
     * it, and the given rate and pitch, or voice_rate and voice_pitch when they are null; Markdown
     * is left out (spokenText).
     */
    public void speak(String text, Float rate, Float pitch) {
        WorkspacePreferences prefs = AstroApp.instance.getPrefs();
        tts.setSpeechRate(rate != null ? rate : prefs.voiceRate.getFloat());
        tts.setPitch(pitch != null ? pitch : prefs.voicePitch.getFloat());
        String name = prefs.voiceName.get();
        for (android.speech.tts.Voice voice : getVoices()) {
            if (voice.getName().equals(name)) tts.setVoice(voice);
        }
        isSpeaking.setValue(Boolean.TRUE);
        tts.speak(spokenText(text), TextToSpeech.QUEUE_FLUSH, null, "astro-speak");
    }
    // ---- live voice: speaking state, speech recognition (VoiceScreen) ----

    /** True from speak until stopSpeaking or the end of the utterance. */
    public final androidx.compose.runtime.MutableState isSpeaking =
            androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    /** The microphone level while listening, 0 to 1. */
    public final androidx.compose.runtime.MutableState rmsLevel =
            androidx.compose.runtime.SnapshotStateKt.mutableStateOf(0.0F, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    private android.speech.SpeechRecognizer recognizer;

    /**
     * Listens once with the system recognizer (locale tag or null for the device's): partial text
     * goes to onPartial, the final text (or "" when nothing was understood) to onResult, any other
     * failure to onError.
     */
    public void startListening(String locale, kotlin.jvm.functions.Function1 onPartial, kotlin.jvm.functions.Function1 onResult,
                               kotlin.jvm.functions.Function1 onError) {
        stopRecognition();
        recognizer = android.speech.SpeechRecognizer.createSpeechRecognizer(context);
        android.content.Intent intent = new android.content.Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL, android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(android.speech.RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        if (locale != null) intent.putExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE, locale);
        recognizer.setRecognitionListener(new android.speech.RecognitionListener() {
            public void onReadyForSpeech(android.os.Bundle params) { }
            public void onBeginningOfSpeech() { }
            public void onRmsChanged(float rmsdB) { rmsLevel.setValue(Math.max(0.0F, Math.min(1.0F, (rmsdB + 2.0F) / 12.0F))); }
            public void onBufferReceived(byte[] buffer) { }
            public void onEndOfSpeech() { }
            public void onError(int error) {
                rmsLevel.setValue(0.0F);
                if (error == android.speech.SpeechRecognizer.ERROR_NO_MATCH || error == android.speech.SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                    onResult.invoke("");
                } else {
                    onError.invoke(I18n.tr("Speech recognition failed (#)", error));
                }
            }
            public void onResults(android.os.Bundle results) {
                rmsLevel.setValue(0.0F);
                onResult.invoke(first(results));
            }
            public void onPartialResults(android.os.Bundle partialResults) { onPartial.invoke(first(partialResults)); }
            public void onEvent(int eventType, android.os.Bundle params) { }
        });
        recognizer.startListening(intent);
    }

    private static String first(android.os.Bundle results) {
        java.util.ArrayList<String> list = results == null ? null : results.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION);
        return list == null || list.isEmpty() ? "" : list.get(0);
    }

    /** Stops and releases the recognizer. */
    public void stopRecognition() {
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
            recognizer = null;
        }
        rmsLevel.setValue(0.0F);
    }

    /** Stops reading aloud. */
    public void stopSpeaking() {
        tts.stop();
        isSpeaking.setValue(Boolean.FALSE);
    }

    /** An answer as it is read aloud: code blocks, Markdown marks and link targets left out. */
    public static String spokenText(String text) {
        return text.replaceAll("(?s)```.*?```", " ").replaceAll("\\[([^\\]]*)\\]\\([^)]*\\)", "$1").replaceAll("[*_#>`]", "").trim();
    }
}
