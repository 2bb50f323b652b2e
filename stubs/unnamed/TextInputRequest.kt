// Stand-in for a Compose UI text-input request; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.view.View

/** A request to show the keyboard for [node] on [view]. */
class TextInputRequest(@JvmField val view: View, @JvmField val node: TextInputNodeRef, @JvmField val manager: ImeManagerRef)
