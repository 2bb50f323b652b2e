// Stand-in for the outsets a Compose graphics layer is drawn with; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A layer's outsets. */
public interface LayerOutsets {
}
