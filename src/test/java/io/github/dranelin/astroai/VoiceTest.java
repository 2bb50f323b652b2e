/*
 * Drives the app's voice features under Robolectric: a live spoken conversation, dictation into
 * the message draft, and reading answers aloud. Each test calls start first, which registers a
 * recognition service with the package manager, sets the microphone permission, opens the main
 * screen and reports the text-to-speech engine as initialised. Only after that do the recogniser
 * and speech-engine shadows exist. Tests then push recognition results or errors through the
 * latest SpeechRecognizer shadow and check screen labels, spoken text and app state. The engine is
 * stopped after every test.
 */
package io.github.dranelin.astroai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.ScreenDriver;
import unnamed.UiNode;

/** Live voice, dictation and read aloud, with Robolectric's recogniser and text-to-speech as the system. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    /**
     * The Robolectric application cast to the app's own class; tests reach preferences, chat,
     * speech and UI state through it.
     */
    private final AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();
    /**
     * Assigned by start, so tap and check may only be used after start has run.
     */
    private ScreenDriver screen;

    @After
    public void stop() {
        app.engine.stopEngine();
    }

    /** The device has a speech recogniser and a ready text-to-speech engine; the microphone is granted or not. */
    private void start(boolean micGranted) {
        // A resolvable service for RecognitionService.SERVICE_INTERFACE is what lets the platform
        // report speech recognition as available; without it the app would find no recogniser.
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "speech.host";
        info.serviceInfo.name = "speech.host.Recogniser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), info);
        // The permission is set before the screen opens, so the app's first permission check
        // already sees the final state.
        if (micGranted) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        else shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        screen = Screens.start(app);
        // The engine is marked ready by calling its init listener with SUCCESS by hand; tts()
        // reads the last TextToSpeech built, so Screens.start must already have created one.
        tts().getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private void tap(String label) {
        screen.click(label);
        // Settling after every click lets the screen finish updating before the next assertion
        // reads it.
        screen.settle(Screens.IDLE, 20);
    }

    private void check(String label) throws Exception {
        // On failure the message adds Screens.why output for this app and screen.
        assertTrue(label + " not in\n" + Screens.why(app, screen), screen.shows(label));
    }

    private static ShadowTextToSpeech tts() {
        // Always the most recently constructed TextToSpeech, so it follows the app if a new engine
        // is built.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    private static SpeechRecognizer recogniser() {
        // Null until the app creates a recogniser, which the microphone test relies on; after a
        // restart it is a new instance, which the interrupt check compares.
        return ShadowSpeechRecognizer.getLatestSpeechRecognizer();
    }

    private static Bundle heard(String text) {
        Bundle bundle = new Bundle();
        // A one-element list under RESULTS_RECOGNITION, the key recognition listeners read matches
        // from.
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(text)));
        return bundle;
    }

    /**
     * Says text to the recogniser and runs the main looper one task at a time until the reply is
     * handed to text-to-speech; the engine then keeps speaking (its progress listener is held back
     * and returned) until the test ends the utterance.
     */
    private UtteranceProgressListener sayAndHearReply(String text) throws Exception {
        // Clearing first lets the loop below detect this reply and not the one spoken before.
        tts().clearLastSpokenText();
        shadowOf(recogniser()).triggerOnResults(heard(text));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // A 40-second wall-clock limit; if it passes without speech, the loop ends and the
        // caller's assertions report the missing reply.
        long end = System.currentTimeMillis() + 40000;
        while (tts().getLastSpokenText() == null && System.currentTimeMillis() < end) {
            // With no task queued, the loop sleeps 5 ms so other threads can post work and
            // advances the Robolectric clock 5 ms so delayed tasks fall due. Otherwise it runs a
            // single task, so speech is checked after each one.
            if (main.isIdle()) {
                Thread.sleep(5);
                ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            } else {
                main.runOneTask();
            }
        }
        // Taken before detaching so the test can later end the utterance itself by calling onDone.
        UtteranceProgressListener listener = tts().getUtteranceProgressListener();
        // With the listener detached, no further progress callbacks reach the app, so it stays in
        // its speaking state until the test acts.
        ShadowTextToSpeech.getLastTextToSpeechInstance().setOnUtteranceProgressListener(null);
        screen.settle(Screens.IDLE, 20);
        return listener;
    }

    @Test
    public void liveVoiceSendsWhatItHearsSpeaksTheReplyAndIsInterrupted() throws Exception {
        // French plus a named voice registered with the shadow; the test then expects an "fr-FR"
        // recogniser language and that voice in use.
        app.getPrefs().language.set("French");
        app.getPrefs().voiceName.set("fr-fr-x-test");
        ShadowTextToSpeech.addVoice(new Voice("fr-fr-x-test", Locale.FRANCE, 400, 200, false, null));
        start(true);
        tap("Talk live with A.S.T.R.O AI");
        check("Listening\u2026");
        // The app passes the chosen language to the recogniser as a language tag.
        assertEquals("fr-FR", shadowOf(recogniser()).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        UtteranceProgressListener speaking = sayAndHearReply("what **time** is it");
        // The spoken reply has no asterisks, while the chat's first message keeps the raw heard
        // text with them.
        assertEquals("You said: what time is it", tts().getLastSpokenText());
        assertEquals("fr-fr-x-test", tts().getCurrentVoice().getName());
        assertEquals("what **time** is it", app.getChat().getMessages().get(0).text());
        check("Speaking \u00b7 tap to interrupt");
        // Ending the utterance under the id "astro-speak" sends the session back to listening and
        // turns isSpeaking false.
        speaking.onDone("astro-speak");
        screen.settle(Screens.IDLE, 20);
        check("Listening\u2026");
        assertFalse((Boolean) app.getSpeech().isSpeaking.getValue());

        // Kept so the test can check that interrupting builds a new recogniser, not the same one.
        SpeechRecognizer before = recogniser();
        sayAndHearReply("and the date");
        check("Speaking \u00b7 tap to interrupt");
        // Tapping Talk while speaking stops text-to-speech and starts listening again.
        tap("Talk");
        assertTrue(tts().isStopped());
        check("Listening\u2026");
        assertNotSame(before, recogniser());

        // Pausing destroys the recogniser; Talk then brings listening back.
        tap("Pause");
        check("Paused \u00b7 tap to talk");
        assertTrue(shadowOf(recogniser()).isDestroyed());
        tap("Talk");
        check("Listening\u2026");

        // Leaving for the chat ends the live session: no listening label, loading false, route
        // "chat" and the recogniser destroyed.
        tap("Show the chat");
        assertFalse(screen.shows("Listening\u2026"));
        assertFalse((Boolean) app.getUi().loading.getValue());
        assertEquals("chat", app.getUi().route.getValue());
        assertTrue(shadowOf(recogniser()).isDestroyed());
    }

    @Test
    public void liveVoiceShowsARecogniserErrorResumesAndCloses() throws Exception {
        start(true);
        tap("Menu");
        UiNode sidebarLive = null; // the composer has a "Live voice" button too: the sidebar's comes last
        for (UiNode node : screen.nodes()) if ("Live voice".equals(node.contentDescription)) sidebarLive = node;
        while (sidebarLive.onClick == null) sidebarLive = sidebarLive.parent;
        sidebarLive.onClick.invoke();
        screen.settle(Screens.IDLE, 20);
        check("Listening\u2026");
        // ERROR_NETWORK has the value 2 in SpeechRecognizer, which is the number the error message
        // shows.
        shadowOf(recogniser()).triggerOnError(SpeechRecognizer.ERROR_NETWORK);
        screen.settle(Screens.IDLE, 20);
        check("Speech recognition failed (2)");
        check("Paused \u00b7 tap to talk");
        // Resuming with Talk clears the error text as well.
        tap("Talk");
        check("Listening\u2026");
        assertFalse(screen.shows("Speech recognition failed"));
        tap("Close");
        assertFalse(screen.shows("Listening\u2026"));
        assertFalse((Boolean) app.getUi().loading.getValue());
    }

    @Test
    public void liveVoiceWithoutTheMicrophoneAsksForItAndDoesNotListen() throws Exception {
        start(false);
        tap("Talk live with A.S.T.R.O AI");
        check("Voice input needs the microphone permission.");
        check("Paused \u00b7 tap to talk");
        // The host view's context is the activity, whose shadow records the permission request.
        Activity activity = (Activity) screen.host.getContext();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        // Null proves no recogniser was ever created.
        assertNull(recogniser());
    }

    @Test
    public void dictationFillsTheDraft() throws Exception {
        start(true);
        tap("Dictate");
        check("Stop dictation");
        // A partial result comes before the final one; only the final text is expected in the
        // draft.
        shadowOf(recogniser()).triggerOnPartialResults(heard("remind me"));
        shadowOf(recogniser()).triggerOnResults(heard("remind me to call Sam"));
        screen.settle(Screens.IDLE, 20);
        check("Send");
        boolean filled = false;
        // Every node is scanned, because the draft is found by its value and not by a label.
        for (UiNode node : screen.nodes()) filled |= "remind me to call Sam".equals(node.value);
        assertTrue(screen.dump(), filled);
    }

    @Test
    public void readAloudSpeaksAnAnswerAndTheSettingSpeaksNewAnswers() throws Exception {
        start(true);
        screen.type("Message A.S.T.R.O AI", "hello there");
        screen.settle(Screens.IDLE, 20);
        tap("Send");
        // Waits until the reply is shown and the chat is no longer busy.
        assertTrue(Screens.waitFor(() -> screen.shows("You said: hello there") && !app.getChat().isBusy()));
        // Nothing is spoken on its own while auto-speak is off.
        assertNull(tts().getLastSpokenText());
        tap("Read aloud");
        assertEquals("You said: hello there", tts().getLastSpokenText());

        tap("Menu");
        tap("Settings");
        tap("Chat");
        // This Settings, Chat toggle writes the voiceAutoSpeak preference.
        tap("Read answers aloud");
        assertTrue(app.getPrefs().voiceAutoSpeak.get());
        tap("Back");
        tap("Menu");
        tap("New chat");
        screen.type("Message A.S.T.R.O AI", "second question");
        screen.settle(Screens.IDLE, 20);
        tap("Send");
        // With auto-speak on, the new answer is spoken with no Read aloud tap.
        assertTrue(Screens.waitFor(() -> "You said: second question".equals(tts().getLastSpokenText())));
    }
}
