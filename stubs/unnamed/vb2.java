// Stand-in for a Compose library value passed through unchanged by a converter (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An opaque value. */
public final class vb2 {
}
