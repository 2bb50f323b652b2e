// Stand-in for the input a Compose UI pointer modifier node is made with (its icon); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** What a hover icon node is given when made. */
public interface NodeInput {
}
