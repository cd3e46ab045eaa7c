/*
 * Offers three entry buttons on the launcher login screen: normal login, joining a video
 * conference, and login settings. The first two handlers differ only in the mode flag they store.
 * Each reads the saved login settings, creates a fresh bean if none exists, sets VConfModle,
 * writes the bean back and opens LoginUI. The settings button opens SettingsLoginUI without
 * touching the saved settings.
 */
package com.dallalix.truetouch.login.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.path.addr.LoginSettingsBean;
import com.dallalix.truetouch.path.addr.LoginSettingsFile;
import com.dallalix.truetouch.settings.SettingsLoginUI;
import com.pc.utils.android.sys.ActivityUtils;

public class LauncherLoginFragment extends TFragment {
    private LauncherUI mLauncherUI;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the hosting activity to be a LauncherUI, otherwise attaching throws
        // ClassCastException.
        mLauncherUI = (LauncherUI) activity;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void registerListeners() {
        // getView is null until onCreateView has returned, so this must run after the layout
        // holding these ids is inflated.
        getView().findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录是否为视频会议模式入口
                LoginSettingsFile loginSettingsFile = new LoginSettingsFile();
                LoginSettingsBean bean = loginSettingsFile.getLoginSettingsBeanInfo();
                // When no settings are saved, a new bean is used so the mode flag is still
                // written.
                if (null == bean) {
                    bean = new LoginSettingsBean();
                }
                bean.setVConfModle(false); // 非视频会议模式入口
                // The flag is saved before LoginUI opens, so the stored value is already in place
                // when that screen starts.
                loginSettingsFile.updateLoginSettingsBeanInfo(bean);
                ActivityUtils.openActivity(getActivity(), LoginUI.class);
            }
        });
        getView().findViewById(R.id.joinVConf_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录是否为视频会议模式入口
                LoginSettingsFile loginSettingsFile = new LoginSettingsFile();
                LoginSettingsBean bean = loginSettingsFile.getLoginSettingsBeanInfo();
                if (null == bean) {
                    bean = new LoginSettingsBean();
                }
                // This mirrors the login button except for the flag, so any change to one handler
                // likely belongs in the other too.
                bean.setVConfModle(true);// 视频会议模式入口
                loginSettingsFile.updateLoginSettingsBeanInfo(bean);
                // 启动登录界面
                ActivityUtils.openActivity(getActivity(), LoginUI.class);
            }
        });

        getView().findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityUtils.openActivity(getActivity(), SettingsLoginUI.class);
            }
        });
    }

    @Override
    public void initComponentValue() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.launcher_login_layout, container, false);
        return v;
    }
}
