// Stand-in for androidx.customview.poolingcontainer.PoolingContainerListenerHolder; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The release listeners a view holds. */
public class ListenerHolder {
    public final java.util.ArrayList<ReleaseListener> listeners = new java.util.ArrayList<>();
}
