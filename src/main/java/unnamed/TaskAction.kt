package unnamed

/**
 * Removes a task from the store: kind 0 is the undo of create_task, kind 1 the confirmed
 * delete_task, which returns the card's new title.
 */
class TaskAction(@JvmField val bridge: ViewBridge, @JvmField val task: TaskItem, @JvmField val kind: Byte) : () -> Any {
    override fun invoke(): Any {
        val store = bridge.workspace()
        store.tasks.removeAll { it.id == task.id }
        store.saveTasks()
        if (kind.toInt() == 0) return Unit
        return I18n.tr("Deleted task \u201c#\u201d", task.title)
    }
}
