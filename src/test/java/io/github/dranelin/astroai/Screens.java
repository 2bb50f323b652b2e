package io.github.dranelin.astroai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;

import org.robolectric.Robolectric;

import unnamed.AstroApiClient;
import unnamed.ConnectionPhase;
import unnamed.ScreenDriver;

/** Starts MainActivity on the built-in engine stand-in, past the welcome, and waits on the main looper. */
final class Screens {
    static final Runnable IDLE = () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

    private Screens() {
    }

    /** MainActivity with the welcome done, once the connection is Ready. */
    static ScreenDriver start(AstroApp app) {
        clearFileProviderRoots();
        app.getPrefs().welcomeDone.set(true);
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("astro.engine");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> app.getBackend().getPhase() == ConnectionPhase.Ready);
        ScreenDriver screen = ScreenDriver.of(activity);
        screen.settle(IDLE, 40);
        return screen;
    }

    /** Like start, on an engine stand-in whose /api/status lists these models (ASTRO_MODELS). */
    static ScreenDriver startWithModels(AstroApp app, String models) throws IOException {
        String real = System.getProperty("astro.engine");
        File dir = Files.createTempDirectory("engine").toFile();
        File script = new File(dir, "libastro_engine.so");
        Files.writeString(script.toPath(), "#!/bin/sh\nASTRO_MODELS=" + models + " exec '" + real + "/libastro_engine.so' \"$@\"\n");
        if (!script.setExecutable(true)) throw new IOException("cannot run " + script);
        System.setProperty("astro.engine", dir.getPath());
        try {
            return start(app);
        } finally {
            System.setProperty("astro.engine", real);
        }
    }

    /** The screen's tree and the app's crash file, for a failure message. */
    static String why(AstroApp app, ScreenDriver screen) {
        File crash = new File(app.getFilesDir(), "crash.txt");
        try {
            return screen.dump() + (crash.exists() ? "\n" + Files.readString(crash.toPath()) : "");
        } catch (IOException e) {
            return screen.dump();
        }
    }

    /** What the engine stand-in logged under name (requests, reports, feedback, ...). */
    static JSONArray log(String name) {
        return AstroApiClient.sendRequest("GET", "/api/test/log?name=" + name, null, 5000, Collections.emptyMap())
                .optJSONArray("items");
    }

    /** Bodies the stand-in received on path, one a line, in order. */
    static String sent(String path) {
        JSONArray items = log("requests");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < items.length(); i++) {
            if (items.optJSONObject(i).optString("path").equals(path)) out.append(items.optJSONObject(i).optString("body")).append('\n');
        }
        return out.toString();
    }

    /** FileProvider keeps each authority's roots in a static map: drop an earlier test's app folders. */
    private static void clearFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (at most 40 s); true when it does. */
    static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            IDLE.run();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
