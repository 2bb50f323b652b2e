// Stand-in for androidx.compose.foundation.gestures.FlingBehavior (performFling in compiled form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** run(scope, velocity, continuation): flings with velocity and returns what is left of it. */
public interface Invocable {
    Object run(SubjectRef scope, float velocity, BaseSuspendTask continuation);
}
