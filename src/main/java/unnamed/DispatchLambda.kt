package unnamed

class DispatchLambda(val delegate: suspend (Any?) -> Any?, val input: Any?, val scope: oy, val variant: Byte) :
    SuspendBlock() {
    override suspend operator fun invoke(arg: Any?): Any? {
        delegate(input)
        // The signal is sent only after delegate(input) returns; if it throws, none is sent.
        when (variant.toInt()) {
            0 -> nm.s(scope, PrimaryScopeSignal())
            else -> nm.s(scope, SecondaryScopeSignal())
        }
        return Unit
    }
}
