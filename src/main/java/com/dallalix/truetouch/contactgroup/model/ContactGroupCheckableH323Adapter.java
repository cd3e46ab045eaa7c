/*
 * Adds a check box to each ContactH323 row and keeps the chosen entries in mCheckedList, in the
 * same way as ContactGroupCheckableAdapter. The synchronized methods change the list under the
 * adapter's lock, and getChildView sets each row's box from it whenever the row is bound.
 * getCheckedE164s collects the E164 numbers of the selection. Membership uses equals, through
 * contains and remove.
 */
package com.dallalix.truetouch.contactgroup.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.contact.bean.ContactH323;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/** 可选择的联系人列表 */
public class ContactGroupCheckableH323Adapter extends ContactGroupH323Adapter {
    /**
     * Chosen entries in the order they were added. The field is assigned only here, so it is never
     * null.
     */
    private List<ContactH323> mCheckedList = new ArrayList<ContactH323>();
    
    // ------------------------ public -------------------------
    public ContactGroupCheckableH323Adapter(Context context) {
        super(context);
    }
    
    public List<ContactH323> getCheckedList() {
        // Returns the live list rather than a copy, so a caller's changes alter the selection
        // outside the lock.
        return mCheckedList;
    }
    
    public List<String> getCheckedE164s() {
        // Returns null when nothing is checked. Null entries and entries whose getE164() is null
        // or empty are skipped, so the result can be shorter than the selection.
        List<String> moids = null;
        if (mCheckedList != null && !mCheckedList.isEmpty()) {
            moids = new ArrayList<String>();
            for (ContactH323 c : mCheckedList) {
                if (c != null) {
                    String moid = c.getE164();
                    if (!StringUtils.isNull(moid)) {
                        moids.add(moid);
                    }
                }
            }
        }
        
        return moids;
    }
    
    public synchronized void setCheckedContacts(List<ContactH323> checked) {
        // Replaces the whole selection; null or empty input simply clears it.
        mCheckedList.clear();
        if (checked != null && !checked.isEmpty()) {
            mCheckedList.addAll(checked);
        }
    }
    
    public synchronized void addCheckedContacts(List<ContactH323> checked) {
        // Duplicates are not filtered here, unlike in addCheckedContact.
        if (checked != null && !checked.isEmpty()) {
            mCheckedList.addAll(checked);
        }
    }
    
    public synchronized boolean addCheckedContact(ContactH323 checked) {
        // Returns false for null or for an entry already checked, and otherwise returns the result
        // of add.
        return checked == null || mCheckedList.contains(checked) ? false
                : mCheckedList.add(checked);
    }
    
    public boolean isChecked(ContactH323 contact) {
        return contact == null || mCheckedList.isEmpty() ? false : mCheckedList
                .contains(contact);
    }
    
    public synchronized boolean delCheckedContacts(List<ContactH323> checked) {
        // removeAll drops every copy of each given entry and returns true only if the list
        // changed.
        return checked != null && !checked.isEmpty() ? mCheckedList
                .removeAll(checked) : false;
    }
    
    public synchronized boolean delCheckedContact(ContactH323 checked) {
        // remove drops only the first copy when duplicates exist.
        return checked == null ? false : mCheckedList.remove(checked);
    }
    
    public synchronized void toggleCheckContact(ContactH323 contact) {
        if (contact != null) {
            if (mCheckedList.contains(contact)) {
                mCheckedList.remove(contact);
            } else {
                mCheckedList.add(contact);
            }
        }
    }
    
    // --------------------------- Override ----------------------------
    @Override
    public View getChildView(
            int groupPosition,
            int childPosition,
            boolean isLastChild,
            View convertView,
            ViewGroup parent) {
        
        ContactViewHolder viewHolder;
        // A new row is inflated from contact_list_checkbox_item_h323, and only the name, brief and
        // check box are looked up.
        if (convertView == null) {
            viewHolder = new ContactViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.contact_list_checkbox_item_h323, parent, false);
            
            viewHolder.mNameTView = (TextView) convertView
                    .findViewById(R.id.nickname);
            viewHolder.mBriefTView = (TextView) convertView
                    .findViewById(R.id.introduction);
            viewHolder.mCheckBox = (CheckBox) convertView.findViewById(R.id.cb);
            convertView.setTag(R.id.contactGroupChild, viewHolder);
        } else {
            viewHolder = (ContactViewHolder) convertView
                    .getTag(R.id.contactGroupChild);
        }
        
        // Tags the row with its group and child positions as text.
        setChildConvertViewTag(convertView, groupPosition, childPosition);
        
        ContactH323 contact = getChild(groupPosition, childPosition);
        if (contact != null) {
            initViewHolder(viewHolder, contact);
            if (viewHolder.mCheckBox != null) {
                // The box is set on every bind, because a recycled row would otherwise keep the
                // state of its last entry.
                if (mCheckedList == null || mCheckedList.isEmpty()
                        || !mCheckedList.contains(contact)) {
                    viewHolder.mCheckBox.setChecked(false);
                } else {
                    viewHolder.mCheckBox.setChecked(true);
                }
            }
        }
        return convertView;
    }
    
}
