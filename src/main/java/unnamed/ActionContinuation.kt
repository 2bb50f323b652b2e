package unnamed

/** Passes [entid] to the handler [zn.i] of [lc]. */
fun deliverValue(lc: zn, site: ba0, entid: Any?): suspend oy.() -> Unit = {
    lc.i(site, entid)
}

/** Collects the values of [zn.h] in this scope. */
fun collectValues(lc: zn, site: ba0): suspend oy.() -> Unit = {
    val latest = mg1()
    lc.h.c(yn(latest, this, lc, site, 0.toByte()))
}
