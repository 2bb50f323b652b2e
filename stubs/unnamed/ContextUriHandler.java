// Stand-in for Compose foundation text-selection / scroll internals used by DispatchAction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Opens URIs through a context (the platform UriHandler). */
public class ContextUriHandler {
    public final android.content.Context context;

    public ContextUriHandler(android.content.Context context) {
        this.context = context;
    }
}
