package io.github.dranelin.astroai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConnectionPhase;
import unnamed.CrashReporter;
import unnamed.PairRequest;
import unnamed.ScreenDriver;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    private final AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();
    /**
     * Advances only the main looper by 50 ms, so that posted UI and LiveData work runs between
     * polls.
     */
    private final Runnable idle = () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    /**
     * Set only by the pairing test; stop() leaves it alone when it is null.
     */
    private Process computer;

    @After
    public void stop() throws Exception {
        app.engine.stopEngine();
        if (computer != null) {
            computer.destroy();
            // Gives the process up to five seconds to exit, so its port is free for the next test.
            computer.waitFor(5, TimeUnit.SECONDS);
        }
    }

    private MainActivity start() throws Exception {
        app.getPrefs().welcomeDone.set(true);
        // The app loads its engine from nativeLibraryDir, so this makes it start the binary from
        // the test's engine directory.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("astro.engine");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> app.getBackend().getPhase() == ConnectionPhase.Ready);
        return activity;
    }

    private void await(java.util.function.BooleanSupplier condition) throws Exception {
        // There is a 40 s real-time budget. Each round runs the looper for 50 ms, then sleeps 40
        // ms so background threads can progress, and an AssertionError ends the test on timeout.
        long end = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle.run();
            Thread.sleep(40);
        }
    }

    private static Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("astroai://pair?" + query));
    }

    @Test
    public void pairingLinkGivesAnOfferThatPairs() throws Exception {
        MainActivity activity = start();
        // Neither of these links may leave anything in the UI error slot. One has a seven-digit
        // code and the other names a different host; both are handled before any computer is
        // listening.
        activity.handleIntent(link("u=127.0.0.1:4173&c=1234567&n=Desk"));
        activity.handleIntent(link("u=203.0.113.5:4173&c=12345678&n=Desk"));
        assertNull(app.getUi().error.getValue());

        File root = Files.createTempDirectory("computer").toFile();
        computer = new ProcessBuilder(new File(System.getProperty("astro.engine"), "libastro_engine.so").getPath(),
                "--computer", "--port", "4173", "--password", "secret", "--code", "12345678", "--name", "Desk",
                "--root", root.getPath()).redirectErrorStream(true).start();
        // Blocks until the process writes its first output, so the link below is handled only
        // after the computer has started.
        computer.getInputStream().read(new byte[9]);
        // The name carries a percent-escaped byte between De and sk, yet the offer's name is
        // asserted to be Desk.
        activity.handleIntent(link("u=127.0.0.1:4173&c=12345678&n=De%07sk"));
        // The offer arrives through ui.error; the cast throws if anything other than a PairRequest
        // is there.
        PairRequest offer = (PairRequest) app.getUi().error.getValue();
        assertEquals(Collections.singletonList("127.0.0.1:4173"), offer.candidates);
        assertEquals("Desk", offer.name);
        ScreenDriver screen = ScreenDriver.of(activity);
        screen.settle(idle, 30);
        assertEquals("connect", app.getUi().route.getValue());
        screen.click("Pair");
        // Pairing finishes asynchronously; success is seen in the stored pcPaired, pcName and
        // connMode preferences.
        await(() -> app.getPrefs().pcPaired.get());
        assertEquals("Desk", app.getPrefs().pcName.get());
        assertEquals("pc", app.getPrefs().connMode.get());
    }

    @Test
    public void pendingCrashIsReportedOnceReadyOnlyWhenAllowed() throws Exception {
        // A crash file left from an earlier run is written before startup, so the app finds it on
        // launch.
        Files.write(CrashReporter.file.toPath(), "java.lang.IllegalStateException: boom\n\tat x.y(Z.java:1)".getBytes());
        app.getPrefs().crashReports.set(true);
        start();
        // Deleting the file is the first sign that the pending crash was handled.
        await(() -> !CrashReporter.file.exists());
        // A one-slot array lets the lambda hand out the last log it read.
        JSONArray[] reports = new JSONArray[1];
        await(() -> {
            reports[0] = Screens.log("reports");
            return reports[0].length() > 0;
        });
        assertTrue(reports[0].toString().contains("\"kind\":\"crash\""));
        assertTrue(reports[0].toString().contains("IllegalStateException: boom"));
    }

    @Test
    public void crashFileIsDroppedUnsentWhenReportsAreOff() throws Exception {
        // crashReports is never set in this test, so reporting stays off and the file should be
        // deleted without any send.
        Files.write(CrashReporter.file.toPath(), "java.lang.IllegalStateException: boom".getBytes());
        start();
        await(() -> !CrashReporter.file.exists());
        // Runs about a second of looper time so that a report, if one were sent, would have time
        // to reach the log.
        for (int i = 0; i < 20; i++) idle.run();
        assertEquals(0, Screens.log("reports").length());
        assertFalse(app.getPrefs().crashReports.get());
    }
}
