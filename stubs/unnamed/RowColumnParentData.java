// Stand-in for androidx.compose.foundation.layout.RowColumnParentData (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A row/column child's parent data: its cross-axis alignment (c). */
public class RowColumnParentData {
    public CrossAxisAlignment c;
}
