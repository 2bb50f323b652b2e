// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A multi-paragraph layout: line of an offset, line left and right edges. */
public interface mz0 {
    int d(int offset);

    float f(int line);

    float b(int line);
}
