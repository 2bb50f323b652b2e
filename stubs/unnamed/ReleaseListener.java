// Stand-in for androidx.customview.poolingcontainer.PoolingContainerListener; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Told when its view pooling container releases it. */
public interface ReleaseListener {
    void onRelease();
}
