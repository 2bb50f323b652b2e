// Stand-in for the parent data that marks a Compose text inline-content child (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Parent data of an inline text child. */
public class j22 {
}
