// Stand-in for a Compose UI graphics type (obfuscated form: an offset); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** an offset. */
public class of {
}
