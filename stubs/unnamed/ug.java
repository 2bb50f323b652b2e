// Stand-in for a Compose UI focus-listener base class (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Base of the autofill visibility observer. */
public abstract class ug {
}
