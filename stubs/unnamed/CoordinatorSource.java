// Stand-in for a Compose runtime internal (the composition a child context is made for); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The composition a child context is made for. */
public class CoordinatorSource {
}
