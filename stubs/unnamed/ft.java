// Stand-in for the Compose UI toolkit (a renderer, not rebuilt): the activity base.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Stand-in for the Compose UI toolkit (a renderer, not rebuilt): the activity base MainActivity
 * extends (ComponentActivity), kept to what is used: activity result launchers (h), a lifecycle
 * coroutine scope cancelled in onDestroy, and back handling through added callbacks.
 */
public class ft extends Activity {
    final SparseArray<y2> launchers = new SparseArray<>();
    private int nextRequestCode = 0x10000;
    private final List<Function0<?>> backCallbacks = new ArrayList<>();
    private CoroutineScope lifecycleScope;

    /** registerForActivityResult(contract, callback). */
    @SuppressWarnings("rawtypes")
    public final y2 h(ResultContract contract, Function1 callback) {
        y2 launcher = new y2(this, nextRequestCode++ & 0xffff, contract, callback);
        launchers.put(launcher.requestCode, launcher);
        return launcher;
    }

    void launch(y2 launcher, Object input) {
        Intent intent = launcher.contract.createIntent(this, input);
        if (ResultContract.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            String[] permissions = intent.getStringArrayExtra(ResultContract.EXTRA_PERMISSIONS);
            requestPermissions(permissions != null ? permissions : new String[0], launcher.requestCode);
        } else {
            startActivityForResult(intent, launcher.requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(int requestCode, int resultCode, Intent data) {
        y2 launcher = launchers.get(requestCode);
        if (launcher != null) launcher.callback.invoke(launcher.contract.parseResult(resultCode, data));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        deliver(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent data = new Intent()
                .putExtra(ResultContract.EXTRA_PERMISSIONS, permissions)
                .putExtra(ResultContract.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
        deliver(requestCode, RESULT_OK, data);
    }

    /** lifecycleScope: main-thread coroutines that end with the activity. */
    public final CoroutineScope getLifecycleScope() {
        if (lifecycleScope == null) {
            lifecycleScope = CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
        }
        return lifecycleScope;
    }

    /** OnBackPressedDispatcher.addCallback: the last one added handles back first. */
    public final void addBackCallback(Function0<?> callback) {
        backCallbacks.add(callback);
    }

    public final void removeBackCallback(Function0<?> callback) {
        backCallbacks.remove(callback);
    }

    @Override
    public void onBackPressed() {
        if (backCallbacks.isEmpty()) {
            super.onBackPressed();
        } else {
            backCallbacks.get(backCallbacks.size() - 1).invoke();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (lifecycleScope != null) CoroutineScopeKt.cancel(lifecycleScope, null);
        super.onDestroy();
    }

    /** ComponentActivity.fullyDrawnReporter, made on first use (read by FirstFrameExecutor). */
    public final kotlin.Lazy<DrawReporter> drawReporter = kotlin.LazyKt.lazy(DrawReporter::new);
}
