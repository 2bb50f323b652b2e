// Stand-in for Compose foundation's text field scroll layout modifier (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function0;

/** A text field scroll layout: scroller position a, cursor offset b, transformed text c, layout result getter d. */
public class vg0 {
    public r02 a;
    public int b;
    public TransformedText c;
    public Function0 d;
}
