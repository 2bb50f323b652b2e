/*
 * Runs a loopback HttpServer on a free port, points the static AstroApiClient.baseUrl and token at
 * it, and checks how sendRequest turns each answer into a JSONObject or an exception. One handler
 * serves every path: it records the X-Astro-Token header and picks the status and body by path.
 * start runs before each test, and stop resets both static fields to empty strings, so each test
 * begins from the same client state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AstroApiClientTest {
    private HttpServer server;
    /**
     * The handler writes this on the server's thread and the test thread reads it, so it is
     * volatile to make the write visible.
     */
    private volatile String seenToken;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, which is read back after start to build
        // baseUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            seenToken = ex.getRequestHeaders().getFirst("X-Astro-Token");
            String path = ex.getRequestURI().getPath();
            int code = 200;
            String body;
            switch (path) {
                case "/obj": body = "{\"a\":1}"; break;
                // The test expects this padded top-level array to come back under an "items" key
                // with two entries.
                case "/list": body = " [1,2] "; break;
                case "/plain": body = "ok"; break;
                case "/missing": code = 404; body = "{\"error\":\"No such page\"}"; break;
                // Any other path, such as /busy, gets 429 with no body, so the client has to
                // supply its own message.
                default: code = 429; body = ""; break;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // For HttpServer a length of -1 means no body, while 0 would mean a chunked body of
            // unknown length.
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        AstroApiClient.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        AstroApiClient.token = "tok";
    }

    @After
    public void stop() {
        server.stop(0);
        AstroApiClient.baseUrl = "";
        AstroApiClient.token = "";
    }

    private JSONObject get(String path) {
        return AstroApiClient.sendRequest("GET", path, null, 5000, Collections.emptyMap());
    }

    @Test
    public void parsesObjectsListsAndText() throws Exception {
        assertEquals(1, get("/obj").getInt("a"));
        assertEquals("tok", seenToken);
        assertEquals(2, get("/list").getJSONArray("items").length());
        assertEquals("ok", get("/plain").getString("text"));
    }

    @Test
    public void errorsCarryTheServerMessageOrAFallback() {
        try {
            get("/missing");
            fail();
        } catch (Exception e) {
            assertEquals("No such page", e.getMessage());
            assertEquals(404, ((ServerException) e).code);
        }
        try {
            get("/busy");
            fail();
        } catch (Exception e) {
            assertEquals("Too many requests right now", e.getMessage());
        }
    }

    @Test
    public void refusesWithoutBaseUrlAndPlainHttpToOutsideHosts() {
        AstroApiClient.baseUrl = "";
        try {
            get("/obj");
            fail();
        } catch (Exception e) {
            assertEquals("Not connected yet", e.getMessage());
        }
        // The host is put in reachabilityCache as FALSE before the call. The full http URL, given
        // in place of a path, must then be refused with a message that names the host.
        AstroApiClient.reachabilityCache.put("example.invalid", Boolean.FALSE);
        try {
            get("http://example.invalid/x");
            fail();
        } catch (Exception e) {
            assertEquals("Plain http is only allowed to this phone or your own network. Use https for example.invalid.", e.getMessage());
        }
    }
}
