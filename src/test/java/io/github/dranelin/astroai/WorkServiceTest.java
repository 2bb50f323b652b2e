package io.github.dranelin.astroai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkServiceTest {
    @Test
    public void startingPutsTheServiceInTheForeground() {
        WorkService service = Robolectric.buildService(WorkService.class).create().get();
        service.onStartCommand(null, 0, 1);
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("A.S.T.R.O AI is working…", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("work", n.getChannelId());
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
