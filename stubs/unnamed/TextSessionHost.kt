// Stand-in for a Compose UI platform text-input session host; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.view.View
import kotlinx.coroutines.awaitCancellation

/** The view a text-input session runs on; [a] keeps the session open until it is cancelled. */
class TextSessionHost(@JvmField val e: View) {
    suspend fun a(request: TextInputRequest): Nothing = awaitCancellation()
}
