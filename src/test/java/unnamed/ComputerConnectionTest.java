package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.github.dranelin.astroai.AstroApp;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class ComputerConnectionTest {
    private final AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();
    /**
     * Only the tests that start the computer process set this; stop checks it for null.
     */
    private Process computer;

    @After
    public void stop() throws Exception {
        app.engine.stopEngine();
        if (computer != null) Engines.stop(computer);
    }

    /**
     * Points the app's native library folder at the built engine and starts polling. Returns once
     * the connection is Ready and has at least one model.
     */
    private ComputerConnection startBuiltin() throws Exception {
        Engines.useBuiltEngine(app);
        ComputerConnection backend = app.getBackend();
        backend.startPolling();
        Engines.await(() -> backend.getPhase() == ConnectionPhase.Ready && !backend.getModels().isEmpty());
        return backend;
    }

    /**
     * Java cannot write a suspend lambda, so a plain Function2 taking the scope and the
     * continuation is cast and given to runBlocking. The lambda passes the continuation to the
     * suspend call, and runBlocking blocks the test thread until that call returns or throws.
     */
    private static Object run(kotlin.jvm.functions.Function2<Object, Object, Object> block) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (kotlin.jvm.functions.Function2) block);
    }

    @Test
    public void builtinEngineStartsAndTheClientUsesIt() throws Exception {
        startBuiltin();
        assertTrue(AstroApiClient.baseUrl.matches("http://127\\.0\\.0\\.1:\\d+"));
        assertTrue(AstroApiClient.token.matches("[0-9a-f]{64}"));
        // The stand-in checks X-Astro-Token on /api/status, so this answer proves the token is sent.
        JSONObject status = AstroApiClient.sendRequest("GET", "/api/status", null, 5000, Collections.emptyMap());
        assertEquals("0.0.1", status.getString("version"));
    }

    @Test
    public void engineExitIsShownAndCode75Restarts() throws Exception {
        startBuiltin();
        String firstUrl = AstroApiClient.baseUrl;
        AstroApiClient.sendRequest("POST", "/api/test/exit", new JSONObject().put("code", 75), 5000, Collections.emptyMap());
        // The wait requires a new baseUrl as well as LaunchReady, because LaunchReady alone could
        // still be the first launch; together they show the engine started again after exit code
        // 75.
        Engines.await(() -> app.engine.getStateFlow().getValue() instanceof LaunchReady && !AstroApiClient.baseUrl.equals(firstUrl));
        AstroApiClient.sendRequest("POST", "/api/test/exit", new JSONObject().put("code", 3), 5000, Collections.emptyMap());
        // With exit code 3 the engine ends in FailedResult instead of relaunching, and the
        // connection then reaches Failed with the same message.
        Engines.await(() -> app.engine.getStateFlow().getValue() instanceof FailedResult);
        assertEquals("The engine stopped (code 3).", ((FailedResult) app.engine.getStateFlow().getValue()).message);
        Engines.await(() -> app.getBackend().getPhase() == ConnectionPhase.Failed);
        assertEquals("The engine stopped (code 3).", app.getBackend().errorMessage.getValue());
    }

    @Test
    public void signInWithThePasswordStoresTheComputer() throws Exception {
        computer = Engines.startComputer();
        ComputerConnection backend = app.getBackend();
        SharedPreferences prefs = app.getSharedPreferences("astro", 0);
        try {
            run((scope, cont) -> backend.signIn("127.0.0.1:4173", "wrong", false, (kotlin.coroutines.Continuation) cont));
            fail();
        } catch (Exception e) {
            assertEquals("Wrong password", e.getMessage());
        }
        // A wrong password must leave no token stored.
        assertEquals("", prefs.getString("conn_pc_token", ""));
        run((scope, cont) -> backend.signIn("127.0.0.1:4173", "secret", false, (kotlin.coroutines.Continuation) cont));
        assertEquals("http://127.0.0.1:4173", prefs.getString("conn_pc_url", ""));
        assertEquals("pc", prefs.getString("conn_mode", ""));
        assertEquals(64, prefs.getString("conn_pc_token", "").length());
        Engines.await(() -> backend.getPhase() == ConnectionPhase.Ready);
    }

    @Test
    public void pairingStoresTheTokenAndNameAndBackToBuiltin() throws Exception {
        computer = Engines.startComputer();
        ComputerConnection backend = app.getBackend();
        List<String> candidates = Collections.singletonList("127.0.0.1:4173");
        try {
            run((scope, cont) -> backend.pairDevice(candidates, "11112222", (kotlin.coroutines.Continuation) cont));
            fail();
        } catch (Exception e) {
            assertEquals("Wrong pairing code", e.getMessage());
        }
        run((scope, cont) -> backend.pairDevice(candidates, "12345678", (kotlin.coroutines.Continuation) cont));
        WorkspacePreferences prefs = app.getPrefs();
        assertTrue(prefs.pcPaired.get());
        // Desk is the name the computer process was started with, so the stored name comes from
        // the paired computer.
        assertEquals("Desk", prefs.pcName.get());
        assertEquals(64, prefs.pcToken.get().length());
        Engines.await(() -> backend.getPhase() == ConnectionPhase.Ready);

        // Switching back needs the engine folder set for this test. The wait then requires both a
        // Ready connection and a launched engine, whose url must equal the client's baseUrl.
        Engines.useBuiltEngine(app);
        backend.useBuiltinMode();
        Engines.await(() -> backend.getPhase() == ConnectionPhase.Ready && app.engine.getStateFlow().getValue() instanceof LaunchReady);
        assertEquals("builtin", prefs.connMode.get());
        assertEquals(((LaunchReady) app.engine.getStateFlow().getValue()).url, AstroApiClient.baseUrl);
    }
}
