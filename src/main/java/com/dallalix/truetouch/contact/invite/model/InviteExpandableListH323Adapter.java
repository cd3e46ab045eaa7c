/*
 * H323 invite-picker grouped checkable adapter; it only hands the context to
 * ContactGroupCheckableH323Adapter, adding no behavior.
 */
package com.dallalix.truetouch.contact.invite.model;

import android.content.Context;

import com.dallalix.truetouch.contactgroup.model.ContactGroupCheckableH323Adapter;

/** 分组勾选适配器 */

public class InviteExpandableListH323Adapter extends ContactGroupCheckableH323Adapter {

    public InviteExpandableListH323Adapter(Context context) {
        super(context);
    }

}
