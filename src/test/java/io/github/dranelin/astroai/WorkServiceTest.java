/*
 * Checks that pausing the activity while the chat is still busy starts a foreground service with
 * an ongoing notice, and that resuming stops it.
 */
package io.github.dranelin.astroai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ScreenDriver;

@RunWith(RobolectricTestRunner.class)
public class WorkServiceTest {
    private final AstroApp app = (AstroApp) RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        // Runs after the test, including a failing one.
        app.engine.stopEngine();
    }

    @Test
    public void pausingWhileAnAnswerStreamsShowsTheWorkingNoticeUntilResumed() {
        ScreenDriver screen = Screens.start(app);
        MainActivity activity = (MainActivity) screen.host.getContext();
        screen.type("Message A.S.T.R.O AI", "Tell me more. ".repeat(300));
        screen.settle(Screens.IDLE, 20);
        screen.click("Send");
        // The chat must still be busy when the activity pauses, or no service is expected.
        assertTrue(app.getChat().isBusy());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        // Robolectric only records the start request, so the test builds the service from that
        // intent and runs its start command itself to get the notification.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WorkService.class.getName(), started.getComponent().getClassName());
        WorkService service = Robolectric.buildService(WorkService.class, started).create().startCommand(0, 1).get();
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("A.S.T.R.O AI is working…", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("work", n.getChannelId());
        // FLAG_ONGOING_EVENT marks the notice as one the user cannot swipe away.
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Tapping the notice opens MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        // Resuming the activity sends a stop for the same service.
        assertEquals(WorkService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
