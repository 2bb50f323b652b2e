// Stand-in for androidx.compose.runtime.changelist.OperationArgContainer; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The object arguments of an operation, by index. */
public interface OpArgs {
    Object get(int index);
}
