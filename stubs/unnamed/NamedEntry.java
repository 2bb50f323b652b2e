// Stand-in for the library value a ValueMapper key selector reads (its name); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An entry known by its name. */
public class NamedEntry {
    public final Object name;

    public NamedEntry(Object name) {
        this.name = name;
    }
}
