// Stand-in for Compose UI's semantics owner (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The semantics owner the autofill observer reads. */
public class go1 {
}
