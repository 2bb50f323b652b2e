// Stand-in for a shrunk library singleton made on first use; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The one shared instance, made by the first iterator. */
public final class SharedDefaults {
    public static SharedDefaults instance;
}
