/*
 * Runnable that does one of three jobs chosen by the kind byte, casting owner, argument and extra
 * to fit each job. Kind 0 starts an action mode from a wb and closes the request when none starts.
 * Kind 1 loads EmojiCompat metadata through a font provider on the given executor. Any other kind
 * saves a string as a JSON file in an AppDataStore.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

import android.util.Log;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class TaskRunner implements Runnable {
    public final byte kind;
    public final Object owner;
    public final Object argument;
    public final Object extra;

    public TaskRunner(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.owner = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                wb toolbar = (wb) this.owner;
                tb callback = (tb) this.argument;
                ub request = (ub) this.extra;
                // A null result means no action mode started, and the request is then closed so it
                // does not stay open.
                toolbar.h = toolbar.a.startActionMode(new z90(callback), 1);
                if (toolbar.h == null) {
                    request.close();
                }
                break;
            }
            case 1: {
                m9 loader = (m9) this.owner;
                dn resultCallback = (dn) this.argument;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
                try {
                    gc0 fontProviderCache = StringPrefix.u(loader.a);
                    if (fontProviderCache == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    fc0 metadataRepoLoader = (fc0) fontProviderCache.a;
                    // The executor is set while holding the lock on c, before loading starts with
                    // a y60 that carries the callback and the executor.
                    synchronized (metadataRepoLoader.c) {
                        metadataRepoLoader.e = executor;
                    }
                    fontProviderCache.a.a(new y60(resultCallback, executor));
                } catch (Throwable th) {
                    resultCallback.W(th);
                    executor.shutdown();
                }
                return;
            }
            default: {
                AppDataStore store = (AppDataStore) this.owner;
                String name = (String) this.argument;
                String content = (String) this.extra;
                File path = store.fileFor(name);
                // The content is written to a .json.tmp sibling first, so a failed write leaves
                // the existing file at path untouched.
                File tmp = new File(store.storeDir, name.concat(".json.tmp"));
                try {
                    FilesKt.writeText(tmp, content, Charsets.UTF_8);
                    // If the rename reports failure, the target is deleted and the rename is tried
                    // once more.
                    if (!tmp.renameTo(path)) {
                        path.delete();
                        tmp.renameTo(path);
                    }
                } catch (Exception e) {
                    // Errors are logged with the file name and not rethrown, so the caller gets no
                    // signal that the save failed.
                    Log.e("AppDataStore", "Failed to save " + name, e);
                }
                break;
            }
        }
    }
}
