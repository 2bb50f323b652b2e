package unnamed;

// Stand-ins for the Compose text toolbar and EmojiCompat loader internals that TaskRunner's other
// two cases use. They are library code, not rebuilt: only the members TaskRunner calls, and no
// device font provider (StringPrefix.u finds none, so EmojiCompat loading reports a failure).

import android.content.Context;
import android.view.ActionMode;
import android.view.View;

/** The text toolbar: its view and the action mode it started. */
final class wb {
    View a;
    ActionMode h;
}

/** The toolbar's action callbacks. */
final class tb {
}

/** A toolbar request, closed when no action mode starts. */
final class ub {
    void close() {
    }
}

/** The floating action-mode callback that wraps tb. */
final class z90 extends ActionMode.Callback2 {
    final tb callback;

    z90(tb callback) {
        this.callback = callback;
    }

    @Override public boolean onCreateActionMode(ActionMode mode, android.view.Menu menu) { return false; }
    @Override public boolean onPrepareActionMode(ActionMode mode, android.view.Menu menu) { return false; }
    @Override public boolean onActionItemClicked(ActionMode mode, android.view.MenuItem item) { return false; }
    @Override public void onDestroyActionMode(ActionMode mode) { }
}

/** The EmojiCompat font-request loader: its context. */
final class m9 {
    Context a;
}

/** EmojiCompat's metadata repository. */
final class ii {
}

/** EmojiCompat's load callback: W on failure, X on success. */
abstract class dn {
    public abstract void W(Throwable throwable);

    public abstract void X(ii result);
}

/** The font-provider cache that a loader gets its metadata loader from. */
final class gc0 {
    fc0 a;
}

/** The metadata loader. */
final class fc0 {
    final Object c = new Object();
    Object e;

    void a(Runnable callback) {
        callback.run();
    }
}

/** The loader's completion runnable. */
final class y60 implements Runnable {
    y60(dn callback, java.util.concurrent.ThreadPoolExecutor executor) {
    }

    @Override
    public void run() {
    }
}

/** Finds the device's emoji font provider; there is none here. */
final class StringPrefix {
    static gc0 u(Context context) {
        return null;
    }
}
