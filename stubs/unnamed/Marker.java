// Stand-in for the unused marker parameter of a Compose runtime recompose lambda; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A marker (no members are read). */
public interface Marker {
}
