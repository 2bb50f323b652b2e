// Stand-in for androidx.compose.ui.platform.AndroidComposeView (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed

import android.content.Context
import android.view.View

/** The compose view that owns the tree; [J] runs a text input session until cancelled. */
abstract class AndroidComposeView(context: Context) : View(context), Owner {
    abstract suspend fun J(session: Function2<Any?, Any?, Any?>): Nothing
}
