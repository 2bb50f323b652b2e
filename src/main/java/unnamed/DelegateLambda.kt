/*
 * Wraps a Runnable as a one-argument suspend function; every variant just runs it and returns
 * Unit, whatever the argument.
 */
package unnamed

class DelegateLambda(val flow: Runnable, val variant: Byte) : suspend (Any?) -> Any? {
    override suspend operator fun invoke(arg: Any?): Any? {
        when (variant.toInt()) {
            0 -> flow.run()
            1 -> flow.run()
            else -> flow.run()
        }
        return Unit
    }
}
