package unnamed

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.staticCompositionLocalOf

val inputSessionKey = staticCompositionLocalOf<Any?> { null }

suspend fun establishTextInputSession(node: PlatformTextInputModifierNode, session: Function2<Any?, Any?, Any?>): Nothing {
    if (!node.e.r) {
        throw IllegalStateException("establishTextInputSession called from an unattached node")
    }
    val handler = nm.S(node)

    val locals = nm.R(node).locals as CompositionLocalMap
    // A session is started only when nothing is stored under inputSessionKey.
    if (locals[inputSessionKey] == null) {
        startInputSession(handler, session)
    }

    throw IllegalStateException("no text input session was started")
}

suspend fun startInputSession(handler: Owner, session: Function2<Any?, Any?, Any?>): Nothing {
    val view = handler as AndroidComposeView
    view.J(session)
}
