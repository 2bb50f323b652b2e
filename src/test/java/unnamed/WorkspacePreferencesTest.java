/*
 * Checks that WorkspacePreferences stores each setting in the "astro" SharedPreferences file under
 * its own key, and how its getters treat unknown or out-of-range values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.github.dranelin.astroai.AstroApp;

@RunWith(RobolectricTestRunner.class)
public class WorkspacePreferencesTest {
    private final AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();

    @Test
    public void settingsAreStoredUnderTheirKeys() {
        WorkspacePreferences prefs = app.getPrefs();
        prefs.theme.set("dark");
        // The spaces and trailing slash are removed before storing, as the conn_pc_url assertion
        // shows.
        prefs.setPcUrl(" http://127.0.0.1:4173/ ");
        prefs.crashReports.set(true);
        SharedPreferences file = app.getSharedPreferences("astro", 0);
        assertEquals("dark", file.getString("workspace_theme_v1", ""));
        assertEquals("http://127.0.0.1:4173", file.getString("conn_pc_url", ""));
        assertEquals(true, file.getBoolean("crash_reports", false));
        // A new instance reads the same theme, so the value comes from the file, not from the
        // object.
        assertEquals("dark", new WorkspacePreferences(app).getTheme());
    }

    @Test
    public void unknownValuesFallBackAndGraceIsClamped() {
        WorkspacePreferences prefs = app.getPrefs();
        prefs.theme.set("purple");
        // An unknown theme reads back as system.
        assertEquals("system", prefs.getTheme());
        // A stored grace of 25 reads back as 20, and 1.5 reads back as 2.
        prefs.grace.set(25f);
        assertEquals(20, prefs.getGrace());
        prefs.grace.set(1.5f);
        assertEquals(2, prefs.getGrace());
    }
}
