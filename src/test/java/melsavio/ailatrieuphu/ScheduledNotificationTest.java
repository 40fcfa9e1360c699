/*
 * Checks that the alarms the activity schedules on launch lead to the push notification. Each test
 * launches AppActivity, finds the alarm aimed at one receiver, sends its pending intent and drains
 * the main looper. It then inspects the notification posted under
 * SampleSchedulingService.NOTIFICATION_ID. The daily path runs from the receiver to a wake-locked
 * service to the notification; the one-shot path posts straight from the broadcast.
 */
package melsavio.ailatrieuphu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class ScheduledNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notificationManager = app.getSystemService(NotificationManager.class);

    @Before
    public void launch() {
        // setup runs onCreate, so both alarms are registered before any test looks for them.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * Takes the first scheduled alarm whose saved intent names the receiver class. Its trigger
     * time must be about a day ahead, with a 60000 ms allowance for time spent since scheduling: a
     * trigger set at launch time plus 86400000 still passes if up to a minute has elapsed.
     */
    private ScheduledAlarm fire(Class<?> receiver) throws Exception {
        for (ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
                assertTrue(alarm.triggerAtTime >= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY - 60000);
                alarm.operation.send();
                // Delivers the broadcast to the receiver before the caller inspects the result.
                shadowOf(Looper.getMainLooper()).idle();
                return alarm;
            }
        }
        // fail throws, so the return below is never reached.
        fail("no alarm for " + receiver.getName());
        return null;
    }

    private void assertPosted(String title) throws Exception {
        // The custom view is read through RemoteViews.apply. The text must be one of the
        // NotificationPush.Content entries, and the content intent must start AppActivity.
        Notification notification = shadowOf(notificationManager).getNotification(SampleSchedulingService.NOTIFICATION_ID);
        assertEquals(R.drawable.icon, notification.icon);
        assertEquals(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND, notification.defaults);
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals(title, ((TextView) view.findViewById(R.id.notification_title)).getText().toString());
        String text = ((TextView) view.findViewById(R.id.notification_text)).getText().toString();
        assertTrue(text, Arrays.asList(NotificationPush.Content).contains(text));
        // Tapping it opens the game.
        notification.contentIntent.send();
        assertEquals(AppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dailyAlarmPostsThePushThroughTheServiceUnderAWakeLock() throws Exception {
        // A non-zero daily interval marks the repeating alarm.
        assertEquals(AlarmManager.INTERVAL_DAY, fire(SampleAlarmReceiver.class).interval);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SampleSchedulingService.class.getName(), started.getComponent().getClassName());
        // The lock taken by startWakefulService is held until the service finishes its work.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Runs the service's work on the test thread with the started intent, so the lock release
        // can be checked right after.
        Robolectric.buildService(SampleSchedulingService.class, started).create().get().onHandleIntent(started);
        assertPosted(NotificationPush.title);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void scheduledBroadcastPostsThePushAndALaterPushReplacesIt() throws Exception {
        // An interval of 0 marks the one-shot alarm.
        assertEquals(0, fire(MyScheduledReceiver.class).interval);
        assertPosted("Ai Là Triệu Phú");
        NotificationPush.show(app);
        // Both posts share one notification id, so the later one replaces the first instead of
        // adding a second.
        assertEquals(1, shadowOf(notificationManager).size());
        assertPosted(NotificationPush.title);
    }
}
