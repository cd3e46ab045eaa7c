/*
 * Binds contact groups and their contacts to an expandable list. Each group row shows its name, a
 * fold indicator and an online/total count, and each child row shows one contact with action
 * buttons that fit its kind. Rows are built by the create…ConvertView methods, tagged with their
 * positions by the set…ConvertViewTag methods, and then filled in getGroupView and getChildView,
 * which call initViewHolder to choose the buttons. Online/total strings are cached per group
 * position in mCacheOnline2Total, and notifyDataSetChanged() empties that cache. The child row
 * matching the pair set by setmShowContentViewPos is opened, other rows are closed, and button
 * clicks go to the listener set through setChildViewOnClickListener.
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
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.manager.ContactManger;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.TMainContentFragment;
import com.dallalix.truetouch.main.controller.MainContacts;
import com.pc.utils.StringUtils;

import java.util.List;

public class ContactGroupAdapter extends TContactGroupAdapter {
    
    /**
     * Fallback text passed to Contact.getDescription for the brief line, loaded from
     * R.string.nothing in the constructor.
     */
    private String           nothing     = "";
    /**
     * Name shown for the group whose serial is "1", used only when not empty. It is read once at
     * construction, so later changes in ContactManger do not reach this adapter.
     */
    private String           defGroupName = "";
    /**
     * Group position of the child row to keep opened. The value -1 matches no row, because
     * positions start at 0.
     */
    private int              mShowContentViewGroupPosition = -1;
    /**
     * Serial of the contact to keep opened within that group, compared with Contact.getSn() each
     * time a child row is bound.
     */
    private String           mShowContentViewChildSn       = "";
    /**
     * Header colours are resolved once: blue for an expanded group's name and count, and black
     * name with gray count when the group is collapsed.
     */
    private int              blueColor;
    private int              blackColor;
    private int              grayColor;
    
    private ExpandableLayout showContentView;
    // ---------------------------- public
    public ContactGroupAdapter(Context context) {
        super(context);
        
        nothing = context.getString(R.string.nothing);
        defGroupName = ContactManger.getDefGroupName();
        blueColor = context.getResources().getColor(R.color.blue_17a2fb);
        blackColor = context.getResources().getColor(R.color.black_35);
        grayColor = context.getResources().getColor(R.color.color_a8a8a8);
    }
    
    public void setmShowContentViewPos(
            int showContentViewGroupPosition,
            String showContentViewChildSn) {
        
        // Both values are read only in getChildView, so rows open or close only when the list
        // binds them again.
        mShowContentViewGroupPosition = showContentViewGroupPosition;
        mShowContentViewChildSn = showContentViewChildSn;
    }
    
    public void setChildViewOnClickListener(
            ChildViewOnClickListener childViewOnClickListener) {
        
        // May be null; every click handler checks for null before forwarding.
        this.mChildViewOnClickListener = childViewOnClickListener;
    }
    
    // ---------------------------- Override
    @Override
    public synchronized void setData(
            List<ContactGroup> group,
            List<List<Contact>> contact) {
        
        super.setData(group, contact);
    }
    
    @Override
    public View getSectionHeaderView(
            int groupPosition,
            boolean expanded,
            View convertView,
            ViewGroup parent) {
        
        View v = null;
        // For an out-of-range position, convertView is returned unchanged, and that may be null.
        if (groupPosition >= 0 && groupPosition < getGroupCount()) {
            if (convertView == null) {
                // Inflated with no parent, so the inflater does not apply the root's layout
                // params.
                v = LayoutInflater.from(mContext).inflate(
                        R.layout.contact_group_item, null);
            } else {
                v = convertView;
            }
            
            final ImageView bulletImg = (ImageView) v
                    .findViewById(R.id.group_bullet_img);
            final TextView nameText = (TextView) v
                    .findViewById(R.id.group_name);
            final TextView numebersText = (TextView) v
                    .findViewById(R.id.group_numbers);
            
            if (expanded) {
                nameText.setTextColor(blueColor);
                numebersText.setTextColor(blueColor);
                bulletImg.setImageResource(R.drawable.group_indicator_unfold);
            } else {
                nameText.setTextColor(blackColor);
                numebersText.setTextColor(grayColor);
                bulletImg.setImageResource(R.drawable.group_indicator_fold);
            }
            
            // If the group is null, the name text keeps whatever a recycled view last showed.
            ContactGroup group = getGroup(groupPosition);
            if (group != null) {
                nameText.setText(group.getGroupName());
            }
            
            // Uses the cached count for this position. On a miss, computOnline2Total both formats
            // the count and stores it, so the next header bind for this position reads the cache.
            String online2Total = mCacheOnline2Total.get(groupPosition);
            if (StringUtils.isNull(online2Total)) {
                numebersText.setText(computOnline2Total(groupPosition));
            } else {
                numebersText.setText(online2Total);
            }
        } else {
            v = convertView;
        }
        
        return v;
    }
    
    @Override
    public void notifyDataSetChanged() {
        // The cache is emptied before the base refresh, so headers drawn afterwards recount from
        // the new contact lists.
        mCacheOnline2Total.clear();
        super.notifyDataSetChanged();
    }
    
    @Override
    public synchronized void notifyDataSetChanged(
            boolean clearOnline2TotalCache) {
        
        super.notifyDataSetChanged(clearOnline2TotalCache);
    }
    
    @Override
    public long getChildId(
            int groupPosition,
            int childPosition) {
        
        // Child ids are positions within the group, so the same child position in different groups
        // has the same id.
        return childPosition;
    }
    
    @Override
    public boolean hasStableIds() {
        return true;
    }
    
    @Override
    public View getGroupView(
            final int groupPosition,
            boolean isExpanded,
            View convertView,
            ViewGroup parent) {
        
        // A new view gets a fresh GroupViewHolder. A recycled view keeps the holder stored under
        // R.id.group_numbers.
        View view = createGroupConvertView(convertView, parent);
        setGroupConvertViewTag(view, groupPosition);
        if (view != null) {
            ContactGroup group = getGroup(groupPosition);
            GroupViewHolder viewHolder = (GroupViewHolder) view
                    .getTag(R.id.group_numbers);
            if (group != null && viewHolder != null) {
                // The group with serial "1" is renamed to defGroupName. This changes the
                // ContactGroup object itself, so the new name shows wherever that object is used.
                if (StringUtils.isEquals(String.valueOf(1), group.getGroupSn())
                        && !StringUtils.isNull(defGroupName)) {
                    group.setGroupName(defGroupName);
                }
                // Same colour and icon rules as in getSectionHeaderView.
                if (isExpanded) {
                    viewHolder.mNameText.setTextColor(blueColor);
                    viewHolder.mNumebersText.setTextColor(blueColor);
                    viewHolder.mBulletImg
                    .setImageResource(R.drawable.group_indicator_unfold);
                } else {
                    viewHolder.mNameText.setTextColor(blackColor);
                    viewHolder.mNumebersText.setTextColor(grayColor);
                    viewHolder.mBulletImg
                    .setImageResource(R.drawable.group_indicator_fold);
                }
                
                viewHolder.mNameText.setText(group.getGroupName());
                // The count is recomputed on every bind rather than read from the cache, and the
                // call also refreshes the cache entry.
                viewHolder.mNumebersText.setText(computOnline2Total(groupPosition));
            }
        }
        return view;
    }
    
    /**
     * Counts all contacts in the group's list, and the online ones among them: non-null entries
     * whose isNotOffline() is true. Both numbers go to R.string.group_online_num. For example, 5
     * contacts with 3 online call the format with online = 3 and total = 5. A null list gives 0
     * and 0.
     */
    protected String computOnline2Total(int groupPosition) {
        String online2Total = "";
        // Any exception in the lookup or the formatting is swallowed. The method then returns ""
        // and caches nothing.
        try {
            List<Contact> contacts = mContactList.get(groupPosition);
            int total = 0, online = 0;
            if (contacts != null) {
                Contact c;
                total = contacts.size();
                for (int i = 0; i < total; i++) {
                    c = contacts.get(i);
                    if (c != null && c.isNotOffline()) {
                        online += 1;
                    }
                }
            }
            
            online2Total = mContext.getString(R.string.group_online_num, online,
                    total);
            // The cache is keyed by group position, so it describes the current lists only until
            // notifyDataSetChanged() clears it.
            mCacheOnline2Total.put(groupPosition, online2Total);
        } catch (Exception e) {
            
        }
        return online2Total;
    }
    
    @Override
    public boolean isChildSelectable(
            int groupPosition,
            int childPosition) {
        
        return true;
    }
    
    @Override
    protected View createGroupConvertView(View convertView, ViewGroup parent) {
        // Only a new view gets a holder; a recycled view is expected to carry one under
        // R.id.group_numbers already.
        if (convertView == null) {
            GroupViewHolder viewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.contact_group_item, null);
            
            viewHolder.mBulletImg = (ImageView) convertView
                    .findViewById(R.id.group_bullet_img);
            viewHolder.mNameText = (TextView) convertView
                    .findViewById(R.id.group_name);
            viewHolder.mNumebersText = (TextView) convertView
                    .findViewById(R.id.group_numbers);
            
            // The holder goes under a keyed tag because setGroupConvertViewTag sets the plain tag
            // to GroupChildEnum.GroupView.
            convertView.setTag(R.id.group_numbers, viewHolder);
        }
        return convertView;
    }
    
    
    @Override
    protected void setGroupConvertViewTag(View convertView, int groupPosition) {
        if (convertView != null) {
            // The plain tag marks a group row, and R.id.group_name holds its position as text, for
            // example "3".
            convertView.setTag(GroupChildEnum.GroupView);
            convertView.setTag(R.id.group_name, String.valueOf(groupPosition));
        }
    }
    
    @Override
    public View getChildView(
            final int groupPosition,
            final int childPosition,
            boolean isLastChild,
            View convertView,
            ViewGroup parent) {
        
        // The root of contact_list_item_expandable must be an ExpandableLayout, as the casts below
        // assume.
        View view = createChildConvertView(convertView, parent);
        setChildConvertViewTag(view, groupPosition, childPosition);
        if (view != null) {
            final Contact contact = getChild(groupPosition, childPosition);
            
            final ContactViewHolder viewHolder = (ContactViewHolder) view
                    .getTag(R.id.contactGroupChild);
            
            if (contact != null && viewHolder != null) {
                // A row is opened when its group position and contact serial match the pair from
                // setmShowContentViewPos. Every other row bound here is closed, so a recycled
                // opened view that now shows another contact closes too.
                if (groupPosition == mShowContentViewGroupPosition
                        && StringUtils.isEquals(contact.getSn(),
                                mShowContentViewChildSn)) {
                    
                    // showThen runs only on a closed row, and the brief is hidden while the row is
                    // open.
                    if (!((ExpandableLayout) view).isOpened()) {
                        ((ExpandableLayout) view).showThen();
                        viewHolder.mBrief.setVisibility(View.INVISIBLE);
                        
                        // The opened layout is passed to the current content view only when
                        // currContentView(true) returns a MainContacts.
                        TMainContentFragment currMainView = SlidingMenuManager
                                .currContentView(true);
                        if (currMainView != null
                                && currMainView instanceof MainContacts) {
                            ((MainContacts) currMainView)
                            .setmShowContentView(((ExpandableLayout) view));
                        }
                    }
                } else {
                    // Closing a row restores the brief that opening it hid.
                    if (((ExpandableLayout) view).isOpened()) {
                        ((ExpandableLayout) view).hideThen();
                        viewHolder.mBrief.setVisibility(View.VISIBLE);
                    }
                }
                
                initViewHolder(viewHolder, contact);
                
                // Listeners are set again on every bind, so they capture this row's positions and
                // contact instead of those a recycled view last showed.
                viewHolder.mHeadImg.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        if (mChildViewOnClickListener != null) {
                            mChildViewOnClickListener.onClickFromChileHeadPortraitView(v, groupPosition, childPosition, contact);
                        }
                    }
                });
                
                // Each action button is null-checked because findViewById returns null when the
                // layout lacks that id.
                if (viewHolder.mActionVideo != null) {
                    viewHolder.mActionVideo.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            if (mChildViewOnClickListener != null) {
                                mChildViewOnClickListener.onClickFromChileVideoView(v, groupPosition, childPosition, contact);
                            }
                        }
                    });
                }
                if (viewHolder.mActionAudio != null) {
                    viewHolder.mActionAudio.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            if (mChildViewOnClickListener != null) {
                                mChildViewOnClickListener.onClickFromChileAudioView(v, groupPosition, childPosition, contact);
                            }
                        }
                    });
                }
                if (viewHolder.mActionSendMsg != null) {
                    viewHolder.mActionSendMsg.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            if (mChildViewOnClickListener != null) {
                                mChildViewOnClickListener.onClickFromChileSendmessageView(v, groupPosition, childPosition, contact);
                            }
                        }
                    });
                }
                if (viewHolder.mActionTelCall != null) {
                    viewHolder.mActionTelCall.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            if (mChildViewOnClickListener != null) {
                                mChildViewOnClickListener.onClickFromChileCallView(v, groupPosition, childPosition, contact);
                            }
                        }
                    });
                }
                if (viewHolder.mActionTelCopy != null) {
                    viewHolder.mActionTelCopy.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            if (mChildViewOnClickListener != null) {
                                mChildViewOnClickListener.onClickFromChileCopyView(v, groupPosition, childPosition, contact);
                            }
                        }
                    });
                }
            }
        }
        return view;
    }
    
    @Override
    protected View createChildConvertView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            
            ContactViewHolder viewHolder = new ContactViewHolder();
            // Inflated against the parent without attaching it, so the root gets layout params
            // suited to the list.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.contact_list_item_expandable, parent, false);
            
            viewHolder.mHeadImg = (ImageView) convertView
                    .findViewById(R.id.headPortrait);
            viewHolder.mStateImg = (ImageView) convertView
                    .findViewById(R.id.contactState);
            viewHolder.mNickName = (TextView) convertView
                    .findViewById(R.id.nickname);
            viewHolder.mBrief = (TextView) convertView
                    .findViewById(R.id.introduction);
            viewHolder.mActionVideo = (ImageView) convertView
                    .findViewById(R.id.video);
            viewHolder.mActionAudio = (ImageView) convertView
                    .findViewById(R.id.audio);
            viewHolder.mActionSendMsg = (ImageView) convertView
                    .findViewById(R.id.sendmessage);
            viewHolder.mActionTelCall = (ImageView) convertView
                    .findViewById(R.id.tel_call);
            viewHolder.mActionTelCopy = (ImageView) convertView
                    .findViewById(R.id.tel_copy);
            // getChildView reads the holder back from this same key.
            convertView.setTag(R.id.contactGroupChild, viewHolder);
        }
        return convertView;
    }
    
    @Override
    protected void setChildConvertViewTag(
            View convertView,
            int groupPosition,
            int childPosition) {
        
        if (convertView != null) {
            // The plain tag marks a child row, and R.id.nickname holds "group###child", for
            // example "2###5" for child 5 of group 2.
            convertView.setTag(GroupChildEnum.ChildView);
            convertView.setTag(R.id.nickname,
                    String.valueOf(groupPosition) + "###"
                            + String.valueOf(childPosition));
        }
    }
    
    protected void initViewHolder(
            ContactViewHolder viewHolder,
            Contact contact) {
        // Shorthand that loads the head picture with no animation.
        initViewHolder(viewHolder, contact, false);
    }
    
    protected void initViewHolder(
            ContactViewHolder viewHolder,
            Contact contact,
            boolean animation) {
        // Does nothing when either argument is null.
        if (viewHolder == null || contact == null) {
            return;
        }
        
        viewHolder.mNickName.setText(contact.getName(false));
        viewHolder.mBrief.setText(contact.getDescription(nothing));
        viewHolder.mStateImg.setImageResource(contact.getStatuResid(mContext));
        
        // The head view is tagged with the contact's moId before displayHeadDrawable loads the
        // picture into it.
        viewHolder.mHeadImg.setTag(contact.getMoId());
        contact.displayHeadDrawable(mImageDownloader, viewHolder.mHeadImg,
                true, animation);
        
        // Telephone contacts show only call and copy. Other contacts always show send message, and
        // show video and audio only when isConfStatus() is true. Each button's visibility is set
        // on both paths because recycled rows keep the visibility of the contact they last showed.
        if (contact.isTelContact()) {
            if (viewHolder.mActionVideo != null) {
                viewHolder.mActionVideo.setVisibility(View.GONE);
            }
            if (viewHolder.mActionAudio != null) {
                viewHolder.mActionAudio.setVisibility(View.GONE);
            }
            if (viewHolder.mActionSendMsg != null) {
                viewHolder.mActionSendMsg.setVisibility(View.GONE);
            }
            if (viewHolder.mActionTelCall != null) {
                viewHolder.mActionTelCall.setVisibility(View.VISIBLE);
            }
            if (viewHolder.mActionTelCopy != null) {
                viewHolder.mActionTelCopy.setVisibility(View.VISIBLE);
            }
        } else {
            if (contact.isConfStatus()) {
                if (viewHolder.mActionVideo != null) {
                    viewHolder.mActionVideo.setVisibility(View.VISIBLE);
                }
                if (viewHolder.mActionAudio != null) {
                    viewHolder.mActionAudio.setVisibility(View.VISIBLE);
                }
            } else {
                if (viewHolder.mActionVideo != null) {
                    viewHolder.mActionVideo.setVisibility(View.GONE);
                }
                if (viewHolder.mActionAudio != null) {
                    viewHolder.mActionAudio.setVisibility(View.GONE);
                }
            }
            if (viewHolder.mActionSendMsg != null) {
                viewHolder.mActionSendMsg.setVisibility(View.VISIBLE);
            }
            if (viewHolder.mActionTelCall != null) {
                viewHolder.mActionTelCall.setVisibility(View.GONE);
            }
            if (viewHolder.mActionTelCopy != null) {
                viewHolder.mActionTelCopy.setVisibility(View.GONE);
            }
        }
        
    }
    
    // --------------------------- protected
    protected class GroupViewHolder {
        ImageView mBulletImg;
        TextView mNameText, mNumebersText;// 组名,
    }
    
    /**
     * Holds one contact row's views. Any field stays null when the inflated layout does not
     * contain its view.
     */
    protected class ContactViewHolder {
        ImageView mHeadImg;
        ImageView mStateImg;// 自定义在线状态
        /**
         * Filled only by layouts that contain a check box, such as the one in
         * ContactGroupCheckableAdapter. The expandable layout here leaves it null.
         */
        CheckBox  mCheckBox;
        TextView  mNickName, mBrief;
        ImageView mActionVideo, mActionAudio;
        ImageView mActionSendMsg, mActionTelCall, mActionTelCopy;
    }
    
    private ChildViewOnClickListener   mChildViewOnClickListener;
    
    /**
     * Receives clicks from a child row's head picture and action buttons. Each call gets the
     * clicked view, the row's group and child positions, and the contact bound at its last bind.
     */
    public interface ChildViewOnClickListener {
        
        public void onClickFromChileHeadPortraitView(
                View v,
                int groupPosion,
                int childPosition,
                Contact contact);
        
        public void onClickFromChileVideoView(
                View v,
                int groupPosion,
                int childPosition,
                Contact contact);
        
        public void onClickFromChileAudioView(
                View v,
                int groupPosion,
                int childPosition,
                Contact contact);
        
        public void onClickFromChileSendmessageView(
                View v,
                int groupPosion,
                int childPosition,
                Contact contact);
        
        public void onClickFromChileCallView(
                View v,
                int groupPosion,
                int childPosition,
                Contact contact);
        
        public void onClickFromChileCopyView(
                View v,
                int groupPosion,
                int childPosition,
                Contact contact);
        
    }
    
    public void toggleActionFrame() {
    }
    
}
