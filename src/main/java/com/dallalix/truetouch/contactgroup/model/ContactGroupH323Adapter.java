/*
 * Binds H.323 contact groups and their contacts into an expandable list. Group rows change colour
 * and fold icon with their expanded state, and contact rows are ExpandableLayout views that open
 * and close on tap. Each row view is reused: create*ConvertView inflates it once and stores a view
 * holder under a keyed tag, set*ConvertViewTag marks the row as group or child and records its
 * position, and get*View fills the holder from getGroup or getChild. Child taps, long presses,
 * avatar taps and call-button taps go to the single ChildViewOnClickListener with the row
 * positions and contact. The showContentView field, shared by all tap handlers, remembers the last
 * opened row so that opening another row closes it.
 */
package com.dallalix.truetouch.contactgroup.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.contact.bean.ContactH323;
import com.dallalix.truetouch.contactgroup.bean.ContactGroupH323;

public class ContactGroupH323Adapter extends TContactGroupH323Adapter {
	
	/**
	 * Receives every child-row callback. It may stay null: the handlers below then skip their
	 * callbacks, and a long press is reported as not consumed.
	 */
	private ChildViewOnClickListener mChildViewOnClickListener;
    /**
     * The child row most recently opened by a tap. It is set only when a row is shown, and read by
     * the next tap on a different row to close that row if it is still open.
     */
    private ExpandableLayout showContentView;
	
	/**
	 * Resolved from resources once in the constructor and reused on every bind: blue marks an
	 * expanded group, while black and gray colour a collapsed group's name and count.
	 */
	private int blueColor;
	private int blackColor;
	private int grayColor;

	public ContactGroupH323Adapter(Context context) {
		super(context);
		blueColor = context.getResources().getColor(R.color.blue_17a2fb);
		blackColor = context.getResources().getColor(R.color.black_35);
		grayColor = context.getResources().getColor(R.color.color_a8a8a8);
	}
	
	public void setChildViewOnClickListener(ChildViewOnClickListener listener) {
		mChildViewOnClickListener = listener;
	}
	
	@Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
	
	@Override
	public boolean hasStableIds() { return true; }

	@Override
	public View getSectionHeaderView(int groupPosition, boolean isExpanded, 
									 View convertView, ViewGroup parent) {
        
        // An out-of-range position returns the given view untouched, which may be null.
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return convertView;
        }
        
		// This header uses the contact_group_item_h323 layout with no view holder, so the three
		// child views are looked up again on every call.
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
		
        // The number shown is the adapter's child count for this group, not a stored field of the
        // group.
        int count = getChildrenCount(groupPosition);
        numebersText.setText(String.valueOf(count));
        
		return convertView;
	}
	
	@Override
	public void notifyDataSetChanged() { super.notifyDataSetChanged(); }
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Order matters: the view must exist before it can be tagged, and the holder is then read
		// from the keyed tag that createGroupConvertView set.
		convertView = createGroupConvertView(convertView, parent);
		setGroupConvertViewTag(convertView, groupPosition);

		if (null != convertView) {
			// The holder sits under the group_numbers key because the plain tag slot holds the
			// GroupChildEnum marker set just above.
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
		// Only a null view is inflated; a passed-in view is expected to already carry a
		// GroupViewHolder from an earlier call.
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
			// The plain tag records the row kind, and the group_name key stores the position as a
			// string, e.g. "2" for the third group.
			convertView.setTag(TContactGroupAdapter.GroupChildEnum.GroupView);
			convertView.setTag(R.id.group_name, String.valueOf(groupPosition));
		}
	}
	
	@Override
	public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
							View convertView, ViewGroup parent) {
		convertView = createChildConvertView(convertView, parent);
		// Read before setChildConvertViewTag overwrites it. For example, a row last bound as
		// "0###3" and now bound to group 1, child 0 gets "1###0"; the strings differ, so the row
		// is closed if it was open. A newly inflated row has no tag yet and is left as it is.
		Object previousTag = convertView != null ? convertView.getTag(R.id.nickname) : null;
		setChildConvertViewTag(convertView, groupPosition, childPosition);
		// A recycled row bound to a different position starts closed.
		if (convertView instanceof ExpandableLayout && previousTag != null
				&& !previousTag.equals(convertView.getTag(R.id.nickname))
				&& ((ExpandableLayout) convertView).isOpened()) {
			((ExpandableLayout) convertView).hideThen();
		}

		if (convertView != null) {
			// The holder key is contactGroupChild, written by createChildConvertView.
			ContactViewHolder viewHolder = (ContactViewHolder) convertView.getTag(R.id.contactGroupChild);
			
			final ContactH323 contact = getChild(groupPosition, childPosition);
			if (contact != null && viewHolder != null) {
				initViewHolder(viewHolder, contact);
				
				// Listeners are set again on every bind so they capture the current positions and
				// contact, not those of the row's earlier binding.
				convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Closes the previously opened row first when the tap lands on a different
                        // row; a tap on the same row goes straight to the toggle below.
                        if (showContentView != null && !showContentView.equals(v)) {
                            if(showContentView.isOpened()){
                                showContentView.hide();
                            }
                        }
                        // The cast requires the child layout's root to be an ExpandableLayout.
                        // Only opening updates showContentView; closing leaves it pointing at this
                        // row, and the check above hides it only while it is open.
                        if(((ExpandableLayout) v).isOpened()){
                            ((ExpandableLayout) v).hide();
                        } else {
                                ((ExpandableLayout) v).show();
                                showContentView = (ExpandableLayout) v;
                        }
                        // The listener is told after the toggle, whether the row opened or closed.
                        if (mChildViewOnClickListener != null) {
                            mChildViewOnClickListener.onClickFromChileView(v, groupPosition, childPosition, contact);
                        }
                    }
                });
                
                convertView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// Returning false when no listener is set leaves the long press
						// unconsumed.
						return mChildViewOnClickListener != null
								? mChildViewOnClickListener.onLongClickFromChileView(v, groupPosition, childPosition, contact)
										: false;
					}
				});
				
				// The avatar frame and call button have their own click listeners, so taps on them
				// are reported through separate callbacks.
				viewHolder.mHeadFrame.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mChildViewOnClickListener != null) {
							mChildViewOnClickListener.onClickFromChileHeadPortraitView(v, groupPosition, childPosition, contact);
						}
					}
				});
				
				viewHolder.mActionConfCall.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mChildViewOnClickListener != null) {
							mChildViewOnClickListener.onClickFromChileCallView(v, groupPosition, childPosition, contact);
						}
					}
				});
			}
		}

		return convertView;
	}

	@Override
	protected View createChildConvertView(View convertView, ViewGroup parent) {
		// Inflated against the parent for layout parameters but not attached to it. The holder's
		// mCheckBox is not assigned here.
		if (convertView == null) {
			ContactViewHolder viewHolder = new ContactViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_list_item_h323_expandable, parent, false);
			viewHolder.mHeadFrame = convertView.findViewById(R.id.contactHeadFrame);
			viewHolder.mNameTView = (TextView) convertView.findViewById(R.id.nickname);
			viewHolder.mBriefTView = (TextView) convertView.findViewById(R.id.introduction);
			viewHolder.mActionConfCall = convertView.findViewById(R.id.conf_call);
			convertView.setTag(R.id.contactGroupChild, viewHolder);
		}
		
		return convertView;
	}

	@Override
	protected void setChildConvertViewTag(View convertView, int groupPosition, int childPosition) {
		if (convertView != null) {
			convertView.setTag(TContactGroupAdapter.GroupChildEnum.ChildView);
			// The position key joins group and child with "###", e.g. group 1, child 4 gives
			// "1###4". getChildView compares these strings to detect a row rebound to another
			// position.
			convertView.setTag(R.id.nickname, String.valueOf(groupPosition) + "###" + String.valueOf(childPosition));
		}
	}

	/**
	 * Does nothing if either argument is null; the second text line comes from the contact's
	 * vBrief.
	 */
	protected void initViewHolder(ContactViewHolder viewHolder, ContactH323 contact) {
		if (viewHolder != null && contact != null) {
			viewHolder.mNameTView.setText(contact.getName());
			viewHolder.mBriefTView.setText(contact.vBrief());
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
		View mHeadFrame;
		CheckBox mCheckBox;
		TextView mNameTView;
		TextView mBriefTView;
		View mActionConfCall;
	}
	
	/**
	 * Each callback receives the touched view plus the group and child positions and the contact
	 * bound to that row.
	 */
	public interface  ChildViewOnClickListener {
		
		/**
		 * 点击条目
		 * @param childView 条目View
		 * @param groupPosition 分组位置
		 * @param childPosition 条目位置
		 * @param contactH323 联系人实体
		 */
		void onClickFromChileView(View childView, int groupPosition, int childPosition, ContactH323 contactH323);

		/**
		 * 长按条目
		 * @param childView 条目View
		 * @param groupPosition 分组位置
		 * @param childPosition 条目位置
		 * @param contactH323 联系人实体
		 * @return 是否已处理长按
		 */
		boolean onLongClickFromChileView(View childView, int groupPosition, int childPosition, ContactH323 contactH323);

		/**
		 * 点击头像
		 * @param headPortraitView 头像View
		 * @param groupPosition 分组位置
		 * @param childPosition 条目位置
		 * @param contactH323 联系人实体
		 */
		void onClickFromChileHeadPortraitView(View headPortraitView, int groupPosition, int childPosition, ContactH323 contactH323);

		/**
		 * 点击呼叫View
		 * @param callView 呼叫View
		 * @param groupPosition 分组位置
		 * @param childPosition 条目位置
		 * @param contactH323 联系人实体
		 */
		void onClickFromChileCallView(View callView, int groupPosition, int childPosition, ContactH323 contactH323);
	}
}
