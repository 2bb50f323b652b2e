// Stand-in for Compose UI's rectangle list of node bounds (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Node bounds by id: a (id to node map), c (the packed bounds store) and d(node) (its index). */
public abstract class hg1 {
    public IdMap a;
    public s9 c;

    public abstract int d(UiNode node);

    /** androidx.collection IntObjectMap: b(id) is the value for id. */
    public interface IdMap {
        Object b(int id);
    }
}
