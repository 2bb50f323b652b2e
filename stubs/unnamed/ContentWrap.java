// Stand-in for a Compose internal holder of a content slot and its inheritance key; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A slot and the key it is provided under. */
public class ContentWrap {
    public Object slot;
    public Object key;
}
