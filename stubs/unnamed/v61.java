// Stand-in for a Compose UI graphics type (obfuscated form: a geometry); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** a geometry. */
public class v61 {
}
