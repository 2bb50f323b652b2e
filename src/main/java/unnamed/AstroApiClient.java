/*
 * Talks to a JSON HTTP server whose root is held in baseUrl, and sends token as a header on
 * requests under that root. The suspending entry points (postWithTimeout, post, streamRequest,
 * uploadFile) hand their work to block objects that run on the IO dispatcher, and streamFlow wraps
 * a callback flow on the same dispatcher. sendRequest is the blocking path: resolveUrl turns a
 * relative path into a full URL, openConnection checks the scheme and sets headers, the body is
 * written as JSON, and the reply is parsed by parseJsonBody or turned into a ServerException by
 * toHttpError. baseUrl must be set before any relative path is used, and reachabilityCache is
 * shared by every caller.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class AstroApiClient {

    /**
     * Root URL that resolveUrl puts in front of relative paths; while it is empty, resolveUrl
     * throws. It is volatile so a value written on one thread is seen by request threads.
     */
    public static volatile String baseUrl = "";
    /**
     * Sent as a header only when it is non-empty and only on URLs under baseUrl; see
     * openConnection.
     */
    public static volatile String token = "";

    // Per host: whether plain http is allowed to it
    public static final ConcurrentHashMap reachabilityCache = new ConcurrentHashMap();

    /**
     * Suspends the caller while a PostBlock built from the timeout, path and body runs on the IO
     * dispatcher.
     */
    public static Object postWithTimeout(final int timeoutMs, final Continuation cont, final String path, final JSONObject body) {
        return BuildersKt.withContext(Dispatchers.getIO(), new PostBlock(timeoutMs, null, path, body), cont);
    }

    /**
     * When bit 2 of flags is set, the given body is replaced by an empty JSON object (for example
     * with flags 2 or 6); other bits have no effect. The timeout is fixed at 120000 ms.
     */
    public static Object post(int flags, Continuation continuation, String path, JSONObject body) {

        if ((flags & 2) != 0) {
            body = new JSONObject();
        }

        return postWithTimeout(120000, continuation, path, body);
    }

    /**
     * Blocking request. headers must be a non-null map of String to String; it is applied after
     * openConnection's headers, so an entry with the same name as Accept overrides it. A null body
     * sends no content, and any non-2xx status becomes the ServerException from toHttpError. Every
     * failure, checked ones included, leaves through sneakyThrow without being wrapped.
     */
    public static JSONObject sendRequest(final String method,
                                         final String path,
                                         final JSONObject body,
                                         final int readTimeoutMs,
                                         final Map headers) {
        try {
            String urlStr = resolveUrl(path);
            HttpURLConnection conn = openConnection(urlStr, method, readTimeoutMs, false);
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                conn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            try {
                if (body != null) {
                    conn.setDoOutput(true);
                    // This is set after the caller's headers, so a body always goes out as UTF-8
                    // JSON, whatever Content-Type the caller passed.
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    try {
                        byte[] bytes = body.toString().getBytes(Charsets.UTF_8);
                        out.write(bytes);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(out, th);
                        }
                    }
                    out.close();
                }
                // getResponseCode sends the request if it has not been sent yet, then blocks until
                // the status arrives.
                int code = conn.getResponseCode();
                // Only 200 to 299 count as success. For example, a 204 with an empty body parses
                // to an empty object.
                if (200 <= code && code < 300) {
                    String text = readStream(conn.getInputStream());
                    return parseJsonBody(text);
                } else {
                    throw toHttpError(conn, code);
                }
            } finally {
                // Runs on success and on every thrown error, so the connection is released on each
                // path out of the inner block.
                conn.disconnect();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs a StreamBlock for the path and read timeout on the IO dispatcher, suspending the caller
     * until it completes.
     */
    public static Object streamRequest(final String path, final int readTimeoutMs, final Continuation cont) {
        return BuildersKt.withContext(Dispatchers.getIO(), new StreamBlock(path, readTimeoutMs, null), cont);
    }

    /**
     * Builds an UploadBlock from the arguments and runs it on the IO dispatcher, suspending the
     * caller meanwhile.
     */
    public static Object uploadFile(String path, File file, String filename, JSONObject payload, Continuation $completion) {
        UploadBlock uploadBlock = new UploadBlock(path, file, filename, payload, null);
        CoroutineContext ioContext = Dispatchers.getIO();
        return BuildersKt.withContext(ioContext, uploadBlock, $completion);
    }

    /**
     * The returned flow is cold: the FlowBlock producer starts only when the flow is collected,
     * and flowOn moves that work to the IO dispatcher.
     */
    public static Flow streamFlow(final String path, final JSONObject body) {
        FlowBlock producer = new FlowBlock(path, body, null, (byte) 7);
        EmptyCoroutineContext noContext = EmptyCoroutineContext.INSTANCE;
        Flow chfl = FlowKt.callbackFlow(producer);
        Flow flowResult = chfl;
        CoroutineContext effectiveContext = Dispatchers.getIO();
        // flowOn refuses contexts that hold a Job, so the same check is made here; it fails with
        // IllegalArgumentException before any flow is returned.
        if (effectiveContext.get(Job.Key) != null) {
            String message = ("Flow context cannot contain job in it. Had " + effectiveContext).toString();
            throw new IllegalArgumentException(message);
        }
        // flowOn with an empty context would change nothing, so in that case the plain flow is
        // returned.
        if (effectiveContext == noContext) {
            return chfl;
        }
        flowResult = FlowKt.flowOn(chfl, effectiveContext);
        return flowResult;
    }

    /**
     * Surrounding whitespace is trimmed first. A blank body gives {}, an array such as [1,2] gives
     * {"items":[1,2]}, and any other text such as ok gives {"text":"ok"}.
     */
    public static JSONObject parseJsonBody(String text) throws JSONException {
        String s = StringsKt.trim((CharSequence) text).toString();
        if (s.length() == 0) return new JSONObject();
        // A body that starts with a brace but is not valid JSON throws JSONException instead of
        // falling back to text.
        if (StringsKt.startsWith(s, "{", false)) return new JSONObject(s);
        if (StringsKt.startsWith(s, "[", false)) {
            JSONObject wrap = new JSONObject().put("items", new JSONArray(s));
            return wrap;
        }
        JSONObject wrap = new JSONObject().put("text", s);
        return wrap;
    }

    public static String resolveUrl(String path) {
        try {
            if (StringsKt.startsWith(path, "http://", false)) return path;
            if (StringsKt.startsWith(path, "https://", false)) return path;
            if (baseUrl.length() == 0) throw new ServerException("Not connected yet");
            return baseUrl + path;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Loopback, site-local and link-local addresses, plus 100.64.0.0/10 and fc00::/7
    public static boolean isLocalAddress(InetAddress address) {
        if (!address.isLoopbackAddress() && !address.isSiteLocalAddress() && !address.isLinkLocalAddress()) {
            byte[] raw = address.getAddress();
            if (address instanceof Inet4Address) {
                return (raw[0] & 255) == 100 && (raw[1] & 192) == 64;
            }
            if (address instanceof Inet6Address) {
                // Keeps the top seven bits: a first byte of 0xFC or 0xFD passes, for example 0xFD
                // & 0xFE = 0xFC.
                return (raw[0] & 254) == 252;
            }
            return false;
        }
        return true;
    }

    /**
     * Checks the scheme and builds an HttpURLConnection with the given method and read timeout,
     * redirects followed and caches off. It adds client and token headers for URLs under baseUrl.
     * stream chooses text/event-stream instead of application/json for Accept. Nothing is sent
     * here; callers write the body and read the response.
     */
    public static HttpURLConnection openConnection(String url, String method, int readTimeoutMs, boolean stream) {
        try {
            URL urlObj = new URL(url);
            String protocol = urlObj.getProtocol();
            // Only https and http get past this; any other scheme, for example ftp, throws
            // ServerException.
            if (!Intrinsics.areEqual(protocol, "https")) {
                if (!Intrinsics.areEqual(protocol, "http")) {
                    throw new ServerException("Unsupported address: " + urlObj.getProtocol());
                }
                // Plain http only when every address of the host is local
                String host = urlObj.getHost();
                // A cached answer skips DNS. Absent means the host has not been checked yet or its
                // last lookup failed.
                Object obj = reachabilityCache.get(host);
                if (obj == null) {
                    boolean allowPlainHttp = false;
                    boolean lookupFailed = false;
                    try {
                        InetAddress[] inetAddresses = InetAddress.getAllByName(urlObj.getHost());
                        // An empty lookup result leaves allowPlainHttp false. Otherwise a single
                        // non-local address is enough to refuse the whole host.
                        if (inetAddresses.length != 0) {
                            allowPlainHttp = true;
                            for (InetAddress address : inetAddresses) {
                                if (!isLocalAddress(address)) {
                                    allowPlainHttp = false;
                                    break;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                        allowPlainHttp = false;
                        lookupFailed = true;
                    }
                    obj = Boolean.valueOf(allowPlainHttp);
                    // Failed lookups are not cached, so a later call can retry. putIfAbsent keeps
                    // the first answer stored when threads race, and this call then uses the
                    // stored answer.
                    Object previous = lookupFailed ? null : reachabilityCache.putIfAbsent(host, obj);
                    if (previous != null) {
                        obj = previous;
                    }
                }
                // A refusal throws before any connection is opened.
                if (!(((Boolean) obj).booleanValue())) {
                    throw new ServerException(MessageFormatter.format("Plain http is only allowed to this phone or your own network. Use https for ", urlObj.getHost(), "."));
                }
            }

            URLConnection selection = urlObj.openConnection();
            HttpURLConnection conn = (HttpURLConnection) selection;
            conn.setRequestMethod(method);
            // The connect timeout is fixed at 10000 ms, whatever readTimeoutMs is.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(readTimeoutMs);
            conn.setInstanceFollowRedirects(true);
            conn.setUseCaches(false);

            conn.setRequestProperty("Accept", stream ? "text/event-stream" : "application/json");
            // Each volatile field is read once, so the check and the header use the same value
            // within this call.
            String base = baseUrl;
            String authToken = token;
            if (base.length() > 0) {
                // The URL must continue past baseUrl with a slash, so a URL equal to baseUrl
                // alone, or one on another server, gets neither header. For example, baseUrl B
                // matches B/chat only.
                boolean isSameOrigin = StringsKt.startsWith(url, base + "/", false);
                if (isSameOrigin) {

                    conn.setRequestProperty("X-Astro-Client", "android");
                    if (authToken.length() > 0) {
                        conn.setRequestProperty("X-Astro-Token", authToken);
                    }
                }
            }
            return conn;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null stream gives an empty string. Otherwise all bytes are read as UTF-8, and the stream
     * is closed both after success and after a failure.
     */
    public static String readStream(InputStream stream) throws IOException {
        if (stream == null) return "";
        String string;
        try {
            string = new String(ByteStreamsKt.readBytes(stream), Charsets.UTF_8);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(stream, th);
            }
        }
        stream.close();
        return string;
    }

    /**
     * Builds the error without throwing it. A failed read or parse of the error body falls back to
     * an empty object, so a message can always be chosen.
     */
    public static ServerException toHttpError(HttpURLConnection conn, int code) {
        JSONObject body;
        try {
            InputStream errorStream = conn.getErrorStream();
            String readStream = readStream(errorStream);
            body = parseJsonBody(readStream);
        } catch (Exception e) {
            body = new JSONObject();
        }
        // Uses the text of error, else of message, else a phrase chosen by status: 401, 403, 404
        // and 429 have their own, and any other code, for example 500, gets a generic one
        // containing the number.
        String s = JsonUtils.text(body, "error", Integer.MAX_VALUE);
        if (s.length() == 0) {
            s = JsonUtils.text(body, "message", Integer.MAX_VALUE);
        }
        if (s.length() == 0) {
            if (code != 401) {
                if (code != 429) {
                    if (code != 403) {
                        if (code != 404) {
                            s = MessageFormatter.format("Request failed (", code, ")");
                        } else s = "Not found";
                    } else s = "Not allowed";
                } else s = "Too many requests right now";
            } else s = "Sign in again (session ended)";
        }
        return new ServerException(s, code);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
