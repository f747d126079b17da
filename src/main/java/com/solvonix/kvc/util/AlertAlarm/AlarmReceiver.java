package com.solvonix.kvc.util.AlertAlarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Takes the alarm that SchedulingService books and starts that service again. */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, SchedulingService.class));
    }
}
