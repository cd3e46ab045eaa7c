/*
 * Feeds a list of contact groups to a single-choice list, led by a synthetic entry titled for
 * creating a new group. The constructor copies the given groups after that entry, appened adds
 * more, and sort reorders the real groups, keeping the create entry at index 0 when
 * needCreateGroupItem is set. Selection is an index into the same list, so index 0 is the create
 * entry and real groups start at 1. setSelectedGroup finds that index by group serial number.
 * getView draws the create entry from its own layout, and draws regular rows with a blue title and
 * visible check image at the selected index.
 */
package com.dallalix.truetouch.contactgroup.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupSelectListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The adapter's own list; it holds the create entry as well as the real groups.
	 */
	private List<ContactGroup> groups;
	/**
	 * Index into groups, -1 when nothing is selected; sort does not change it.
	 */
	private int selectedPostion = -1;
    /**
     * Identified by reference in getView and sort; its id is -1 and its name comes from the
     * group_create_title string.
     */
    private ContactGroup createGroupItem;
    /**
     * Read only by sort: when false, sort leaves the create entry out of the list.
     */
    private boolean needCreateGroupItem = true;
    private String defGroupName;
    private int blackColor;
    private int blueColor;
    
    
    public boolean isNeedCreateGroupItem() {
        return needCreateGroupItem;
    }
    
    public void setNeedCreateGroupItem(boolean needCreateGroupItem) {
        this.needCreateGroupItem = needCreateGroupItem;
    }
    
    public GroupSelectListAdapter(Context _Context, List<ContactGroup> _Groups){
        context=_Context;
        // A new list is built, so later changes to the caller's list are not seen here; the create
        // entry goes first.
        groups=new ArrayList<ContactGroup>();
        createGroupItem = new ContactGroup();
        createGroupItem.set_id(-1);
        createGroupItem.setGroupName(context.getString(R.string.group_create_title));
        groups.add(createGroupItem);
        if (_Groups != null && !_Groups.isEmpty()) {
           groups.addAll(_Groups);
       }
        // The name shown instead of the stored one for the group with serial number "1", when it
        // is set.
        defGroupName = ContactManger.getDefGroupName();
        blackColor = context.getResources().getColor(R.color.black_35);
        blueColor = context.getResources().getColor(R.color.blue_17a2fb);
    }
    
    /**
     * A null group is ignored, and duplicates are rejected by contains, which uses ContactGroup
     * equality. Returns whether the group was added.
     */
    public synchronized boolean appened(ContactGroup _group){
        if (_group != null && !groups.contains(_group)) {
            return groups.add(_group);
        }
        return false;
    }
    
    public int getSelectedPostion() {
        return selectedPostion;
    }

    public void setSelectedPostion(int selectedPostion) {
        this.selectedPostion = selectedPostion;
    }
    
    public void setSelectedGroup(ContactGroup contactGroup){
        if (contactGroup == null || StringUtils.isNull(contactGroup.getGroupName())) {
            return;
        }
        // indexOf counts every entry, null ones and the create entry included, so it is a position
        // in groups. Example: [create, A (sn 5), B (sn 9)] with B requested gives 2.
        int indexOf = -1;
        boolean found = false;
        for (ContactGroup group : groups) {
            indexOf++;
            if (group == null) continue;
            if (StringUtils.isEquals(group.getGroupSn(), contactGroup.getGroupSn())) {
                found = true;
                break;
            }
        }
        // If no serial number matches, the previous selection is kept.
        if (found && indexOf != -1) {
            selectedPostion = indexOf;
        }
    }

    /**
     * 获得当前选择的联系人分组对象
     * @return 当前选择的分组，没有时为null
     */
	public ContactGroup getSelectedGroup() {
	    ContactGroup selGroup = null;
	    try {
            // An out-of-range index, such as the initial -1, is caught inside getItem, so null is
            // returned.
            selGroup = getItem(selectedPostion);
        } catch (Exception e) {}
		return selGroup;
	}
	
	/**
	 * The create entry is removed first so Collections.sort, which needs ContactGroup to be
	 * Comparable, orders only real groups. The selected index is not adjusted, so afterwards it
	 * may refer to a different group.
	 */
	public synchronized void sort() {
		if (groups != null && !groups.isEmpty()) {
		    groups.remove(createGroupItem);
			Collections.sort(groups); 
		    if (needCreateGroupItem) {
		        groups.add(0, createGroupItem);
	        }
		}
	}

	@Override
	public int getCount() { return groups.size(); }

	@Override
	public ContactGroup getItem(int position) {
	    ContactGroup group = null;
	    try {
            // Any exception, e.g. from an index of -1 or past the end, yields null instead of
            // being thrown.
            group = groups.get(position);
        } catch (Exception e) {}
	    return group; 
	}

	/**
	 * Ids are positions, so they change meaning when sort reorders the list.
	 */
	@Override
	public long getItemId(int position) { return position; }

	@Override
	public void notifyDataSetChanged() { super.notifyDataSetChanged(); }

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The create item is always inflated fresh with a null tag. The null tag makes the check below
		// inflate again rather than reuse this view for a regular row.
		if (getItem(position) == createGroupItem) {
            convertView = LayoutInflater.from(context).inflate(R.layout.selectgroup_list_item_creategroup, null);
            convertView.setTag(null);
			return convertView;
		}
		
        // A view without a tag came from the create entry and is not reused for a regular row. The
        // position stored as the tag serves only as a non-null marker.
        if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.selectgroup_list_item, null);
			convertView.setTag(position);
		}
		
		TextView titleTextview = (TextView) convertView.findViewById(R.id.title_textview);
		ImageView selectedImageview = (ImageView) convertView.findViewById(R.id.selected_imageview);

		// Selection is by index, so it follows whichever group currently sits at that position.
		if (position == selectedPostion) {
		    titleTextview.setTextColor(blueColor);
			selectedImageview.setVisibility(View.VISIBLE);
		} else {
		    titleTextview.setTextColor(blackColor);
			selectedImageview.setVisibility(View.INVISIBLE);
		}
		
		ContactGroup group = getItem(position);
		if (group != null) {
		    // Renames the model object itself: a group with serial number "1" gets defGroupName
		    // written into it, so the new name stays after this row is drawn.
		    if (StringUtils.isEquals(String.valueOf(1), group.getGroupSn()) && !StringUtils.isNull(defGroupName)) {
                group.setGroupName(defGroupName);
            }
			String gName = group.getGroupName();
			titleTextview.setText(gName);
		}
		
		return convertView;
	}
	

}
