// Stand-in for androidx.compose.ui.window.PopupPositionProvider; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Places a popup: its packed position from the anchor, window size, direction and content size. */
public interface PopupPositioner {
    long align(IntBounds anchorBounds, long windowSize, LayoutDir layoutDirection, long contentSize);
}
