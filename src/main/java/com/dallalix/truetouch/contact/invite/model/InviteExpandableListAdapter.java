/*
 * Grouped, checkable adapter for the invite picker. It only passes the context to
 * ContactGroupCheckableAdapter.
 */
package com.dallalix.truetouch.contact.invite.model;

import android.content.Context;

import com.dallalix.truetouch.contactgroup.model.ContactGroupCheckableAdapter;

public class InviteExpandableListAdapter extends ContactGroupCheckableAdapter {

    public InviteExpandableListAdapter(Context context) {
        super(context);
    }

}
