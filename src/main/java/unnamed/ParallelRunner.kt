package unnamed

class ParallelRunner(private val kind: Byte, private val session: SessionRef, private val source: ShareHelper) {
    suspend fun execute() {
        // Both kinds cross-wire: one side's flow feeds the other's handler.
        if (kind == 0) {
            ColorOps.observe(Probe(source, 9)).collect(EventHandler(session, 2))
        } else {
            ColorOps.observe(Reader(session, 1)).collect(EventHandler(source, 3))
        }
    }
}
