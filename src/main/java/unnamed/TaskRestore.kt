package unnamed

/** Undo of complete_task: the task gets back the done state it had before. */
class TaskRestore(@JvmField val bridge: ViewBridge, @JvmField val wasDone: Boolean, @JvmField val task: TaskItem, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() {
        val tasks = bridge.workspace().tasks
        val index = tasks.indexOfFirst { it.id == task.id }
        if (index >= 0) {
            tasks[index] = tasks[index].copy(done = wasDone)
            bridge.workspace().saveTasks()
        }
    }
}
