// Stand-in for ActivityResultRegistry.CallbackAndContract; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A registered result callback with the contract that parses its results. */
public final class RegisteredObserver {
    public final OnReady callback;
    public final ResultContract contract;

    public RegisteredObserver(OnReady callback, ResultContract contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
