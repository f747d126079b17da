/*
 * Shows the first intro screen with header and footer images chosen by names from BuildConfig, and
 * subscribes the device to the college's push topic. Views are bound by ButterKnife in
 * onCreateView and released in onDestroyView.
 */
package com.solvonix.kvc.view.intro.introfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.messaging.FirebaseMessaging;
import com.solvonix.kvc.BuildConfig;
import com.solvonix.kvc.R;
import com.solvonix.kvc.view.MasterFragment;

public class IntroOne extends MasterFragment {

    private Unbinder unbinder;

    @BindView(R.id.intro_logo)
    ImageView intro_logo;
    @BindView(R.id.intro_poweredby)
    ImageView intro_poweredby;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_one, container, false);
        // Binding must happen before onViewCreated uses intro_logo and intro_poweredby; the
        // returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        intro_logo.setImageDrawable(getDrawable(BuildConfig.PUBLIC_DRAWER_HEADER));
        intro_poweredby.setImageDrawable(getDrawable(BuildConfig.DASHBOARD_BOTTOM));
	// With COLLEGE_ID 18 the topic name is "tcp-18".
	FirebaseMessaging.getInstance().subscribeToTopic("tcp-"+BuildConfig.COLLEGE_ID);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references so the fragment does not keep the destroyed view alive.
        unbinder.unbind();
    }
}
