/*
 * Link callback that opens its stored url through the static open. Other callers, such as
 * SupportAction, call open directly. The kind is stored but not read here.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import io.github.dranelin.astroai.AstroApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Opens a web address in the browser (a link row or chip); with no browser, says so. */
public final class UrlOpener implements Function0 {
    public final String url;
    public final byte kind;

    public UrlOpener(String url, byte kind) {
        this.url = url;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        open(url);
        return Unit.INSTANCE;
    }

    public static void open(String url) {
        AstroApp app = AstroApp.instance;
        try {
            // The start comes from the application object rather than an activity, and Android
            // requires FLAG_ACTIVITY_NEW_TASK in that case.
            app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // Only a missing handler is caught. The url is filled into the message's #
            // placeholder.
            app.getUi().showMessage(I18n.tr("No app can open #", url));
        }
    }
}
