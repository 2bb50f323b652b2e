/*
 * Runs one POST through AstroApiClient.sendRequest with the stored path, body and timeout, and
 * returns its result; the scope and continuation passed in are not used.
 */
package unnamed;

import java.util.Collections;

import org.json.JSONObject;

import kotlin.jvm.functions.Function2;

/** The body of AstroApiClient.postWithTimeout: one POST on the IO dispatcher. */
public final class PostBlock implements Function2<Object, Object, Object> {
    public final int timeoutMs;
    public final String path;
    public final JSONObject body;

    public PostBlock(int timeoutMs, Object completion, String path, JSONObject body) {
        this.timeoutMs = timeoutMs;
        this.path = path;
        this.body = body;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // A null body is sent as an empty JSON object.
        return AstroApiClient.sendRequest("POST", path, body == null ? new JSONObject() : body, timeoutMs, Collections.emptyMap());
    }
}
