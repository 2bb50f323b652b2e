// Stand-in for a Compose UI internal change event (a request applied at once); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A request that is applied as soon as it arrives. */
public interface Event extends Request {
}
