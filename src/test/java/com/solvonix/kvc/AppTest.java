/*
 * Robolectric tests of the app's start-up and reminder path. Launching NavHomeActivity shows the
 * intro images, subscribes to a messaging topic and books the reminder alarm. Running
 * SchedulingService posts the reminder, books the next one and stops itself, and firing that alarm
 * restarts the service. A boot broadcast books the reminder again. assertReminderBooked is the
 * shared check for the single pending alarm.
 */
package com.solvonix.kvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;

import com.solvonix.kvc.util.AlertAlarm.AlarmReceiver;
import com.solvonix.kvc.util.AlertAlarm.SchedulingService;
import com.solvonix.kvc.view.drawer.NavHomeActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Robolectric builds a fresh application for each test, so each test starts with no alarms or
     * notifications.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startShowsIntroSubscribesAndBooksTheReminder() {
        // setup() drives the activity through create, start and resume, so onCreate has already
        // booked the alarm when the checks run.
        NavHomeActivity activity = Robolectric.buildActivity(NavHomeActivity.class).setup().get();
        assertShows(activity, R.id.intro_logo, R.drawable.radiantreadersacademy_college_school_logo);
        assertShows(activity, R.id.intro_poweredby, R.drawable.tcp_bottom);
        // FirebaseMessaging logs each topic subscription under this tag, so the first entry names
        // the topic that the start subscribed to.
        assertEquals("subscribed to topic tcp-18", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
        assertReminderBooked();
    }

    @Test
    public void reminderNotifiesBooksTomorrowAndItsAlarmStartsItAgain() {
        // startCommand(0, 1) delivers one start with no flags and start id 1.
        SchedulingService service = Robolectric.buildService(SchedulingService.class).create().startCommand(0, 1).get();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Demo Merchant", shadowOf(notification).getContentTitle());
        assertEquals("It's 07:00 PM. Please tap to Sample Valley School for updates. Thank You ! Admin",
                shadowOf(notification).getContentText());
        // Tapping the notification must open NavHomeActivity, and the shadow of its PendingIntent
        // exposes the Intent it was built with.
        assertEquals(NavHomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The service must leave BootReceiver enabled so that a reboot reaches it.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
        assertTrue(shadowOf(service).isStoppedBySelf());

        ShadowAlarmManager alarms = assertReminderBooked();
        // Firing the alarm sends its broadcast to AlarmReceiver. Idling the main looper runs
        // onReceive, which should start SchedulingService.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SchedulingService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void bootBooksTheReminderAgain() {
        // An implicit ACTION_BOOT_COMPLETED reaches every receiver registered for it once the
        // looper idles, and BootReceiver should be among them.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertReminderBooked();
    }

    private static void assertShows(NavHomeActivity activity, int viewId, int drawableId) {
        ImageView view = activity.findViewById(viewId);
        // getCreatedFromResId names the resource the view's drawable was loaded from, so the check
        // does not depend on the image's pixels.
        assertEquals(drawableId, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /** One alarm, for 19:00:00 tomorrow, whose broadcast goes to AlarmReceiver. */
    private ShadowAlarmManager assertReminderBooked() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Exactly one alarm may be pending.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The expected time is always tomorrow at 19:00:00, even when the test runs before 19:00
        // today. For example, at Monday 10:30:15.400 this gives Tuesday 19:00:00.400. The
        // milliseconds are left as Calendar.getInstance set them, so both sides are cut to whole
        // seconds before the comparison.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 19);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        assertEquals(tomorrow.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        // The alarm's PendingIntent must target AlarmReceiver, which is what restarts the service.
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarms;
    }
}
