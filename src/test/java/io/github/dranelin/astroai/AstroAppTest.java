/*
 * Tests the application object: startup builds its services and reloads saved chats, the UI
 * language comes from the stored setting or falls back to the system locale, and an uncaught
 * exception is written to the crash file. Every test uses the shared Robolectric application, and
 * the JVM default locale is restored after each test because one of them changes it.
 */
package io.github.dranelin.astroai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CrashReporter;
import unnamed.I18n;

@RunWith(RobolectricTestRunner.class)
public class AstroAppTest {
    private final AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void startBuildsEveryServiceAndLoadsStoredChats() throws Exception {
        assertNotNull(app.getChat());
        assertNotNull(app.getBackend());
        assertTrue(app.getStore().chats.isEmpty());
        File chats = new File(app.getFilesDir(), "store/chats.json");
        // Three chats are written, one with an empty id. After onCreate runs again only two are
        // loaded, so the empty-id entry is not kept.
        Files.write(chats.toPath(), ("[{\"id\":\"a\",\"messages\":[]},{\"id\":\"b\",\"messages\":[]},{\"id\":\"\",\"messages\":[]}]")
                .getBytes(StandardCharsets.UTF_8));
        app.onCreate();
        assertEquals(2, app.getStore().chats.size());
        assertEquals(app, AstroApp.instance);
    }

    @Test
    public void languageComesFromTheSettingOrTheSystem() {
        // A stored language code wins over the system locale.
        app.getPrefs().uiLang.set("fr");
        app.applyLanguage();
        assertEquals("fr", I18n.model.getValue());
        // With the setting cleared, the system locale decides: German gives en, and French gives
        // fr.
        app.getPrefs().uiLang.set("");
        Locale.setDefault(Locale.GERMANY);
        app.applyLanguage();
        assertEquals("en", I18n.model.getValue());
        Locale.setDefault(Locale.FRANCE);
        app.applyLanguage();
        assertEquals("fr", I18n.model.getValue());
    }

    @Test
    public void uncaughtExceptionWritesCrashFile() throws Exception {
        // The exception goes to the default handler for uncaught exceptions. join waits until that
        // handler has finished before the crash file is read.
        Thread t = new Thread(() -> { throw new IllegalStateException("boom"); });
        t.start();
        t.join();
        String text = new String(Files.readAllBytes(CrashReporter.file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("IllegalStateException: boom"));
    }
}
