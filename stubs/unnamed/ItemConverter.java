// Stand-in for a Compose internal value factory interface; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Makes a value holder from a source. */
public interface ItemConverter {
    ValueHolder convert(RequestSource source);
}
