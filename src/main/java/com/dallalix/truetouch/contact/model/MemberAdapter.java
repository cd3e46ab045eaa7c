/*
 * Backs a member list whose MemberItems are either people or function cells (add button, delete
 * button, placeholder), told apart by mViewType. Callers change the list through the set, append
 * and delete methods and then call notifyDataSetChanged. That call clears the function-cell cache
 * and recomputes hasMember. getView refills the cache as function cells are drawn, so
 * getValidMemberList and the add/delete/extra getters only reflect cells drawn since the last
 * refresh. isDelete switches person rows into delete mode and hides the add cell. updateItem fills
 * in nameless contacts from the contact and organization tables before redrawing.
 */
package com.dallalix.truetouch.contact.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.bean.MemberItem;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.meeting.bean.MeetingPerson;
import com.dallalix.truetouch.meeting.controller.MeetingDetailsUI;
import com.dallalix.truetouch.meeting.dao.MeetingPersonDao;
import com.dallalix.truetouch.meeting.manager.MeetingManager;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.pc.imgs.download.PcImageDownloadCache;
import com.pc.utils.StringUtils;
import com.pc.utils.imgs.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 人员列表使用的adapter
 * 
 */
public class MemberAdapter extends BaseAdapter {

	/**
	 * mMemberList holds every cell in display order. mInvalidMember holds the function cells that
	 * getView has recorded from it.
	 */
	private List<MemberItem> mMemberList, mInvalidMember;
	private String myNick;
	private String myMoid;
	private Context mContext;
	/**
	 * Passed to the contact's default-head and head-bitmap lookups when person rows are drawn.
	 */
	private boolean isCheckStatus;
	private boolean isEditableSelf; // 是否其他与会人可编辑自己
	/**
	 * Whether any ordinary (type 0) or creator (type 4) member exists. It controls the delete
	 * button and is recomputed only in the constructor and in notifyDataSetChanged, not on each
	 * edit.
	 */
	private boolean hasMember = true;

	public boolean isCheckStatus() {
		return isCheckStatus;
	}

	public void setCheckStatus(boolean isCheckStatus) {
		this.isCheckStatus = isCheckStatus;
	}

	public boolean isEditableSelf() {
		return isEditableSelf;
	}

	public void setEditableSelf(boolean isEditableSelf) {
		this.isEditableSelf = isEditableSelf;
	}

	public MemberAdapter(Context context) {
		this(context, null);
	}

	/**
	 * Copies the given list into a new ArrayList, so later changes to the caller's list do not
	 * reach the adapter.
	 */
	public MemberAdapter(Context context, List<MemberItem> memberList) {
		mContext = context;
		mMemberList = new ArrayList<MemberItem>();
		mInvalidMember = new ArrayList<MemberItem>();
		if (memberList != null) {
			mMemberList.addAll(memberList);
		}
		// The user's nick and moid are read once here. They are used to label the user's own row
		// and to decide its delete mark.
		myNick = new ClientAccountInformation().getNick();
		myMoid = new ClientAccountInformation().getMoid();
		hasMember = checkHasMember();
	}

	/**
	 * 是否编辑状态
	 */
	private boolean isDelete = false;

	public boolean isDelete() {
		return isDelete;
	}

	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}

	/**
	 * Replaces the contents without redrawing. notifyDataSetChanged is still needed to refresh the
	 * rows and hasMember.
	 */
	public void setMemberList(List<MemberItem> memberList) {
		mMemberList.clear();
		if (memberList != null && !memberList.isEmpty()) {
			mMemberList.addAll(memberList);
		}
	}

	public void appendMember(MemberItem memberItem) {
		if (memberItem != null) {
			mMemberList.add(memberItem);
		}
	}

	public void appendMembers(List<MemberItem> memberItems) {
		if (memberItems != null && !memberItems.isEmpty()) {
			mMemberList.addAll(memberItems);
		}
	}

	/**
	 * Unlike delMember(int), the index is not checked, so an index outside 0..size makes
	 * ArrayList.add throw IndexOutOfBoundsException.
	 */
	public void appendMember(int index, MemberItem memberItem) {
		if (memberItem != null) {
			mMemberList.add(index, memberItem);
		}
	}

	public void delMember(MemberItem memberItem) {
		if (memberItem != null) {
			// Removes the first element equal to the item under MemberItem's equals.
			mMemberList.remove(memberItem);
		}
	}

	public void delMember(int index) {
		if (index >= 0 && index < mMemberList.size()) {
			mMemberList.remove(index);
		}
	}

	/**
	 * 无效Item（功能按钮）集合
	 */
	public List<MemberItem> getInvalidMemberList() {
		return mInvalidMember;
	}

	/**
	 * 添加成员按钮对象
	 */
	public MemberItem getAddView() {
		if (mInvalidMember != null && !mInvalidMember.isEmpty()) {
			for (MemberItem item : mInvalidMember) {
				if (item != null && item.isAddView()) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * 删除成员按钮对象
	 */
	public MemberItem getDelView() {
		if (mInvalidMember != null && !mInvalidMember.isEmpty()) {
			for (MemberItem item : mInvalidMember) {
				if (item != null && item.isDelView()) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * 其他功能按钮对象
	 */
	public MemberItem getExtraView() {
		if (mInvalidMember != null && !mInvalidMember.isEmpty()) {
			for (MemberItem item : mInvalidMember) {
				if (item != null && item.isExtraView()) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * 获取有效的member集合（除去无效Item的集合）
	 */
	public List<MemberItem> getValidMemberList() {
		// With members present, returns a copy with the recorded function cells removed. With an
		// empty list, returns the live mMemberList itself rather than a copy.
		List<MemberItem> remainItem = null;
		if (mMemberList != null && !mMemberList.isEmpty()) {
			remainItem = new ArrayList<MemberItem>();
			remainItem.addAll(mMemberList);
			if (mInvalidMember != null && !mInvalidMember.isEmpty()) {
				remainItem.removeAll(mInvalidMember);
			}
		} else {
			remainItem = mMemberList;
		}
		return remainItem;
	}

	/**
	 * 获取member集合
	 */
	public List<MemberItem> getMemberList() {
		return mMemberList;
	}

	/**
	 * 获取所有选中成员的moid集合
	 */
	public List<String> getMemberMoidList() {
		// Returns null, not an empty list, when there are no valid members. Members with an empty
		// moid are skipped.
		List<String> moidItems = null;
		List<MemberItem> remainList = getValidMemberList();
		if (remainList != null && !remainList.isEmpty()) {
			moidItems = new ArrayList<String>();
			for (MemberItem memberItem : remainList) {
				if (memberItem != null && !StringUtils.isNull(memberItem.getMoid())) {
					moidItems.add(memberItem.getMoid());
				}
			}
		}
		return moidItems;
	}

	public List<String> getMemberNameList() {
		List<String> names = null;
		List<MemberItem> remainList = getValidMemberList();
		if (remainList != null && !remainList.isEmpty()) {
			names = new ArrayList<String>();
			for (MemberItem memberItem : remainList) {
				// A name is added only when the member has a moid and a contact, so this list can
				// be shorter than getMemberMoidList.
				if (memberItem != null && !StringUtils.isNull(memberItem.getMoid())) {
					Contact c = memberItem.getContact();
					if (c != null) {
						names.add(c.getName());
					}
				}
			}
		}
		return names;
	}

	private boolean checkHasMember() {
		boolean result = false;
		if (mMemberList != null && !mMemberList.isEmpty()) {
			for (MemberItem item : mMemberList) {
				// 0: 普通成员, 4: 创建者
				if (item.mViewType == 0 || item.mViewType == 4) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	public boolean hasMember() {
		return hasMember;
	}

	/**
	 * 更新列表
	 */
	public void updateItem() {
		// Only contacts with an empty name are refreshed. The contact table is tried first by
		// moid. If that fails, a new Contact is built from the organization member record, with
		// the mail name set to the text before the first '@', or to the whole mail when it has no
		// '@'.
		if (mMemberList != null && !mMemberList.isEmpty()) {
			ContactDao contactDao = new ContactDao();
			MemberInfoDao memberInfoDao = new MemberInfoDao();
			for (MemberItem item : mMemberList) {
				Contact c = item.getContact();
				if (c != null && StringUtils.isNull(c.getName())) {
					Contact curr = contactDao.queryByMoId(c.getMoId());
					if (curr != null && !StringUtils.isNull(curr.getName())) {
						item.mContact = curr;
					} else {
						// The new contact keeps the old moid even when no member record is found,
						// so the row still has an identity.
						curr = new Contact();
						curr.setMoId(c.getMoId());
						MemberInfo memberInfo = memberInfoDao.queryByMoId(c.getMoId());
						if (memberInfo != null && !StringUtils.isNull(memberInfo.getJid())){
							curr.setJid(memberInfo.getJid());
						}
						if (memberInfo != null && !StringUtils.isNull(memberInfo.getMoId())){
							curr.setMoId(memberInfo.getMoId());
						}
						if (memberInfo != null) {
							curr.setRealName(memberInfo.getDisplayName());
							curr.setPortraitUrl(memberInfo.getPortrait64());
						}
						if (memberInfo != null && !StringUtils.isNull(memberInfo.getEntMail())) {
							if (memberInfo.getEntMail().contains("@")) {
								curr.setMailName(memberInfo.getEntMail().substring(0, memberInfo.getEntMail().indexOf("@")));
							} else {
								curr.setMailName(memberInfo.getEntMail());
							}
						}
						item.mContact = curr;
					}
				}
			}

			// Calls the base notify directly, so mInvalidMember and hasMember stay as they were.
			super.notifyDataSetChanged();
		}
	}

	@Override
	public void notifyDataSetChanged() {
		// The function-cell cache is cleared here because getView fills it again during the redraw
		// that follows.
		mInvalidMember.clear();
		hasMember = checkHasMember();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mMemberList != null && !mMemberList.isEmpty() ? mMemberList.size() : 0;
	}

	@Override
	public MemberItem getItem(int position) {
		MemberItem item = null;
		if (mMemberList != null && !mMemberList.isEmpty()) {
			// Any failure from get, including a position out of range, leaves the item null.
			try {
				item = mMemberList.get(position);
			} catch (Exception e) {
				
			}
		}
		return item;
	}

	public Contact getItem4Contact(int position) {
		MemberItem item = getItem(position);
		return item == null ? null : item.mContact;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Five types, matching mViewType values 0 to 4. Each item's mViewType must stay in that range
	 * or view recycling will fail.
	 */
	@Override
	public synchronized int getViewTypeCount() {
		// 视图类型 0~4
		return 5;
	}

	@Override
	public synchronized int getItemViewType(int position) {
		MemberItem item = getItem(position);
		// A null item falls back to the BaseAdapter type.
		return item == null ? super.getItemViewType(position) : item.mViewType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		int type = getItemViewType(position);
		if (convertView == null) {
			holder = new ViewHolder();
			// Every type other than add and delete, including the extra placeholder, uses the
			// person layout. Recycling by type means a reused view already has the matching holder
			// fields.
			switch (type) {
			case MemberItem.ADD_VIEW: // 添加按钮
				convertView = LayoutInflater.from(mContext).inflate(R.layout.member_item_addlayout, null);
				holder.functionImg = (ImageView) convertView.findViewById(R.id.add_img);
				break;
			case MemberItem.DEL_VIEW: // 删除按钮
				convertView = LayoutInflater.from(mContext).inflate(R.layout.member_item_dellayout, null);
				holder.functionImg = (ImageView) convertView.findViewById(R.id.del_btn);
				break;

			default:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.member_item_layout, null);
				holder.headerImg = (ImageView) convertView.findViewById(R.id.headPortrait);
				holder.nickText = (TextView) convertView.findViewById(R.id.member_nickname);
				holder.deleteImageView = (ImageView) convertView.findViewById(R.id.member_delete_image);
				holder.status = (ImageView) convertView.findViewById(R.id.status);
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MemberItem item = getItem(position);
		if (item == null) {
			return convertView;
		}

		// Function cells are recorded as they are drawn, so the cache depends on which cells have
		// been shown since the last notifyDataSetChanged.
		if ((type == MemberItem.ADD_VIEW || type == MemberItem.DEL_VIEW || type == MemberItem.EXTRA_VIEW)
				&& !mInvalidMember.contains(item)) {
			mInvalidMember.add(item);
		}

		Contact contact = item.getContact();
		switch (type) {
		case MemberItem.ADD_VIEW:
			if (isDelete) {
				holder.functionImg.setVisibility(View.INVISIBLE);
			} else {
				holder.functionImg.setVisibility(View.VISIBLE);
			}
			break;
		case MemberItem.DEL_VIEW:
			// The delete button appears only outside delete mode and only when at least one person
			// or creator exists.
			if (!isDelete && hasMember) {
				holder.functionImg.setVisibility(View.VISIBLE);
			} else {
				holder.functionImg.setVisibility(View.INVISIBLE);
			}
			break;
		case MemberItem.EXTRA_VIEW: // 占位项
			if (holder.headerImg != null) {
				holder.headerImg.setVisibility(View.INVISIBLE);
				// setBackground exists only from API 16, so older devices clear the background
				// with setBackgroundDrawable.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					holder.headerImg.setBackgroundDrawable(null);
				} else {
					holder.headerImg.setBackground(null);
				}
			}
			if (holder.nickText != null) {
				holder.nickText.setVisibility(View.INVISIBLE);
			}
			if (holder.deleteImageView != null) {
				holder.deleteImageView.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			// The moid is compared with myMoid to show the user's own nick and to decide the
			// delete mark.
			String moid = contact.forceMoId();
			if (holder.headerImg != null) {
				boolean isDefaultPortrait = contact.isDefaultPortrait();
				if (isDefaultPortrait) {
					holder.headerImg.setImageResource(contact.getDefaultHeadResId(isCheckStatus));
				} else {
					// The cache is checked first. On a miss, the contact's head bitmap is cut to a
					// circle, shown and added to the cache.
					Bitmap headPotoCache = PcImageDownloadCache.getBitmapFromCache(contact.getMoId());
					if (headPotoCache == null) {
						Bitmap headBtp = contact.getHeadDrawable(isCheckStatus);
						headBtp = ImageUtil.createCircleBimap(headBtp);//圆形显示
						holder.headerImg.setImageBitmap(headBtp);
						PcImageDownloadCache.addBitmapToCache(contact.getJid(), headBtp);
					} else {
						holder.headerImg.setImageBitmap(headPotoCache);
					}
				}
			}
			if (holder.nickText != null) {
				if (StringUtils.equals(moid, myMoid)) {
					if (!StringUtils.isNull(myNick)) {
						holder.nickText.setText(myNick);
					} else {
						holder.nickText.setText(contact.getName());
					}
				} else {
					holder.nickText.setText(contact.getName());
				}

				// Only the creator type (4) gets the creator colour. Since views are recycled per
				// type, other rows keep the layout's colour.
				if (type == 4) { // 创建者
					holder.nickText.setTextColor(mContext.getResources().getColor(R.color.blue_creator));
				}
			}
			if (holder.deleteImageView != null) {
				if (isDelete) {
					// In delete mode every person row gets a delete mark, except the user's own
					// row when isEditableSelf is false.
					if (!isEditableSelf && StringUtils.equals(moid, myMoid)) {
						holder.deleteImageView.setVisibility(View.INVISIBLE);
					} else {
						holder.deleteImageView.setVisibility(View.VISIBLE);
					}
				} else {
					holder.deleteImageView.setVisibility(View.INVISIBLE);
				}
			}
			
			if (holder.status != null) {
				// Status icons are updated only while AppGlobal returns a MeetingDetailsUI
				// activity. The icon comes from the stored meeting person for this moid and is
				// hidden when there is none.
				MeetingDetailsUI detailsUI = (MeetingDetailsUI) AppGlobal.getActivity(MeetingDetailsUI.class);
				if (detailsUI != null) {
					MeetingPersonDao meetingPersonDao = new MeetingPersonDao();
					MeetingPerson person = meetingPersonDao.queryByMoid(moid);
					if (person != null) {
						holder.status.setImageResource(MeetingManager.getStatusResource(mContext, person));
						holder.status.setVisibility(View.VISIBLE);
					} else {
						holder.status.setVisibility(View.INVISIBLE);
					}
				}
			}
			break;
		}

		return convertView;
	}

	private class ViewHolder {
		ImageView headerImg, deleteImageView, functionImg;
		TextView nickText;
		ImageView status;
	}
}
