// Stand-in for the runtime's persistent CompositionLocal map as a composition context keeps it; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The CompositionLocal values a context provides; DEFAULT is the empty one. */
public class CoordinatorScope {
    public static final CoordinatorScope DEFAULT = new CoordinatorScope();
}
