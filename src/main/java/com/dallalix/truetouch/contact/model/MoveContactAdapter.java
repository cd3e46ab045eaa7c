/*
 * Adapts a list of contact groups to rows that each show the group's name in tvGroupName, inflated
 * from contact_movegroup_item.
 */
package com.dallalix.truetouch.contact.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;

import java.util.ArrayList;
import java.util.List;

public class MoveContactAdapter extends BaseAdapter {
    private List<ContactGroup> mContactGroups;
    private Context mContext;
    private LayoutInflater mInfalter;

    public MoveContactAdapter(Context _Context, List<ContactGroup> data) {
        this.mContext = _Context;
        // Copies the given groups into its own list, so later changes to the caller's list do not
        // reach the adapter. A null or empty input gives an empty adapter.
        mContactGroups = new ArrayList<ContactGroup>();
        if (data != null && !data.isEmpty()) {
            mContactGroups.addAll(data);
        }

        mInfalter = LayoutInflater.from(_Context);
    }

    @Override
    public int getCount() {
        return (mContactGroups != null && !mContactGroups.isEmpty()) ? mContactGroups.size() : 0;
    }

    @Override
    public ContactGroup getItem(int position) {
        // Returns null for any position outside the list; getView then leaves the row's text as it
        // was.
        return (mContactGroups != null && !mContactGroups.isEmpty() && position >= 0 && position < mContactGroups.size()) ? mContactGroups.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. Passing false to inflate lets the parent supply
        // layout params without attaching the row to it.
        if (convertView == null) {
            convertView = mInfalter.inflate(R.layout.contact_movegroup_item, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.tvGroupName);
        ContactGroup contactgroup = getItem(position);
        if (contactgroup != null && textView != null) {
            textView.setText(contactgroup.getGroupName());
        }
        return convertView;
    }
}
