/*
 * Mutable per-stream holder for timing, retry count, response, request and a drawing scope.
 */
package unnamed;

public final class StreamState {
    public long lastUpdateTime = 0;
    public int retryCount = 0;
    public StreamResponse response;
    public FocusChain request;
    public final CanvasDrawScope buffer = new CanvasDrawScope();
}
