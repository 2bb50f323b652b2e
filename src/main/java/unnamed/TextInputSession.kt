package unnamed

val inputSessionKey = a60(ck0(20), 1)

suspend fun establishTextInputSession(node: er0, session: y9): Nothing {
    if (!node.e.r) {
        sf.q("establishTextInputSession called from an unattached node")
    }
    val handler = nm.S(node)

    val locals = nm.R(node).E as za1
    // A session is started only when nothing is stored under inputSessionKey.
    if (mn.Y(locals, inputSessionKey) == null) {
        startInputSession(handler, session)
    }

    sf.s()
}

suspend fun startInputSession(handler: q81, session: td0): Nothing {
    val view = handler as t7
    view.J(session)
}
