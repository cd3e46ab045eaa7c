/*
 * Binds H.323 contact groups and contacts into an expandable list and marks one contact row by
 * showing its action frame. The chosen row is held as the pair displayActionFrameGroupPos and
 * displayActionFrameChildPos, both -1 when no row is chosen. Callers set the pair through
 * setDisplayActionFramePos, and getChildView reads it on each bind. Because the pair is applied
 * only while binding, a change shows once the list rebinds its rows, for example after
 * notifyDataSetChanged. Group headers, group rows and child rows are created, tagged and filled
 * through the create, set-tag and get-view methods, each reusing a view holder stored under a
 * keyed tag.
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
import com.dallalix.truetouch.contact.bean.ContactH323;
import com.dallalix.truetouch.contactgroup.bean.ContactGroupH323;

public class ContactGroupH323Adapter_back extends TContactGroupH323Adapter {
    
    /**
     * Position of the one contact whose action frame is visible; -1 in either field means none is
     * chosen.
     */
    private int displayActionFrameGroupPos = -1;
    private int displayActionFrameChildPos = -1;
    
    private int blueColor;
    private int blackColor;
    private int grayColor;
    
	public ContactGroupH323Adapter_back(Context context) { 
        super(context);
        blueColor = context.getResources().getColor(R.color.blue_17a2fb);
        blackColor = context.getResources().getColor(R.color.black_35);
        grayColor = context.getResources().getColor(R.color.color_a8a8a8);
    }
    
	/**
	 * Null unless both positions are set; otherwise the contact comes from getChild with the
	 * stored pair.
	 */
	public ContactH323 getDisplayActionFramePosContactH323() {
		return displayActionFrameGroupPos != -1 && displayActionFrameChildPos != -1
					? getChild(displayActionFrameGroupPos, displayActionFrameChildPos)
							: null;
	}
	
	/**
	 * True only when a row is chosen and both arguments match it. While the stored pair is -1,
	 * even (-1, -1) gives false. Example: a stored (2, 5) with arguments (2, 5) gives true, and
	 * (2, 4) gives false.
	 */
	public boolean isVisibilityDiaplayActionFrame(int displayActionFrameGroupPos, int displayActionFrameChildPos) {
		return (this.displayActionFrameGroupPos != -1 && this.displayActionFrameChildPos != -1)
				&& (this.displayActionFrameGroupPos == displayActionFrameGroupPos 
                    && this.displayActionFrameChildPos == displayActionFrameChildPos);
	}
    
    /**
     * Stores the pair without checking it against the data or refreshing any view; passing (-1,
     * -1) clears the choice.
     */
    public void setDisplayActionFramePos(int displayActionFrameGroupPos, int displayActionFrameChildPos){
        this.displayActionFrameGroupPos = displayActionFrameGroupPos;
        this.displayActionFrameChildPos = displayActionFrameChildPos;
    }
	
    // // // // // // // // // // // // // // // // // // // // // // // // //
    // Override
    // // // // // // // // // // // // // // // // // // // // // // // // //
    
	@Override
    public long getChildId(int groupPosition, int childPosition) { 
        return childPosition; 
    }
	
	@Override
	public boolean hasStableIds() { return true; }

	@Override
	public View getSectionHeaderView(int groupPosition, boolean isExpanded, 
                                     View convertView, ViewGroup parent) {
        
        // An out-of-range position returns the given view unchanged, possibly null.
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return convertView;
        }
        
		// No view holder is used here, so the three child views are looked up on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_group_item_h323, null);
		}
		
		ImageView bulletImg = (ImageView) convertView.findViewById(R.id.group_bullet_img);
		TextView nameText = (TextView) convertView.findViewById(R.id.group_name);
		TextView numebersText = (TextView) convertView.findViewById(R.id.group_numbers);
		
		if (isExpanded) {
			nameText.setTextColor(blueColor);
			numebersText.setTextColor(blueColor);
			bulletImg.setImageResource(R.drawable.group_indicator_unfold);
		} else {
			nameText.setTextColor(blackColor);
			numebersText.setTextColor(grayColor);
			bulletImg.setImageResource(R.drawable.group_indicator_fold);
		}
        
		ContactGroupH323 group = getGroup(groupPosition);
		if (group != null) {
			nameText.setText(group.getGroupName());
		}
		
        // Shows the adapter's child count for this group.
        int count = getChildrenCount(groupPosition);
        numebersText.setText(String.valueOf(count));
        
		return convertView;
	}
	
	@Override
	public void notifyDataSetChanged() { super.notifyDataSetChanged(); }
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// The view must exist before it is tagged, and the holder is then read from the keyed tag
		// set when it was created.
		convertView = createGroupConvertView(convertView, parent);
		setGroupConvertViewTag(convertView, groupPosition);

		if (null != convertView) {
			// A keyed tag is used because the plain tag holds the GroupChildEnum marker.
			GroupViewHolder viewHolder = (GroupViewHolder) convertView.getTag(R.id.group_numbers);
			
			ContactGroupH323 group = getGroup(groupPosition);
			if (group != null && viewHolder != null) {
				if (isExpanded) {
					viewHolder.mNameText.setTextColor(blueColor);
					viewHolder.mNumebersText.setTextColor(blueColor);
					viewHolder.mBulletImg.setImageResource(R.drawable.group_indicator_unfold);
				} else {
					viewHolder.mNameText.setTextColor(blackColor);
					viewHolder.mNumebersText.setTextColor(grayColor);
					viewHolder.mBulletImg.setImageResource(R.drawable.group_indicator_fold);
				}
				
				viewHolder.mNameText.setText(group.getGroupName());
				
				int count = getChildrenCount(groupPosition);
				viewHolder.mNumebersText.setText(String.valueOf(count));
			}
		}

		return convertView;
	}

	@Override
	protected View createGroupConvertView(View convertView, ViewGroup parent) {
		if (convertView == null) {
			GroupViewHolder viewHolder = new GroupViewHolder();
			
			convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_group_item, null);
			viewHolder.mBulletImg = (ImageView) convertView.findViewById(R.id.group_bullet_img);
			viewHolder.mNameText = (TextView) convertView.findViewById(R.id.group_name);
			viewHolder.mNumebersText = (TextView) convertView.findViewById(R.id.group_numbers);
			
			convertView.setTag(R.id.group_numbers, viewHolder);
		}

		return convertView;
	}

	@Override
	protected void setGroupConvertViewTag(View convertView, int groupPosition) {
		if (convertView != null) {
            // The plain tag names the row kind; the group_name key holds the position as a string.
            convertView.setTag(TContactGroupAdapter.GroupChildEnum.GroupView);
            convertView.setTag(R.id.group_name, String.valueOf(groupPosition));
        }
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, 
                             View convertView, ViewGroup parent) {
        
		convertView = createChildConvertView(convertView, parent);
		setChildConvertViewTag(convertView, groupPosition, childPosition);

		if (convertView != null) {
			ContactViewHolder viewHolder = (ContactViewHolder) convertView.getTag(R.id.contactGroupChild);
			
			ContactH323 contact = getChild(groupPosition, childPosition);
			if (contact != null && viewHolder != null) {
				initViewHolder(viewHolder, contact);
                
                // Visibility is set in both branches because rows are reused: a view that showed
                // the frame for one contact must hide it when bound to another. Example: with the
                // pair at (1, 2), only group 1, child 2 is VISIBLE and every other row is GONE.
                if (displayActionFrameGroupPos == groupPosition 
                    && displayActionFrameChildPos == childPosition) {
                    viewHolder.mActionFrame.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mActionFrame.setVisibility(View.GONE);
                }
			}
		}

		return convertView;
	}

	@Override
	protected View createChildConvertView(View convertView, ViewGroup parent) {
		if (convertView == null) {
			ContactViewHolder viewHolder = new ContactViewHolder();
            
			// The contact_list_item_h323 layout must contain action_frame, since getChildView
			// calls setVisibility on it without a null check.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_list_item_h323, parent, false);
            viewHolder.mNameTView = (TextView) convertView.findViewById(R.id.nickname);
            viewHolder.mBriefTView = (TextView) convertView.findViewById(R.id.introduction);
            viewHolder.mActionFrame = convertView.findViewById(R.id.action_frame);
            viewHolder.mActionConfCall = convertView.findViewById(R.id.conf_call);
            
			convertView.setTag(R.id.contactGroupChild, viewHolder);
		}
		
		return convertView;
	}

	@Override
	protected void setChildConvertViewTag(View convertView, int groupPosition, int childPosition) {
		if (convertView != null) {
			convertView.setTag(TContactGroupAdapter.GroupChildEnum.ChildView);
			// Position tag of the form "group###child", e.g. "0###7" for group 0, child 7.
			convertView.setTag(R.id.nickname, String.valueOf(groupPosition) + "###" + String.valueOf(childPosition));
		}
	}

	/**
	 * Skipped when either argument is null.
	 */
	protected void initViewHolder(ContactViewHolder viewHolder, ContactH323 data) {
		if (viewHolder != null && data != null) {
            viewHolder.mNameTView.setText(data.getName());
			viewHolder.mBriefTView.setText(data.vBrief());
		}
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) { return true; }
	
	protected class GroupViewHolder {
		ImageView mBulletImg;
		TextView mNameText;
		TextView mNumebersText;
	}
	
	protected class ContactViewHolder {
		CheckBox mCheckBox;
		TextView mNameTView;
		TextView mBriefTView; 
		View     mActionFrame;
		View     mActionConfCall;
	}
}
