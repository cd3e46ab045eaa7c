/*
 * Flat, checkable adapter for ContactH323 entries in the invite picker. Both constructors defer to
 * ContactListCheckableH323Adapter, either with an initial list or with the context alone, and add
 * nothing else.
 */
package com.dallalix.truetouch.contact.invite.model;

import android.content.Context;

import com.dallalix.truetouch.contact.bean.ContactH323;
import com.dallalix.truetouch.contact.model.ContactListCheckableH323Adapter;

import java.util.List;

/** 搜索结果勾选适配器 */

public class InviteListH323Adapter extends ContactListCheckableH323Adapter {
    public InviteListH323Adapter(Context context, List<ContactH323> contactList) {
        super(context, contactList);
    }

    public InviteListH323Adapter(Context context) {
        super(context);
    }
}
