// Stand-in for the body of a library HookedOperation; library code, not rebuilt: only the members the app's files call.
package unnamed

fun interface OperationBody {
    suspend fun execute(operation: HookedOperation)
}
