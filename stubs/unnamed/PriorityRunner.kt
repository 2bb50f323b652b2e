// Stand-in for Compose foundation's DraggableState.drag(priority, block); library code, not rebuilt: only the members the app's files call.
package unnamed

/** Runs a drag block under a mutate priority. */
interface PriorityRunner {
    suspend fun runWithPriority(priority: InputPriority, block: DragBlock)
}
