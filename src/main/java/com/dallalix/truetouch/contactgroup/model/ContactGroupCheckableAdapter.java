/*
 * Adds a check box to each contact row and keeps the chosen contacts in mCheckedList. The
 * synchronized methods change that list under the adapter's lock. getChildView sets each check box
 * from the list whenever a row is bound, so rows on screen show a changed selection only after
 * they are bound again. Membership tests use the contacts' equals, through contains and remove.
 */
package com.dallalix.truetouch.contactgroup.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.contact.bean.Contact;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/** 可选择的联系人列表 */
public class ContactGroupCheckableAdapter extends ContactGroupAdapter {
    /**
     * Chosen contacts in the order they were added. The field is assigned only here, so it is
     * never null.
     */
    private List<Contact> mCheckedList = new ArrayList<Contact>();
    
    // ------------------------ public -------------------------
    public ContactGroupCheckableAdapter(Context context) {
        super(context);
    }
    
    public List<Contact> getCheckedList() {
        // Returns the live list rather than a copy, so a caller's changes alter the selection
        // outside the lock.
        return mCheckedList;
    }
    
    public List<String> getCheckedMoids() {
        // Returns null, not an empty list, when nothing is checked. Null contacts and contacts
        // whose forceMoId() is null or empty are skipped, so the result can be shorter than the
        // selection.
        List<String> moids = null;
        if (mCheckedList != null && !mCheckedList.isEmpty()) {
            moids = new ArrayList<String>();
            for (Contact c : mCheckedList) {
                if (c != null) {
                    String moid = c.forceMoId();
                    if (!StringUtils.isNull(moid)) {
                        moids.add(moid);
                    }
                }
            }
        }
        
        return moids;
    }
    
    public synchronized void setCheckedContacts(List<Contact> checked) {
        // Replaces the whole selection; null or empty input simply clears it.
        mCheckedList.clear();
        if (checked != null && !checked.isEmpty()) {
            mCheckedList.addAll(checked);
        }
    }
    
    public synchronized void addCheckedContacts(List<Contact> checked) {
        // Unlike addCheckedContact, this does not filter duplicates, so a contact can end up in
        // the list twice.
        if (checked != null && !checked.isEmpty()) {
            mCheckedList.addAll(checked);
        }
    }
    
    public synchronized boolean addCheckedContact(Contact checked) {
        // Returns false for null or for a contact already checked, and otherwise returns the
        // result of add.
        return checked == null || mCheckedList.contains(checked) ? false
                : mCheckedList.add(checked);
    }
    
    public boolean isChecked(Contact contact) {
        return contact == null || mCheckedList.isEmpty() ? false : mCheckedList
                .contains(contact);
    }
    
    public synchronized boolean delCheckedContacts(List<Contact> checked) {
        // removeAll drops every copy of each given contact and returns true only if the list
        // changed.
        return checked != null && !checked.isEmpty() ? mCheckedList
                .removeAll(checked) : false;
    }
    
    public synchronized boolean delCheckedContact(Contact checked) {
        // remove drops only the first copy when duplicates exist.
        return checked == null ? false : mCheckedList.remove(checked);
    }
    
    public synchronized void toggleCheckContact(Contact contact) {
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
        // Builds its own row from contact_list_checkbox_item_groupchild instead of calling
        // createChildConvertView. These rows are never opened or closed and get no click
        // listeners, and initViewHolder's null checks skip the action buttons, which this holder
        // never looks up.
        if (convertView == null) {
            viewHolder = new ContactViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.contact_list_checkbox_item_groupchild, parent,
                    false);
            
            viewHolder.mHeadImg = (ImageView) convertView
                    .findViewById(R.id.headPortrait);
            viewHolder.mStateImg = (ImageView) convertView
                    .findViewById(R.id.contactState);
            viewHolder.mCheckBox = (CheckBox) convertView.findViewById(R.id.cb);
            viewHolder.mNickName = (TextView) convertView
                    .findViewById(R.id.nickname);
            viewHolder.mBrief = (TextView) convertView
                    .findViewById(R.id.introduction);
            convertView.setTag(R.id.contactGroupChild, viewHolder);
        } else {
            viewHolder = (ContactViewHolder) convertView
                    .getTag(R.id.contactGroupChild);
        }
        
        // Tags the row with its positions in the same way as the base child rows.
        setChildConvertViewTag(convertView, groupPosition, childPosition);
        
        Contact contact = getChild(groupPosition, childPosition);
        if (contact != null) {
            initViewHolder(viewHolder, contact, false);
            if (viewHolder.mCheckBox != null) {
                // The box is set on every bind, because a recycled row would otherwise keep the
                // state of its last contact.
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
