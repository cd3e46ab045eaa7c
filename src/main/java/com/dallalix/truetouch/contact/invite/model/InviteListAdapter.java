/*
 * Flat, checkable contact adapter for the invite picker. Both constructors defer to
 * ContactListCheckableAdapter, with or without an initial Contact list.
 */
package com.dallalix.truetouch.contact.invite.model;

import android.content.Context;

import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.model.ContactListCheckableAdapter;

import java.util.List;

public class InviteListAdapter extends ContactListCheckableAdapter {

    public InviteListAdapter(Context context, List<Contact> contacts) {
        super(context, contacts);
    }

    public InviteListAdapter(Context context) {
        super(context);
    }

}
