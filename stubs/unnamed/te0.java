// Stand-in for a Compose animation easing curve (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An easing curve; nothing here animates. */
public final class te0 {
}
