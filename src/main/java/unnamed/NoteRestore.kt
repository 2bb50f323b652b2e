package unnamed

/** Undo of append_note: the appended note gets its old body and time back. */
class NoteRestore(
    @JvmField val bridge: ViewBridge,
    @JvmField val updated: NoteItem,
    @JvmField val oldBody: String,
    @JvmField val note: NoteItem,
) : () -> Unit {
    override fun invoke() {
        val notes = bridge.workspace().notes
        val index = notes.indexOf(updated)
        if (index >= 0) {
            notes[index] = updated.copy(body = oldBody, updatedAt = note.updatedAt)
            bridge.workspace().saveNotes()
        }
    }
}
