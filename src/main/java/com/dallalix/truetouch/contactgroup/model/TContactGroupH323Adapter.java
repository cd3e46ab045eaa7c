/*
 * Serves H.323 contacts to a pinned-section expandable list in two fixed groups, online at index 0
 * and local at index 1, whose ContactGroupH323 objects the constructor creates and nothing here
 * replaces. mContactList runs parallel to mGroups, and the constructor seeds both slots with empty
 * lists so that the index-based getters and updaters work from the start. Callers swap a slot's
 * list through updateMtContacts, updateLocalContacts, update or setData, and remove single entries
 * with delContact, then call notifyDataSetChanged. Subclasses build every view.
 */
package com.dallalix.truetouch.contactgroup.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dallalix.truetouch.contact.bean.ContactH323;
import com.dallalix.truetouch.contactgroup.bean.ContactGroupH323;
import com.dallalix.truetouchlibs.R;
import com.pc.ui.listview.x.libraries.PinnedSectionedExpandableAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public abstract class TContactGroupH323Adapter extends PinnedSectionedExpandableAdapter {
	protected Context mContext;
	protected List<ContactGroupH323> mGroups = new ArrayList<ContactGroupH323>(2);// 我们默认有两组
	/**
	 * Slot 0 holds online contacts and slot 1 local ones; several methods address these slots by
	 * literal index rather than through the groups.
	 */
	protected List<List<ContactH323>> mContactList = new ArrayList<List<ContactH323>>(2);// 需要和mGroups一一对应

	public TContactGroupH323Adapter(Context context) {
		this.mContext = context;

		// 初始化原始数组
		ContactGroupH323 _group = new ContactGroupH323();
		// The _id values 1 and 2 differ from the list positions 0 and 1 that every accessor uses.
		_group.set_id(1);
		_group.setGroupSn(ContactGroupH323.onlineGsn);
		_group.setGroupName(context.getString(R.string.online_contacts));
		mGroups.add(_group);
		mContactList.add(new ArrayList<ContactH323>());

		_group = new ContactGroupH323();
		_group.set_id(2);
		_group.setGroupSn(ContactGroupH323.localGsn);
		_group.setGroupName(context.getString(R.string.local_contact));
		mGroups.add(_group);
		mContactList.add(new ArrayList<ContactH323>());
	}

	/**
	 * 获取本地联系人
	 */
	public List<ContactH323> getLocalContacts() {
		// Returns the stored list at slot 1 itself, so changes the caller makes show in the
		// adapter; the catch returns null when setData has left fewer than two slots.
		try {
			return mContactList.get(1);
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * 获取在线(MT)联系人
	 */
	public List<ContactH323> getMtContacts() {
		try {
			return mContactList.get(0);
		} catch (Exception e) {
		}

		return null;
	}

	public synchronized void updateLocalContacts(List<ContactH323> contacts) {
		try {
			// Null or empty input installs a fresh empty list instead of storing null, while a
			// non-empty list is stored by reference; any exception, such as a missing slot after
			// setData, is swallowed and nothing changes.
			if (null == contacts || contacts.isEmpty())
				mContactList.set(1, new ArrayList<ContactH323>());
			else
				mContactList.set(1, contacts);
		} catch (Exception e) {
		}
	}

	public synchronized void updateMtContacts(List<ContactH323> contacts) {
		try {
			if (null == contacts || contacts.isEmpty())
				mContactList.set(0, new ArrayList<ContactH323>());
			else
				mContactList.set(0, contacts);
		} catch (Exception e) {
		}
	}

	/** 原始数据 */
	public synchronized void setData(List<List<ContactH323>> contact) {
		// Clearing comes first, so null, empty or one-element input leaves no contact slots while
		// the two groups remain; getChildrenCount then reports 0 for both.
		mContactList.clear();

		if (null == contact || contact.isEmpty())
			return;

		// Lists past the second are stored but never shown, since getGroupCount counts only the
		// two groups.
		if (contact.size() >= 2)
			mContactList.addAll(contact);
	}

	/**
	 * Unlike updateMtContacts and updateLocalContacts, this stores null as given and has no catch,
	 * so set throws IndexOutOfBoundsException when fewer than two slots exist.
	 */
	public synchronized void update(List<ContactH323> contact, boolean isOnlineGroup) {
		if(isOnlineGroup) {
			mContactList.set(0, contact);
		}
		else {
			mContactList.set(1, contact);
		}
	}
	
	/**
	 * 删除指定组的联系人
	 * 
	 * @param groupPosition
	 * @param childPosition
	 */
	public void delContact(int groupPosition, int childPosition) {
		if (null == mContactList || mContactList.isEmpty() || groupPosition < 0 || groupPosition >= mContactList.size()) {
			return;
		}

		List<ContactH323> contact = mContactList.get(groupPosition);
		if (null == contact || contact.isEmpty() || childPosition < 0 || childPosition >= contact.size()) {
			return;
		}
		// Removes in place from the stored list without calling notifyDataSetChanged and without
		// the synchronization the other mutators have; the caller refreshes the view.
		contact.remove(childPosition);
	}

	@Override
	public int getGroupCount() {
		return null == mGroups ? 0 : mGroups.size();
	}

	@Override
	public ContactGroupH323 getGroup(int groupPosition) {
		if (null == mGroups || mGroups.isEmpty()) {
			return null;
		}

		if (groupPosition < 0 || groupPosition >= mGroups.size()) {
			return null;
		}
		return mGroups.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return (null == mContactList || groupPosition < 0 || groupPosition >= mContactList.size() || null == mContactList
				.get(groupPosition)) ? 0 : mContactList.get(groupPosition).size();// 必须是该位置是有效的位置，否则返回0
	}

	@Override
	public ContactH323 getChild(int groupPosition, int childPosition) {
		if (null == mContactList || mContactList.isEmpty() || groupPosition < 0 || groupPosition >= mContactList.size()) {
			return null;
		}

		List<ContactH323> contact = mContactList.get(groupPosition);
		if (null == contact || contact.isEmpty() || childPosition < 0 || childPosition >= contact.size()) {
			return null;
		}
		return contact.get(childPosition);
	}

	public List<ContactH323> getContactList(int groupPosition) {
		if (null == mContactList || mContactList.isEmpty() || groupPosition < 0 || groupPosition >= mContactList.size()) {
			return null;
		}

		return mContactList.get(groupPosition);
	}

	/**
	 * Matches the group sn with a numeric comparison; with the two fixed groups, onlineGsn gives
	 * slot 0, localGsn gives slot 1, and any other value gives null.
	 */
	public List<ContactH323> getGroupList(int gsn) {
		if (null != mGroups) {
			int _index = -1;
			for (int i = 0; i < mGroups.size(); i++) {
				ContactGroupH323 _group = mGroups.get(i);
				if (null == _group)
					continue;
				else if (gsn != _group.getGroupSn())
					continue;

				_index = i;
				break;
			}

			if (null == mContactList || mContactList.isEmpty() || _index < 0 || _index >= mContactList.size())
				return null;

			return mContactList.get(_index);
		}

		return null;
	}

	/**
	 * 合并多个分组的联系人
	 * 
	 * @param removeRepeat 是否删除重复<br>
	 */
	public List<ContactH323> getContactList(boolean removeRepeat) {
		List<ContactH323> _list = new ArrayList<ContactH323>();
		// Merges the online and local lists; a contact in both appears twice unless removeRepeat
		// is set, in which case ContactH323.equals and hashCode decide what counts as a duplicate.
		for (List<ContactH323> cl : mContactList) {
			if (null == cl || cl.isEmpty())
				continue;
			_list.addAll(cl);
		}

		if (removeRepeat) {
			HashSet<ContactH323> _hs = new HashSet<ContactH323>(_list);
			_list.clear();
			_list.addAll(_hs);
		}

		// 按自然顺序排序
		Collections.sort(_list);
		return _list;
	}


	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public int getSectionType(int groupPosition) {
		return 0;
	}

	@Override
	public int getSectionTypeCount() {
		return 1;
	}

	@Override
	public synchronized void notifyDataSetChanged() {
		// Only adds synchronization to the inherited refresh; unlike TContactGroupAdapter there is
		// no cache to clear here.
		super.notifyDataSetChanged();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * 创建一个组视图
	 * 
	 * @param convertView
	 * @param parent
	 */
	protected abstract View createGroupConvertView(View convertView, ViewGroup parent);

	/**
	 * 创建一个联系人的视图
	 * 
	 * @param convertView
	 * @param parent
	 */
	protected abstract View createChildConvertView(View convertView, ViewGroup parent);

	/**
	 * 设置组视图的标记
	 * 
	 * @param convertView
	 * @param groupPosition
	 */
	protected abstract void setGroupConvertViewTag(View convertView, int groupPosition);

	/**
	 * 设置联系人视图的标记
	 * 
	 * @param convertView
	 * @param groupPosition
	 * @param childPosition
	 */
	protected abstract void setChildConvertViewTag(View convertView, int groupPosition, int childPosition);

	/**
	 * 获取一个分组显示的视图
	 * 
	 * @see android.widget.ExpandableListAdapter#getGroupView(int,
	 *      boolean, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public abstract View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

	/**
	 * 获取一个分组中联系人显示的视图
	 * 
	 * @see android.widget.ExpandableListAdapter#getChildView(int,
	 *      int, boolean, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public abstract View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

	/**
	 * Subclasses build every view: group, child and pinned section header, plus the create and tag
	 * helpers declared above.
	 */
	@Override
	public abstract View getSectionHeaderView(int sectionPosition, boolean isExpanded, View convertView, ViewGroup parent);
}
