// Stand-in for androidx.compose.ui.layout.Measurable (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A child to measure: e = measure(constraints), k = its parent data. */
public interface Measurable {
    Placeable e(long constraints);

    Object k();
}
