// Stand-in for androidx.compose.ui.semantics.SemanticsConfiguration; library code, not rebuilt: only the members the app's files call.
package unnamed

/** Semantics settings; [clearsChildren] hides the children's semantics. */
class SemanticsConfigRef {
    @JvmField var clearsChildren: Boolean = false
}
