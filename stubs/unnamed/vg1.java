// Stand-in for a Compose UI graphics type (obfuscated form: a paint); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** a paint. */
public class vg1 {
}
