// Stand-in for the Compose runtime's OperationArgContainer; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The arguments of one recorded operation. */
public interface Host {
    Object argument(int index);
}
