// Stand-in for androidx.activity.result.ActivityResultCallback; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Receives a parsed activity result. */
public interface OnReady {
    void accept(Object result);
}
