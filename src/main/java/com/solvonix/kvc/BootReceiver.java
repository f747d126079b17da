package com.solvonix.kvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvonix.kvc.util.AlertAlarm.SchedulingService;

/** Books the daily reminder again after a reboot, which clears every alarm. */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new SchedulingService().setAlarm(context);
    }
}
