// Stand-in for a Compose library element that ElementConverter converts; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An element to be converted. */
public class Element {
}
