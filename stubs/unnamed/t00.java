// Stand-in for a Compose UI listener marker interface (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A listener marker. */
public interface t00 {
}
