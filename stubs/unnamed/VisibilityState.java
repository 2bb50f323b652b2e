// Stand-in for Compose animation's visibility states (EnterExitState.PostExit and the Open/Closed values the app's files pass); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Visibility of an animated element: shown (Open), hidden (Closed), or gone after its exit (PostExit). */
public enum VisibilityState {
    Open, Closed, PostExit
}
