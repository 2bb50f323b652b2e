// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The enum switch map compiled for SelectionMode in the probe action. */
public final class ProbeSourceSwitchMap {
    public static final int[] $SwitchMap$unnamed$SelectionMode = {1, 2, 3};
}
