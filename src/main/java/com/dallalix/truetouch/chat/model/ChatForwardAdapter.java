/*
 * Backs a pinned-section expandable list for choosing where to forward a message. Each group row
 * is a ChatForwardGroup, and its child rows are ChatForwardItems that hold either a Contact or a
 * ChatroomMembers. setData fills two parallel lists, one of groups and one of child lists, matched
 * by index. getGroupView works out an online/total label for each group and caches it by position;
 * getSectionHeaderView reuses that cached label for the pinned header, and notifyDataSetChanged
 * clears it. getChildView fills a contact row or a chatroom row through initViewHolder, which
 * keeps a per-room no-disturbing cache.
 */
package com.dallalix.truetouch.chat.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.chatroom.bean.ChatroomMembers;
import com.dallalix.truetouch.chatroom.model.ChatroomRoster;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.contactgroup.model.TContactGroupAdapter;
import com.pc.imgs.download.PcImageDownloader;
import com.pc.ui.listview.x.libraries.PinnedSectionedExpandableAdapter;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ChatForwardAdapter extends PinnedSectionedExpandableAdapter{
    
    /**
     * Views of one group row, stored on the row under tag key R.id.group_numbers so a recycled row
     * skips findViewById.
     */
    private class GroupViewHolder {
        
        ImageView mBulletImg = null;
        
        TextView mNameText = null;
        
        TextView mNumebersText = null;
    }
    
    
    /**
     * Views of one child row, stored on the row under tag key R.id.contactGroupChild.
     */
    private class ContactViewHolder {

        ImageView mHeadImg = null;
        ImageView mStateImg = null;
        
        TextView mNickName = null;
        TextView mBrief = null;
    }
    
    
    /**
     * Maps a group position to its formatted online/total label. getGroupView writes it,
     * getSectionHeaderView reads it, and notifyDataSetChanged clears it.
     */
    protected Hashtable<Integer, String> mCacheOnline2Total;
    protected Context mContext;
    
    /**
     * Kept the same length as mChatForwardList: entry i of that list holds the children of group
     * i.
     */
    protected List<ChatForwardGroup> mChatForwardGroups;
    protected List<List<ChatForwardItem>> mChatForwardList;
    
    protected PcImageDownloader mImageDownloader;
    /**
     * Fallback text passed to Contact.getDescription when a contact row is filled.
     */
    private String nothing = "";
    /**
     * Name shown instead of the hard-coded literal group name, but only when it is not null or
     * empty as StringUtils judges.
     */
    private String defGroupName = "";
    
    private int blueColor;
    private int blackColor;
    private int grayColor;
    
    /**
     * Caches each room id's no-disturbing flag so that a ChatroomRoster is built only once per
     * room. notifyDataSetChanged does not clear this map.
     */
    private Map<String, Boolean> mNoDisturbingChace = new HashMap<String, Boolean>();
    
    
    
    public ChatForwardAdapter(Context context) {
    	
    	mCacheOnline2Total = new Hashtable<Integer, String>();
        mContext = context;
        mChatForwardGroups = new ArrayList<ChatForwardGroup>();
        mChatForwardList = new ArrayList<List<ChatForwardItem>>();
        mImageDownloader = new PcImageDownloader(context); 

        nothing = context.getString(R.string.nothing);
        defGroupName = ContactManger.getDefGroupName();
        
        blueColor = context.getResources().getColor(R.color.blue_17a2fb);
        blackColor = context.getResources().getColor(R.color.black_35);
        grayColor = context.getResources().getColor(R.color.color_a8a8a8);
    }
    
    
    /**
     * Clears both lists first, so null, empty or mismatched input leaves the adapter with no rows.
     * For example, 3 groups with 2 child lists show nothing. It does not notify the list itself.
     */
    public synchronized void setData(List<ChatForwardGroup> group, List<List<ChatForwardItem>> itemlist){
    	mChatForwardGroups.clear();
        mChatForwardList.clear();
       
        if (group != null && !group.isEmpty() && itemlist != null && !itemlist.isEmpty()) {
        	
        	if(itemlist.size() == group.size()){
        		
        		mChatForwardGroups.addAll(group);
        		mChatForwardList.addAll(itemlist);
        		
			}
        	
		}
    }

    
	@Override
    public int getGroupCount() {
        return mChatForwardGroups == null ? 0 : mChatForwardGroups.size(); 
    }

	
	
	/**
	 * Returns null for an empty list or an out-of-range position, and every caller here checks for
	 * that null.
	 */
	@Override
	public ChatForwardGroup getGroup(int groupPosition) {
		
		ChatForwardGroup group = null;
		
		if (mChatForwardGroups != null && !mChatForwardGroups.isEmpty()) {
			if (groupPosition >= 0 && groupPosition < mChatForwardGroups.size()) {
				group = mChatForwardGroups.get(groupPosition);
			}
		}
		
		return group;
    }

	
	
	/**
	 * Group ids are simply positions, so they follow the current order of mChatForwardGroups.
	 */
	@Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


	
	@Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        if (mChatForwardList != null && groupPosition >= 0 && groupPosition < mChatForwardList.size()) {
            if (mChatForwardList.get(groupPosition) != null) {
                count = mChatForwardList.get(groupPosition).size();
            }
        }
        
        return count;
    }
	
	
	
	@Override
	public ChatForwardItem getChild(int groupPosition, int childPosition) {
		
		ChatForwardItem item = null;
		
		if (mChatForwardList != null && !mChatForwardList.isEmpty()) {
			if (groupPosition >= 0 && groupPosition < mChatForwardList.size()) {
				
				List<ChatForwardItem> list = mChatForwardList.get(groupPosition);
				if (list != null && !list.isEmpty()) {
                    if (childPosition >= 0 && childPosition < list.size()) {
                        item = list.get(childPosition);
                    }
                }
			}
		}
		
		return item;
	};
    
	
	
	/**
	 * Child ids are child positions, so they are unique only within one group.
	 */
	@Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    
	
	@Override
    public boolean hasStableIds() {
        return true;
    }

	
	
	/**
	 * Only one section type exists, so every section reports type 0.
	 */
	@Override
	public int getSectionType(int position) {
		return 0;
	}

	
	
	@Override
	public int getSectionTypeCount() {
		return 1;
	}
	
	
	
	/**
	 * Dropping the cached labels means a pinned header shows no count until getGroupView runs
	 * again for that position.
	 */
	@Override
	public synchronized void notifyDataSetChanged() {
		mCacheOnline2Total.clear();
		super.notifyDataSetChanged();
	}

	
	
	@Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		// Reuses convertView or inflates a new row, then tags it as a group view with its
		// position.
		View view = createGroupConvertView(convertView, parent);
        setGroupConvertViewTag(view, groupPosition);
        
        if (null != view) {
            ChatForwardGroup group = getGroup(groupPosition);
            GroupViewHolder viewHolder = (GroupViewHolder) view.getTag(R.id.group_numbers);
            if (group != null && viewHolder != null) {
                
            	// This changes the group object itself, so the new name also shows in the pinned
            	// header and is used by later compareTo calls.
            	if(StringUtils.equals("未分组联系人", group.getGroupName()) && !StringUtils.isNull(defGroupName)){
                    group.setGroupName(defGroupName);
                }

                // An expanded group gets a blue name, a blue count and the unfold indicator. A
                // collapsed one gets a black name, a gray count and the fold indicator.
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
                String online2Total = "";
                // Any exception thrown while counting is swallowed. The label then stays empty and
                // the cache entry for this position is left as it was.
                try {
                	int total = 0;
                    int online = 0;
                    List<ChatForwardItem> list = mChatForwardList.get(groupPosition);
                    
                	if (list != null) {
                		
                		total = list.size();
                		
                		// The first child decides the group's kind. In a chatroom group every
                		// entry counts as online, so 5 rooms give online 5 and total 5. In a
                		// contact group only contacts whose isNotOffline is true are counted, so 4
                		// contacts with 1 not offline give online 1 and total 4.
                		ChatForwardItem item = list.get(0);
                		if (item != null && item.getChatroomMember() != null ) {
    						
    						online = total;
    						
    					}else {
    						
    						for (int i = 0; i < total; i++) {

    							ChatForwardItem tmpItem = list.get(i);

                				if (tmpItem != null) {
                				    
                					Contact c = tmpItem.getContact();
                					if (c != null && c.isNotOffline()) {
                						online++;
                					}
                				}
    						}
    						
    					}
					}
                    
                    // Formats the group_online_num resource with online first and total second,
                    // then caches the result for the pinned header.
                    online2Total = mContext.getString(R.string.group_online_num, online, total);
                    mCacheOnline2Total.put(groupPosition, online2Total);
                } catch (Exception e) {
                }
                viewHolder.mNumebersText.setText(online2Total);
                
            }
        }
        
        return view;
    }
	

	/**
	 * Inflates with a null parent, builds the holder once, and stores it under the same key that
	 * getGroupView reads.
	 */
	@SuppressLint("InflateParams")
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
    

    /**
     * Sets the GroupView enum as the row's plain tag and stores the group position as a string
     * under R.id.group_name.
     */
    protected void setGroupConvertViewTag(View convertView, int groupPosition) {
        if (convertView != null) {
            convertView.setTag(TContactGroupAdapter.GroupChildEnum.GroupView);
            convertView.setTag(R.id.group_name, String.valueOf(groupPosition));
        }
    }


    
	/**
	 * Gets a reused or new row, tags it with both positions, then fills it only when both the item
	 * and the holder exist.
	 */
	@Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    	View view = createChildConvertView(convertView, parent);
        setChildConvertViewTag(view, groupPosition, childPosition);
        
        if (view != null) {
            
        	ChatForwardItem item = getChild(groupPosition, childPosition);
            ContactViewHolder viewHolder = (ContactViewHolder) view.getTag(R.id.contactGroupChild);
            if (item != null && viewHolder != null) {
                initViewHolder(viewHolder, item, false);                
            }
        }
        
        return view;
    }
    

    /**
     * Inflates against the parent without attaching to it, and stores the holder under the key
     * that getChildView reads.
     */
    private View createChildConvertView(View convertView, ViewGroup parent) {
        if (null == convertView) {
            ContactViewHolder viewHolder = new ContactViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.contact_list_item_expandable, parent, false);
            
            viewHolder.mHeadImg = (ImageView) convertView.findViewById(R.id.headPortrait);
            viewHolder.mStateImg = (ImageView) convertView.findViewById(R.id.contactState);
            
            viewHolder.mNickName = (TextView) convertView.findViewById(R.id.nickname);
            viewHolder.mBrief = (TextView) convertView.findViewById(R.id.introduction);

            convertView.setTag(R.id.contactGroupChild, viewHolder);
        }
        
        return convertView;
    }


    /**
     * Stores the ChildView enum as the plain tag and the positions joined by "###" under
     * R.id.nickname. Group 2, child 5 gives "2###5".
     */
    private void setChildConvertViewTag(View convertView, int groupPosition, int childPosition) {
        if (convertView != null) {
            convertView.setTag(TContactGroupAdapter.GroupChildEnum.ChildView);
            convertView.setTag(R.id.nickname, String.valueOf(groupPosition) + "###"
                    + String.valueOf(childPosition));
        }
    }
    
    
    /**
     * Returns the cached flag when the room id is already known. Otherwise it asks a new
     * ChatroomRoster, stores the answer, and returns it.
     */
    private boolean isNoDisturbing(String roomId) {
		boolean isNoDisturbing = false;

		if (!mNoDisturbingChace.isEmpty() && mNoDisturbingChace.containsKey(roomId)) {

			Boolean value = mNoDisturbingChace.get(roomId);
			isNoDisturbing = value.booleanValue();
		} else {

			ChatroomRoster chatroomRoster = new ChatroomRoster(roomId);
			isNoDisturbing = chatroomRoster.isNoDisturbing();

			mNoDisturbingChace.put(roomId, isNoDisturbing);
		}

		return isNoDisturbing;
	}


    /**
     * A chatroom member takes precedence and returns early, so the contact steps below never run
     * for it. An item with neither a member nor a contact leaves the recycled row's views
     * unchanged.
     */
    protected void initViewHolder(ContactViewHolder viewHolder, ChatForwardItem item, boolean animation) {
        
    	if (viewHolder == null || item == null) {
            return;
        }
    	
        Contact contact = item.getContact();
        ChatroomMembers chatroomMember = item.getChatroomMember();

		// Chatroom rows hide the description and the state icon. Their head image is one of four
		// drawables, picked by whether the room is persistent and whether it has no-disturbing on.
		if (chatroomMember != null) {
			viewHolder.mBrief.setVisibility(View.GONE);
			viewHolder.mStateImg.setVisibility(View.GONE);
			
			viewHolder.mNickName.setText(chatroomMember.getChatName());
			// The room id is set as the head image's tag.
			viewHolder.mHeadImg.setTag(chatroomMember.getRoomId());
			
			if(chatroomMember.isPersistent()){
				
				if(isNoDisturbing(chatroomMember.getRoomId())){
					viewHolder.mHeadImg.setImageResource(R.drawable.group_stationary_shield);
				}else{
					viewHolder.mHeadImg.setImageResource(R.drawable.group_stationary);
				}

			}else{
				
				if(isNoDisturbing(chatroomMember.getRoomId())){
					viewHolder.mHeadImg.setImageResource(R.drawable.group_temporary_shield);
				}else{
					viewHolder.mHeadImg.setImageResource(R.drawable.group_temporary);
				}
			}

			return;
		}


		// Contact rows show the description and the state icon again, since a recycled chatroom
		// row may have hidden them.
		if (contact != null) {
			
            viewHolder.mNickName.setText(contact.getName());

            viewHolder.mBrief.setVisibility(View.VISIBLE);
            viewHolder.mBrief.setText(contact.getDescription(nothing));

            viewHolder.mStateImg.setVisibility(View.VISIBLE);
            viewHolder.mStateImg.setImageResource(contact.getStatuResid(mContext));
        }
    	

    	// 头像
    	if (contact != null) {
    		
    		// The contact's moId is set as the head image's tag before the downloader fills the
    		// image. getChildView always passes false for the animation flag.
    		viewHolder.mHeadImg.setTag(contact.getMoId());
    		contact.displayHeadDrawable(mImageDownloader, viewHolder.mHeadImg, true, animation);
        }

    }

    
    
    
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}


	
	/**
	 * Pinned header for a group. An out-of-range position returns convertView unchanged, which may
	 * be null.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getSectionHeaderView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View v = convertView;
        
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return v;
        }
        
        // No holder is kept here, so the three views are looked up again on every call.
        if (null == convertView) {
            v = LayoutInflater.from(mContext).inflate(R.layout.contact_group_item, null);
        }
        
        ImageView bulletImg = (ImageView) v.findViewById(R.id.group_bullet_img);
        TextView nameText = (TextView) v.findViewById(R.id.group_name);
        TextView numebersText = (TextView) v.findViewById(R.id.group_numbers);

        if (isExpanded) {
            nameText.setTextColor(blueColor);
            numebersText.setTextColor(blueColor);
            bulletImg.setImageResource(R.drawable.group_indicator_unfold);
            
        } else {
            nameText.setTextColor(blackColor);
            numebersText.setTextColor(grayColor);
            bulletImg.setImageResource(R.drawable.group_indicator_fold);
        }
        
        ChatForwardGroup group = getGroup(groupPosition);
        if (group != null) {
            nameText.setText(group.getGroupName());
        }
        
        // Shows whatever label getGroupView last cached for this position. If nothing is cached
        // since the last clear, it passes null.
        numebersText.setText(mCacheOnline2Total.get(groupPosition));
        
        return v;
	}

}
