package unnamed

/**
 * Undo of remember (kind 0: the saved MemoryItem is removed), forget (kind 1: the list of
 * forgotten MemoryItems comes back, newest first) and set_reminder (kind 2: the ReminderItem is
 * removed and the alarms rescheduled).
 */
class ItemRestore(@JvmField val bridge: ViewBridge, @JvmField val item: Any?, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() {
        val store = bridge.workspace()
        when (kind.toInt()) {
            0 -> {
                store.memory.remove(item as MemoryItem)
                store.saveMemory()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val restored = (store.memory + (item as List<MemoryItem>)).sortedByDescending { it.at }
                store.memory.clear()
                store.memory.addAll(restored)
                store.saveMemory()
            }
            else -> {
                store.reminders.remove(item as ReminderItem)
                store.saveReminders()
                (bridge.host as io.github.dranelin.astroai.AstroApp).getReminders().reschedule()
            }
        }
    }
}
