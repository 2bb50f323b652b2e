// Stand-in for Compose text input's edit-command log formatter; library code, not rebuilt: only the members the app's files call.
package unnamed

/** One line of the failed-batch report: the failed command is marked with "> ". */
class CommandDescriber(@JvmField val failed: EditOperation?, @JvmField val owner: Any?) : (Any?) -> CharSequence {
    override fun invoke(command: Any?): CharSequence =
        (if (command === failed) " > " else "   ") + (command?.javaClass?.simpleName ?: "null")
}
