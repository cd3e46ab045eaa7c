/*
 * Shows the launcher layout and fades in the logo each time the fragment resumes, then starts a
 * background thread that waits four seconds. After the wait the thread prepares a Looper and quits
 * it before loop, so loop returns at once and the thread ends.
 */
package com.dallalix.truetouch.login.controller;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.pc.ui.animations.ViewPropertyAnimatorCtrl;

public class LauncherFragment extends TFragment {

    private LauncherUI mLauncherUI;
    private final int TIME = 4000;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means the hosting activity must be a LauncherUI, and any other host throws
        // ClassCastException on attach.
        mLauncherUI = (LauncherUI) activity;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void initComponentValue() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.launcher_layout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view comes from onCreateView, so launcher_layout must contain logo_img.
        ImageView logoImg = (ImageView) getView().findViewById(R.id.logo_img);

        ViewPropertyAnimatorCtrl viewPropertyAnimatorCtrl = new ViewPropertyAnimatorCtrl();
        viewPropertyAnimatorCtrl.alpha4longAnimTime(logoImg);

        new Thread(new Runnable() {
            public void run() {
                try {
                    // An interruption or any other exception only ends the wait early.
                    Thread.sleep(TIME);
                }
                catch (Exception e) {
                }
                Looper.prepare();
                // quit is called before loop, so loop finds the queue already quitting and returns
                // without handling messages.
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();

    }

}
