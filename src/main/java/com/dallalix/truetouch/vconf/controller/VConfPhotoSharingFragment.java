/*
 * A picture-sharing fragment whose onCreateView returns null, so it supplies no view of its own,
 * and whose findViews, initComponentValue and registerListeners hooks do nothing.
 */
package com.dallalix.truetouch.vconf.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallalix.truetouch.app.v4fragment.TFragment;

/**
 * 图片共享
 */
public class VConfPhotoSharingFragment extends TFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initComponentValue() {

    }

    @Override
    public void registerListeners() {

    }
}
