/*
 * Fills the rows of a contact search result list. It builds on a base contact-list adapter and
 * uses that adapter's contact list and context. Each row shows the contact's name, description and
 * head portrait. It then chooses whether the add button, the call button and the added-state label
 * appear, by comparing the contact with the user's own moid and E164 and with the friend lists
 * given through the setters. Taps are passed on to the hosting ContactSearchListUI, when the
 * context is one, to add the contact to a group or to pick a call method. Set the friend lists
 * before rows are drawn, because a null list makes every contact look not yet added.
 */
package com.dallalix.truetouch.contact.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.controller.ContactSearchListUI;
import com.dallalix.truetouch.contact.modle.TContactListAdapter;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.pc.utils.StringUtils;

import java.util.List;

public class ContactSearchListAdapter extends TContactListAdapter {
	
	/**
	 * The signed-in user's own moid and E164, read once in the constructor. A row matching either
	 * one is treated as the user's own row.
	 */
	private String myMoid;
	private String myE164;
	/**
	 * Placeholder passed to getDescription. Each constructor replaces it with a string resource.
	 */
	private String nothing = "";
	
	/**
	 * Friend identifiers supplied by the caller. Null means there is no friend list, so no row
	 * counts as a friend.
	 */
	private List<String> myContactMoids;
	private List<String> myContactE164s;

	public ContactSearchListAdapter(Context context) {
		super(context);
		nothing = context.getString(R.string.nothing);
		myMoid = TruetouchApplication.getApplication().getMoid();
		myE164 = new ClientAccountInformation().getE164();
	}
	
	public ContactSearchListAdapter(Context context, List<Contact> contacts){
		super(context, contacts);
		nothing = context.getString(R.string.nothing);
		myMoid = TruetouchApplication.getApplication().getMoid();
		myE164 = new ClientAccountInformation().getE164();
	}
	
	/**
	 * Stores the caller's list reference, so later changes to that list apply the next time rows
	 * are bound.
	 */
	public void setMyContactMoids(List<String> contactMoids) {
		myContactMoids = contactMoids;
	}
	
	public void setMyContactE164s(List<String> contactE164s) {
		myContactE164s = contactE164s;
	}
	
	@Override
	public int getCount() {
		return super.getCount();
	}
	
	/**
	 * Size of the base class contact list, or 0 when that list is null or empty.
	 */
	public int getContactsCount() {
		int count = 0;
		if(mContacts != null && !mContacts.isEmpty()){
			count = mContacts.size();
		}
		return count;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated only when no recycled view is given. A view without a ViewHolder
		// tag is returned unfilled.
		convertView = createConvertView(convertView, parent);
		if (convertView == null || convertView.getTag() == null) {
			return convertView;
		}
		final Contact contact = getItem(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (contact == null || holder == null) {
			return convertView;
		}
		initViewHolder(holder, contact);
		
		if (holder.addImg != null) {
			// Listeners are set again on every bind because a recycled view would otherwise keep
			// the contact of an earlier row.
			holder.addImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mContext != null && mContext instanceof ContactSearchListUI) {
						((ContactSearchListUI)mContext).selecteGroupFroContact(contact);
					}
				} 
			});
		}
		
		if (holder.makecallImg != null) {
			holder.makecallImg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Repeats the friend test from initViewHolder, except that the user's own row
					// always gives false. For example, a contact whose moid equals a non-empty
					// myMoid passes false even if that moid is in myContactMoids.
					if (mContext != null && mContext instanceof ContactSearchListUI) {
						//是否为好友
						boolean isMyContact = false;
						//不是本机自己
						if ((StringUtils.isNull(myMoid) || !StringUtils.isEquals(contact.getMoId(), myMoid))
								&& (StringUtils.isNull(myE164) || !StringUtils.isEquals(contact.getE164(), myE164))) {
							//有好友列表
							if ((myContactMoids != null && myContactMoids.contains(contact.getMoId()))
									|| (myContactE164s != null && myContactE164s.contains(contact.getE164()))) {
								isMyContact = true;
							}
						}
						((ContactSearchListUI)mContext).pupMakecallWayDialog(isMyContact, 
								contact.getName(), contact.getJid(), contact.getE164());
					}
				} 
			});
		}

		return convertView;
	}

	/**
	 * 获取ListView测试convertView
	 */
	@Override
	protected View createConvertView(View convertView, ViewGroup parent) {
		// Inflating with the parent and attachToRoot false gives the row the list's layout params
		// without adding it to the list.
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.contact_searchlist_item, parent, false);
			holder.headImg = (ImageView) convertView
					.findViewById(R.id.headPortrait);
			holder.addImg = (ImageView) convertView.findViewById(R.id.add_img);
			holder.makecallImg = (ImageView) convertView.findViewById(R.id.makecall_img);
			holder.nameTView = (TextView) convertView.findViewById(R.id.nickname);
			holder.briefTView = (TextView) convertView
					.findViewById(R.id.introduction);
			holder.addStateTView = (TextView) convertView.findViewById(R.id.addstate_text);
			convertView.setTag(holder);
		}
		return convertView;
	}

	/**
	 * viewHolder根据数据类型初始化刷新
	 */
	protected void initViewHolder(ViewHolder holder, Contact data) {
		if (holder != null && data != null) {
			if (mContext instanceof ContactSearchListUI) {
				// The call button is shown only on the row whose E164 equals the number the host
				// screen is searching for. It is hidden when there is no search number or the host
				// is not ContactSearchListUI.
				if (!StringUtils.isNull(((ContactSearchListUI)mContext).getCurrSearchE164())) {
					if (StringUtils.isEquals(data.getE164(), ((ContactSearchListUI)mContext).getCurrSearchE164())) {
						holder.makecallImg.setVisibility(View.VISIBLE);
					} else {
						holder.makecallImg.setVisibility(View.GONE);
					}
				} else {
					holder.makecallImg.setVisibility(View.GONE);
				}
				
			} else {
				holder.makecallImg.setVisibility(View.GONE);
			}
			
			// The tag records friend status for the call button. It is reset to false here and set
			// to true below only for friends.
			holder.makecallImg.setTag(false); //初始化标识符
			holder.nameTView.setText(data.getName());
			holder.briefTView.setText(data.getDescription(nothing));
			holder.headImg.setTag(data.getMoId());
			
			data.displayHeadDrawable(mImageDownloader,
					holder.headImg, false, false);
			
			// The user's own row hides add and call and shows the added label. A friend row hides
			// add and shows the label but keeps the call visibility chosen above. Any other row
			// shows add and hides the label.
			if (!StringUtils.isNull(myMoid) && StringUtils.isEquals(data.getMoId(), myMoid)
					|| (!StringUtils.isNull(myE164) && StringUtils.isEquals(data.getE164(), myE164))) {
				holder.addImg.setVisibility(View.INVISIBLE);
				holder.makecallImg.setVisibility(View.GONE);
				holder.addStateTView.setVisibility(View.VISIBLE);
				
			} else if ((myContactMoids != null && myContactMoids.contains(data.getMoId()))
					|| (myContactE164s != null && myContactE164s.contains(data.getE164()))) {
				//是好友，呼叫设为true
				holder.makecallImg.setTag(true);
				
				holder.addImg.setVisibility(View.INVISIBLE);
				holder.addStateTView.setVisibility(View.VISIBLE);
				
			} else {
				holder.addImg.setVisibility(View.VISIBLE);
				holder.addStateTView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/** ListView测试holder **/
	protected class ViewHolder {

		/** 昵称 **/
		TextView nameTView;
		/** 简介 **/
		TextView briefTView;
		/** 头像 **/
		ImageView headImg;
		/** 添加 **/
		ImageView addImg;
		/**添加标识*/
		TextView addStateTView;
		/**拨打电话**/
		ImageView makecallImg;
		/** 选中 **/
		CheckBox checkBox;
	}
}
