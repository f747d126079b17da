package com.solvonix.kvc.view.drawer;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.solvonix.kvc.R;
import com.solvonix.kvc.util.AlertAlarm.SchedulingService;

/**
 * The launcher activity: its layout holds the intro screen, and each start books the daily
 * reminder, which nothing else sets going.
 */
public class NavHomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_home);
        new SchedulingService().setAlarm(this);
    }
}
