// Stand-in for the library suspend function that VoiceSessionContinuation resumes (the first commit calls it TableOps.process, a homonym of the view-tree helper); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.coroutines.Continuation;

/** The suspend function of VoiceSessionContinuation; nothing in the stand-in UI starts it. */
public final class SpeechProcess {
    private SpeechProcess() {
    }

    public static Object process(SpeechState state, float value, SpeechSource source, Object a, Object b, Continuation continuation) {
        throw new UnsupportedOperationException("not part of the UI stand-in");
    }
}
