// Stand-in for the Compose UI toolkit (a renderer, not rebuilt): an activity result launcher.
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the Compose UI toolkit (a renderer, not rebuilt): ActivityResultLauncher, made by
 * ft.h(contract, callback). launch(input) starts the contract's request; the answer goes to the
 * callback.
 */
public final class y2 {
    public final ft activity;
    public final int requestCode;
    public final ResultContract contract;
    @SuppressWarnings("rawtypes")
    public final Function1 callback;

    @SuppressWarnings("rawtypes")
    y2(ft activity, int requestCode, ResultContract contract, Function1 callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        activity.launch(this, input);
    }

    public void unregister() {
        activity.launchers.remove(requestCode);
    }
}
