// Stand-in for androidx.compose.ui.text.LinkAnnotation.Url (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A link annotation that opens url. */
public final class ts0 {
    public final String url;
    public final e22 styles;

    public ts0(String url, e22 styles) {
        this.url = url;
        this.styles = styles;
    }
}
