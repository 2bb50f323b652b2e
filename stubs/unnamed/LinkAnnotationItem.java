// Stand-in for androidx.compose.ui.text.LinkAnnotation as its styles are read; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A link annotation with styles. */
public interface LinkAnnotationItem {
    LinkStyles styles();
}
