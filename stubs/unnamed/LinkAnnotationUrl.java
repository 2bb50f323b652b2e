// Stand-in for androidx.compose.ui.text.LinkAnnotation.Url (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A link annotation that opens url. */
public final class LinkAnnotationUrl {
    public final String url;
    public final TextLinkStyles styles;

    public LinkAnnotationUrl(String url, TextLinkStyles styles) {
        this.url = url;
        this.styles = styles;
    }
}
