// Stand-in for the library source object held by VoiceSessionContinuation's suspend frame; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Source the suspended SpeechProcess.process call keeps in its frame. */
public final class SpeechSource {
}
