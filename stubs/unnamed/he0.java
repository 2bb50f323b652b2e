// Stand-in for a Compose UI graphics type (obfuscated form: a draw scope); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** a draw scope. */
public class he0 {
}
