/*
 * Posts a fixed evening reminder notification, re-arms an alarm for 19:00 the next day, then
 * stops. Each start runs the same sequence in onStartCommand: sendNotification shows a
 * notification that opens NavHomeActivity, setAlarm schedules a broadcast to AlarmReceiver and
 * enables BootReceiver, and stopSelf ends the service. The alarm manager and pending intent fields
 * are assigned only inside setAlarm.
 */
package com.solvonix.kvc.util.AlertAlarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.solvonix.kvc.BootReceiver;
import com.solvonix.kvc.BuildConfig;
import com.solvonix.kvc.R;
import com.solvonix.kvc.view.drawer.NavHomeActivity;

import java.util.Calendar;

public class SchedulingService extends Service {
    public static final String TAG = "Scheduling";
    private AlarmManager alarmMgr;

    private PendingIntent alarmIntent;

    public SchedulingService() {
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The message text is fixed, and only the app name is filled in from BuildConfig.
        sendNotification("It's 07:00 PM. Please tap to "+ BuildConfig.APP_NAME+" for updates. Thank You ! Admin");
        setAlarm(SchedulingService.this);
        stopSelf();
        // With START_NOT_STICKY, if the system kills the process the service is not recreated
        // until something starts it again.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null rejects binding, so the service works only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }



    private void sendNotification(final String body) {
        final Intent intent = new Intent(SchedulingService.this, NavHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT allows this pending intent to be sent a single time.
        final PendingIntent pendingIntent = PendingIntent.getActivity(SchedulingService.this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // setAutoCancel is called twice; the later true wins, so tapping the notification
        // dismisses it.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(SchedulingService.this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(icon)
                .setContentTitle("Demo Merchant")
                .setContentText(body)
                .setLights(Color.RED, 3000, 3000)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(false)
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) SchedulingService.this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
        // The id is the current time truncated to int, so successive reminders normally get
        // different ids and stack instead of replacing each other.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }
    public void setAlarm(Context context) {
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // With request code 0 and FLAG_UPDATE_CURRENT the same pending intent is reused on every
        // call, so scheduling again replaces any earlier alarm rather than adding a second one.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 19);
        calendar.set(Calendar.MINUTE, 00);
        // The alarm is always one day ahead: if today is the 10th, it is for 19:00:00 on the 11th.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.SECOND, 00);
        long triggerAtMillis;

        // Picks the alarm call by API level: set below 19, setExact for 19 to 22, and
        // setExactAndAllowWhileIdle from 23 so the alarm can still fire during Doze.
        if (Build.VERSION.SDK_INT < 23) {
            if (Build.VERSION.SDK_INT >= 19) {
                triggerAtMillis = calendar.getTimeInMillis();
                alarmMgr.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
            } else {
                triggerAtMillis = calendar.getTimeInMillis();
                alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            triggerAtMillis = calendar.getTimeInMillis();
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent);
        }
        // Enable BootReceiver.
        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();
        // Enabling BootReceiver at runtime lets it receive broadcasts, and DONT_KILL_APP keeps the
        // process alive while the component state changes.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }
}
