// Stand-in for a Compose internal reference passed to an action callback (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The reference an ActionListener is given. */
public class cm1 {
}
