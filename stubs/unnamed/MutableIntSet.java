// Stand-in for androidx.collection.MutableIntSet (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A set of node ids. */
public final class MutableIntSet {
}
