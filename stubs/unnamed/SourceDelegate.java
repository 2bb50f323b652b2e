// Stand-in for the decay animation spec a fling behavior uses; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The fling's decay spec. */
public class SourceDelegate {
}
