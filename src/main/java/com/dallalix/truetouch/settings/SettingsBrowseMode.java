/*
 * An activity that overrides the TTActivity view hooks with empty bodies and keeps only the
 * superclass listener registration.
 */
package com.dallalix.truetouch.settings;

import com.dallalix.truetouch.app.TTActivity;

/**
 * Settings —— 浏览模式 Activity的实现
 * 
 * 
 */
public class SettingsBrowseMode extends TTActivity {

    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
    }
}
