// Stand-in for androidx.compose.ui.layout.LayoutNodeSubcompositionsState; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The subcomposition state of a SubcomposeLayout node: its parent composition context and measure policy. */
public final class SubcomposeState {
    public Object compositionContext;
    public Object measurePolicy;
}
