package unnamed

// Waits for the state, hands any pending text and range to the session, then marks the state done.
fun resumeSession(state: b12): suspend () -> Unit = {
    state.t()
    val pending = state.f()
    if (pending != null) {
        val text = pending.first as String
        val range = (pending.second as TextRange).a
        val session = state.j
        // B is set even when nothing was pending or there is no session.
        if (session != null) {
            (session as oc1).d(text, range)
        }
    }
    state.B = true
}
