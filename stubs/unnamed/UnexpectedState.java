// Stand-in for kotlin.NoWhenBranchMatchedException as R8 left it; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Thrown when a value matches no branch. */
public final class UnexpectedState extends IllegalStateException {
}
