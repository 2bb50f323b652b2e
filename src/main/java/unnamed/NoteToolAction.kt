package unnamed

/**
 * Removes a note from the store: kind 0 is the undo of create_note, kind 1 the confirmed
 * delete_note, which returns the card's new title.
 */
class NoteToolAction(@JvmField val bridge: ViewBridge, @JvmField val note: NoteItem, @JvmField val kind: Byte) : () -> Any {
    override fun invoke(): Any {
        val store = bridge.workspace()
        store.notes.removeAll { it.id == note.id }
        store.saveNotes()
        if (kind.toInt() == 0) return Unit
        return I18n.tr("Deleted note \u201c#\u201d", if (note.title.isEmpty()) "Untitled" else note.title)
    }
}
