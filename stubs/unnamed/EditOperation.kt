// Stand-in for Compose text input's EditCommand; library code, not rebuilt: only the members the app's files call.
package unnamed

/** One edit applied to the editing buffer. */
interface EditOperation {
    fun apply(buffer: EditBuffer)
}
