// Stand-in for Compose foundation's MappedKeys; library code, not rebuilt: only the members the app's files call.
package unnamed

import android.view.KeyEvent

/** The keys the text key mapping looks at, as [Keys] values; "Secondary" keys are the number pad ones. */
object KeyCodes {
    @JvmStatic fun matches(key: Long, expected: Long): Boolean = key == expected

    @JvmField val selectAllLetter = Keys.fromKeyCode(KeyEvent.KEYCODE_A)
    @JvmField val copyLetter = Keys.fromKeyCode(KeyEvent.KEYCODE_C)
    @JvmField val deleteLetter = Keys.fromKeyCode(KeyEvent.KEYCODE_H)
    @JvmField val pasteLetter = Keys.fromKeyCode(KeyEvent.KEYCODE_V)
    @JvmField val cutLetter = Keys.fromKeyCode(KeyEvent.KEYCODE_X)
    @JvmField val redoLetter = Keys.fromKeyCode(KeyEvent.KEYCODE_Y)
    @JvmField val undoLetter = Keys.fromKeyCode(KeyEvent.KEYCODE_Z)
    @JvmField val deselectLetter = Keys.fromKeyCode(KeyEvent.KEYCODE_BACKSLASH)
    @JvmField val left = Keys.fromKeyCode(KeyEvent.KEYCODE_DPAD_LEFT)
    @JvmField val right = Keys.fromKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT)
    @JvmField val up = Keys.fromKeyCode(KeyEvent.KEYCODE_DPAD_UP)
    @JvmField val down = Keys.fromKeyCode(KeyEvent.KEYCODE_DPAD_DOWN)
    @JvmField val center = Keys.fromKeyCode(KeyEvent.KEYCODE_DPAD_CENTER)
    @JvmField val pageUp = Keys.fromKeyCode(KeyEvent.KEYCODE_PAGE_UP)
    @JvmField val pageDown = Keys.fromKeyCode(KeyEvent.KEYCODE_PAGE_DOWN)
    @JvmField val home = Keys.fromKeyCode(KeyEvent.KEYCODE_MOVE_HOME)
    @JvmField val end = Keys.fromKeyCode(KeyEvent.KEYCODE_MOVE_END)
    @JvmField val insert = Keys.fromKeyCode(KeyEvent.KEYCODE_INSERT)
    @JvmField val enter = Keys.fromKeyCode(KeyEvent.KEYCODE_ENTER)
    @JvmField val backspace = Keys.fromKeyCode(KeyEvent.KEYCODE_DEL)
    @JvmField val delete = Keys.fromKeyCode(KeyEvent.KEYCODE_FORWARD_DEL)
    @JvmField val paste = Keys.fromKeyCode(KeyEvent.KEYCODE_PASTE)
    @JvmField val cut = Keys.fromKeyCode(KeyEvent.KEYCODE_CUT)
    @JvmField val copy = Keys.fromKeyCode(KeyEvent.KEYCODE_COPY)
    @JvmField val tab = Keys.fromKeyCode(KeyEvent.KEYCODE_TAB)
    @JvmField val leftSecondary = Keys.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_4)
    @JvmField val rightSecondary = Keys.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_6)
    @JvmField val upSecondary = Keys.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_8)
    @JvmField val downSecondary = Keys.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_2)
    @JvmField val pageUpSecondary = Keys.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_9)
    @JvmField val pageDownSecondary = Keys.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_3)
    @JvmField val homeSecondary = Keys.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_7)
    @JvmField val endSecondary = Keys.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_1)
    @JvmField val insertSecondary = Keys.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_0)
    @JvmField val enterSecondary = Keys.fromKeyCode(KeyEvent.KEYCODE_NUMPAD_ENTER)
}
