// Stand-in for a Compose internal state object passed to a library composable; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A token a library composable reads. */
public class ExecutionToken {
}
