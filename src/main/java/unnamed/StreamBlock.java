/*
 * Returns AstroApiClient.sendRequest's result for a GET on path with the given read timeout, no
 * body and empty headers; scope and continuation go unused.
 */
package unnamed;

import java.util.Collections;

import kotlin.jvm.functions.Function2;

/** The body of AstroApiClient.streamRequest: one GET on the IO dispatcher. */
public final class StreamBlock implements Function2<Object, Object, Object> {
    public final String path;
    public final int readTimeoutMs;

    /**
     * completion is not stored.
     */
    public StreamBlock(String path, int readTimeoutMs, Object completion) {
        this.path = path;
        this.readTimeoutMs = readTimeoutMs;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return AstroApiClient.sendRequest("GET", path, null, readTimeoutMs, Collections.emptyMap());
    }
}
