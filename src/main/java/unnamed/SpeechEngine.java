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
    }

    /** Reads text aloud, replacing what is being spoken. */
    public void speak(String text) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "astro-speak");
    }

    /** The voices the text-to-speech engine offers (empty until it is ready). */
    public java.util.List<android.speech.tts.Voice> getVoices() {
        java.util.Set<android.speech.tts.Voice> voices = ready ? tts.getVoices() : null;
        return voices == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(voices);
    }

    /**
     * Reads text aloud with the voice settings: the chosen voice (voice_name) when the engine has
     * it, and the given rate and pitch, or voice_rate and voice_pitch when they are null.
     */
    public void speak(String text, Float rate, Float pitch) {
        WorkspacePreferences prefs = AstroApp.instance.getPrefs();
        tts.setSpeechRate(rate != null ? rate : prefs.voiceRate.getFloat());
        tts.setPitch(pitch != null ? pitch : prefs.voicePitch.getFloat());
        String name = prefs.voiceName.get();
        for (android.speech.tts.Voice voice : getVoices()) {
            if (voice.getName().equals(name)) tts.setVoice(voice);
        }
        speak(text);
    }
}
