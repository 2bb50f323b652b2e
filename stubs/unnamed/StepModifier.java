// Stand-in for a Compose internal progress-indicator owner; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The owner a draw step renders for. */
public class StepModifier {
}
