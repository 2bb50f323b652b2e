package unnamed

// The items of the notes, tasks, memory and reminders lists that AppDataStore keeps and saves.

/** A note; updatedAt is in epoch milliseconds. */
data class NoteItem(
  @JvmField val id: String = JsonUtils.newId(),
  @JvmField val title: String,
  @JvmField val body: String,
  @JvmField val updatedAt: Long = System.currentTimeMillis(),
)

/** A task; due is "yyyy-MM-dd" or "", priority is low, normal or high. */
data class TaskItem(
  @JvmField val id: String = JsonUtils.newId(),
  @JvmField val title: String,
  @JvmField val due: String = "",
  @JvmField val priority: String = "normal",
  @JvmField val done: Boolean = false,
  @JvmField val createdAt: Long = System.currentTimeMillis(),
)

/** A remembered fact. */
data class MemoryItem(
  @JvmField val id: String = JsonUtils.newId(),
  @JvmField val fact: String,
  @JvmField val at: Long = System.currentTimeMillis(),
)

/** A reminder due at [at] (epoch milliseconds); fired once its alarm went off. */
data class ReminderItem(
  @JvmField val id: String = JsonUtils.newId(),
  @JvmField val text: String,
  @JvmField val at: Long,
  @JvmField val fired: Boolean = false,
)
