/*
 * Placeholder activity whose view hooks do nothing; onFinish closes it through finish, and
 * registerListeners only runs the base setup.
 */
package com.dallalix.truetouch.contact.controller;

import com.dallalix.truetouch.app.TTActivity;

public class ContactAddUI extends TTActivity {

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

    @Override
    public void onFinish() {
        finish();
    }



}
