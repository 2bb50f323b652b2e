// Stand-in for the Compose runtime's OperationErrorContext; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Where an operation reports the context of a failure. */
public interface Sink {
}
