// Stand-in for a Compose runtime internal (the effect coroutine context a composition context gives); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The effect coroutine context a composition context gives. */
public class ContextValue {
}
