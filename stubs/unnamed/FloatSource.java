// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A float value read on demand. */
public interface FloatSource {
    float value();
}
