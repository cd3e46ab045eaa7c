/*
 * Fragment for a whiteboard paint screen whose four lifecycle hooks have empty bodies or return
 * null, so it builds no layout, finds no views, sets no values and registers no listeners.
 */
package com.dallalix.truetouch.vconf.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallalix.truetouch.app.v4fragment.TFragment;

/**
 * @ClassName VConfWhiteBoardPaintFragment
 */
public class VConfWhiteBoardPaintFragment extends TFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning null gives the fragment no view of its own.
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
