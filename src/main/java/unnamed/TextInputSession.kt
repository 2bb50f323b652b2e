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
    // The session runs on the owner when nothing is stored under inputSessionKey, else on the
    // handler stored there.
    if (locals[inputSessionKey] == null) {
        startInputSession(handler, session)
    }

    startInputSession(locals[inputSessionKey] as Owner, session)
}

suspend fun startInputSession(handler: Owner, session: Function2<Any?, Any?, Any?>): Nothing {
    val view = handler as AndroidComposeView
    view.J(session)
}
