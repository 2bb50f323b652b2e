// Stand-in for Compose foundation's key event modifier checks; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.view.KeyEvent

/** The modifier keys of an event as a mask: alt 1, ctrl 2, meta 4, shift 8. */
object KeyEvents {
    @JvmStatic fun modifierMask(event: KeyEvent): Int =
        (if (event.isAltPressed) 1 else 0) or (if (event.isCtrlPressed) 2 else 0) or
            (if (event.isMetaPressed) 4 else 0) or (if (event.isShiftPressed) 8 else 0)
}
