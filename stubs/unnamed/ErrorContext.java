// Stand-in for androidx.compose.runtime.changelist.OperationErrorContext; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Where an operation's error is reported from. */
public interface ErrorContext {
}
