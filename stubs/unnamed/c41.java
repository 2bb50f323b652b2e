// Stand-in for the state object a Compose progress/animation composable is driven by (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The state a spinner is drawn from. */
public interface c41 {
}
