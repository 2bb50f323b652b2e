package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import io.github.dranelin.astroai.AstroApp;
import kotlin.jvm.functions.Function0;

/**
 * The UI state that the screens share: the route and settings tab, the chat draft, a pending
 * error or pair offer, the drawer and live-voice overlay flags, and the snackbar messages.
 */
public final class ShareHelper {
    public final Context app;
    public final Handler mainHandler;
    public final MutableState route;
    public final MutableState tab;
    /** The chat input's draft text. */
    public final MutableState message;
    /** An error text or a PairRequest offer that the connect screen shows. */
    public final MutableState error;
    /** True while the live-voice overlay shows. */
    public final MutableState loading;
    /** True while the drawer is open. */
    public final MutableState expanded;
    /** The snackbar messages, at most three. */
    public final SnapshotStateList scope;
    public int nextId;

    public ShareHelper(AstroApp app) {
        this.app = app;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.route = state("chat");
        this.tab = state("general");
        this.message = state("");
        this.error = state(null);
        this.loading = state(Boolean.FALSE);
        this.expanded = state(Boolean.FALSE);
        this.scope = new SnapshotStateList();
    }

    private static MutableState state(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** Runs the action on the main thread: at once when already there. */
    public void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run();
        else mainHandler.post(action);
    }

    /** Goes to a route ("chat", "notes", "settings:voice", "live"...) on the main thread. */
    public static void navigate(ShareHelper ui, String destination) {
        ui.runOnMain(() -> new DispatchAction(ui, destination, (byte) 23).invoke());
    }

    public void showMessage(String text) {
        showMessage(this, text, null, null, 0);
    }

    /**
     * Shows a snackbar message with an optional action. It stays 6500 ms with an action and
     * 3800 ms without; the last argument is unused.
     */
    public static void showMessage(ShareHelper ui, String text, String actionLabel, Function0 onAction, int flags) {
        ui.runOnMain(() -> {
            ToastMessage toast = new ToastMessage(ui.nextId++, text, null, actionLabel, onAction);
            ui.scope.add(toast);
            while (ui.scope.size() > 3) ui.scope.remove(0);
            ui.mainHandler.postDelayed(() -> ui.scope.remove(toast), actionLabel != null ? 6500L : 3800L);
        });
    }

    /** The address the Reader view opens next (set by the open_reader tool before switching). */
    public final MutableState readerUrl = state("");

    /**
     * Writes text as a file named name and offers it through the share sheet (SwitchTask 23:
     * FileProvider, SEND chooser); a failure is shown as a message.
     */
    public void saveFile(String name, String content) {
        runOnMain(() -> new SwitchTask(this, name, content.getBytes(java.nio.charset.StandardCharsets.UTF_8), (byte) 23).invoke());
    }

    /** Opens a link in the browser (ACTION_VIEW); a link nothing can open does nothing. (notesui) */
    public void openLink(String url) {
        try {
            app.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException ignored) {
        }
    }

    /** Puts text on the clipboard. (notesui) */
    public static void copyToClipboard(ShareHelper ui, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) ui.app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", text));
    }

    /** The file in the cache folder "shared" (the FileProvider's cache-path) that a shared file is written to. (notesui) */
    public java.io.File prepareShareFile(String name) {
        java.io.File dir = new java.io.File(app.getCacheDir(), "shared");
        dir.mkdirs();
        return new java.io.File(dir, name);
    }

    /** The MIME type for a file name's extension; application/octet-stream when unknown. (notesui) */
    public static String mimeTypeFor(String name) {
        String ext = kotlin.text.StringsKt.substringAfterLast(name, '.', "").toLowerCase(java.util.Locale.ROOT);
        String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type == null) type = java.net.URLConnection.guessContentTypeFromName(name);
        if (type == null && (ext.equals("md") || ext.equals("markdown"))) type = "text/markdown";
        return type != null ? type : "application/octet-stream";
    }
}
