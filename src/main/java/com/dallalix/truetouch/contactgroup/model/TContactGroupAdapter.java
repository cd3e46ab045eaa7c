/*
 * Holds contact groups and, at the same index in a parallel list, each group's contacts, and
 * serves them to a pinned-section expandable list whose row views subclasses build. Data enters
 * through setData, add and the two update methods, which are synchronized and change both lists
 * together. The ExpandableListAdapter getters read the lists by position and answer out-of-range
 * positions with null or 0. Helper queries merge, deduplicate and sort contacts across groups, or
 * pick one group by position or group sn, then map the contacts to jids or MoIds.
 * notifyDataSetChanged also empties mCacheOnline2Total.
 */
package com.dallalix.truetouch.contactgroup.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.constant.ContactSort;
import com.dallalix.truetouch.contactgroup.bean.ContactGroup;
import com.pc.imgs.download.PcImageDownloader;
import com.pc.ui.listview.x.libraries.PinnedSectionedExpandableAdapter;
import com.pc.utils.StringUtils;
import com.pc.utils.collection.NullCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

public abstract class TContactGroupAdapter extends PinnedSectionedExpandableAdapter {
	/** 分隔字符串 **/
	public static final String SPLIT = "###";
	protected Context mContext;
	/**
	 * Index i here holds the group whose contacts are mContactList.get(i); every mutator below
	 * adds or replaces in both lists together to keep that pairing.
	 */
	protected List<ContactGroup> mGroups;
	protected List<List<Contact>> mContactList;

	/**
	 * Integer-to-String cache that nothing in this class fills; notifyDataSetChanged() empties it,
	 * while notifyDataSetChanged(false) keeps its entries.
	 */
	protected Hashtable<Integer, String> mCacheOnline2Total = new Hashtable<Integer, String>();

	protected PcImageDownloader mImageDownloader;

	public TContactGroupAdapter(Context context) {
		this.mContext = context;
		this.mGroups = new ArrayList<ContactGroup>();
		this.mContactList = new ArrayList<List<Contact>>();
		this.mImageDownloader = new PcImageDownloader(context);
	}

	/** 原始数据 */
	public synchronized void setData(List<ContactGroup> group, List<List<Contact>> contact) {
		// Clearing first means any rejected input below leaves the adapter empty rather than
		// holding stale data; for example, 3 groups with 2 contact lists ends with zero groups
		// shown.
		mGroups.clear();
		mContactList.clear();

		if (null == group || group.isEmpty() || null == contact || contact.isEmpty())
			return;

		if (contact.size() != group.size())
			return;// 长度不相等，则缓存失败，此处返回

		mGroups.addAll(group);
		mContactList.addAll(contact);
	}

	public synchronized void add(ContactGroup group, List<Contact> contact) {
		if (null == group)
			return;

		// Membership uses ContactGroup.equals, so an equal group already present is skipped and
		// its contacts are not replaced; update does the replacing.
		if (mGroups.contains(group))
			return;

		boolean _ok = mGroups.add(group);
		if (!_ok)
			return;

		// A null contact list is swapped for an empty one so that the group still gets a slot at
		// the same index in mContactList.
		if (null == contact)
			contact = new ArrayList<Contact>();

		mContactList.add(contact);
	}

	public synchronized void update(ContactGroup group, List<Contact> contact) {
		if (null == group)
			return;

		// The lookup uses equals, so the new group object replaces the stored one at that index; a
		// null contact list is stored as given, and getChildrenCount then reports 0 for it.
		int _index = mGroups.indexOf(group);
		if (-1 == _index)
			return;

		mGroups.set(_index, group);
		mContactList.set(_index, contact);
	}

	public synchronized void update(Contact contact) {
		if (null == mGroups || mGroups.isEmpty() || null == contact) {
			return;
		}

		// A contact without a group sn cannot be matched to a group, so nothing is replaced.
		if (StringUtils.isNull(contact.getGroupSn()))
			return;

		for (int i = 0; i < mGroups.size(); i++) {
			ContactGroup _group = mGroups.get(i);
			if (_group == null)
				continue;

			if (StringUtils.isEquals(contact.getGroupSn(), _group.getGroupSn())) {
				// Only the first group whose sn matches is searched; the stored contact equal to
				// the argument is replaced in place, and a contact not already in that list is not
				// added.
				List<Contact> _list = mContactList.get(i);
				if (null != _list) {
					int _index = _list.indexOf(contact);
					if (-1 != _index) {
						_list.set(_index, contact);
					}
				}
				break;
			}
			else {
				continue;
			}
		}
	}

	@Override
	public int getGroupCount() {
		return null == mGroups ? 0 : mGroups.size();
	}

	@Override
	public ContactGroup getGroup(int groupPosition) {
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
		// Group ids are simply positions, and getChildId below does the same for children.
		return groupPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return (null == mContactList || groupPosition < 0 || groupPosition >= mContactList.size() || null == mContactList
				.get(groupPosition)) ? 0 : mContactList.get(groupPosition).size();// 必须是该位置是有效的位置，否则返回0
	}

	@Override
	public Contact getChild(int groupPosition, int childPosition) {
		// Both the group and child positions are bounds-checked, so a stale position from the list
		// view yields null instead of an exception.
		if (null == mContactList || mContactList.isEmpty() || groupPosition < 0 || groupPosition >= mContactList.size()) {
			return null;
		}

		List<Contact> contact = mContactList.get(groupPosition);
		if (null == contact || contact.isEmpty() || childPosition < 0 || childPosition >= contact.size()) {
			return null;
		}
		return contact.get(childPosition);
	}

	public List<Contact> getContactList(int groupPosition) {
		if (null == mContactList || mContactList.isEmpty() || groupPosition < 0 || groupPosition >= mContactList.size()) {
			return null;
		}

		return mContactList.get(groupPosition);
	}
	
	/**
	 * Linear search for the first non-null group whose sn equals gsn; its contact list is
	 * returned, or null when no group matches or the two lists are out of step.
	 */
	public List<Contact> getGroupList(String gsn) {
		if (null != mGroups) {
			int _index = -1;
			for (int i = 0; i < mGroups.size(); i++) {
				ContactGroup _group = mGroups.get(i);
				if (null == _group)
					continue;
				else if (!StringUtils.equals(gsn, _group.getGroupSn()))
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
	 * @param removeRepeat 是否删除重复<br>
	 */
	public List<Contact> getContactList(boolean removeRepeat) {
		// Concatenates every group's list in group order, skipping null and empty ones; a contact
		// that is in two groups appears twice unless removeRepeat is set.
		List<Contact> _list = new ArrayList<Contact>();
		for (List<Contact> cl : mContactList) {
			if (null == cl || cl.isEmpty())
				continue;
			_list.addAll(cl);
		}

		if (removeRepeat) {
			// Deduplication relies on Contact.equals and hashCode and loses the group order, so
			// the sort below has to run after it.
			HashSet<Contact> _hs = new HashSet<Contact>(_list);
			_list.clear();
			_list.addAll(_hs);
		}

		// 根据昵称排序
		Collections.sort(_list, ContactSort.sort4Name);
		return _list;
	}

	/**
	 * 获取群组里面所有(去重)联系人ID
	 */
	public List<String> getContactJids() {
		List<String> _list = new ArrayList<String>();
		// Works on the deduplicated, name-sorted merge, so the ids come out in that order; two
		// distinct contacts with the same jid still give two entries.
		List<Contact> _contacts = getContactList(true);
		if (null == _contacts || _contacts.isEmpty()) {
			return _list;
		}

		for (Contact c : _contacts) {
			if (null == c) {
				continue;
			}
			_list.add(c.getJid());
		}
		if (null != _list) {
			_list.removeAll(new NullCollection());
		}
		return _list;
	}

	/**
	 * 获取群组里面所有联系人的MoId
	 */
	public List<String> getContactMoids() {
		List<String> _list = new ArrayList<String>();

		List<Contact> _contacts = getContactList(true);
		if (null == _contacts || _contacts.isEmpty()) {
			return _list;
		}

		for (Contact contact : _contacts) {
			if (null == contact) {
				continue;
			}
			// Each non-null contact contributes forceMoId(); the result repeats a MoId only when
			// distinct contacts share one.
			_list.add(contact.forceMoId());
		}
		if (null != _list) {
			_list.removeAll(new NullCollection());
		}
		return _list;
	}

	/**
	 * 获取指定组的人员ID
	 * 
	 * @param gsn
	 */
	public List<String> getContactJids(String gsn) {
		List<String> _list = new ArrayList<String>();
		// The group is selected by sn through getGroupList, so an unknown sn gives an empty list,
		// never null.
		List<Contact> _contacts = getGroupList(gsn);
		if (null == _contacts || _contacts.isEmpty()) {
			return _list;
		}
		for (Contact c : _contacts) {
			if (null == c) {
				continue;
			}

			_list.add(c.getJid());
		}
		if (null != _list) {
			_list.removeAll(new NullCollection());
		}
		return _list;
	}

	/**
	 * 获取指定组位置的人员ID
	 * 
	 * @param position 组的位置
	 */
	public List<String> getContactJids(int position) {
		List<String> _list = new ArrayList<String>();
		// An out-of-range position makes getContactList(int) return null, which this method turns
		// into an empty list.
		List<Contact> _contacts = getContactList(position);
		if (null == _contacts || _contacts.isEmpty()) {
			return _list;
		}
		for (Contact c : _contacts) {
			if (null == c) {
				continue;
			}

			_list.add(c.getJid());
		}
		if (null != _list) {
			_list.removeAll(new NullCollection());
		}
		return _list;
	}

	/**
	 * 获取指定组的人员MoID
	 * 
	 * @param gsn
	 */
	public List<String> getContactMoids(String gsn) {
		List<String> _list = new ArrayList<String>();
		List<Contact> _contacts = getGroupList(gsn);
		if (null == _contacts || _contacts.isEmpty()) {
			return _list;
		}
		for (Contact c : _contacts) {
			if (null == c) {
				continue;
			}
			_list.add(c.forceMoId());
		}
		if (null != _list) {
			_list.removeAll(new NullCollection());
		}
		return _list;
	}

	/**
	 * 获取指定组位置的人员MoId
	 * 
	 * @param position 组的位置
	 */
	public List<String> getContactMoids(int position) {
		List<String> _list = new ArrayList<String>();
		List<Contact> _contacts = getContactList(position);
		if (null == _contacts || _contacts.isEmpty()) {
			return _list;
		}
		for (Contact c : _contacts) {
			if (null == c) {
				continue;
			}
			_list.add(c.forceMoId());
		}
		if (null != _list) {
			_list.removeAll(new NullCollection());
		}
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

	/**
	 * @return 不重复的分组名称列表
	 */
	public List<String> getGroupNameList() {
		// Keeps first-seen order and skips null groups and names that StringUtils.isNull rejects,
		// so two groups sharing a name yield one entry.
		List<String> _titles = new ArrayList<String>();
		if (null != mGroups) {
			for (ContactGroup item : mGroups) {
				if (item == null || StringUtils.isNull(item.getGroupName())) {
					continue;
				}
				if (_titles.contains(item.getGroupName())) {
					continue;
				}
				_titles.add(item.getGroupName());
			}
		}
		return _titles;
	}

	@Override
	public int getSectionType(int groupPosition) {
		// Every group belongs to the single section type 0, matching the count of 1 below.
		return 0;
	}

	@Override
	public int getSectionTypeCount() {
		return 1;
	}

	@Override
	public synchronized void notifyDataSetChanged() {
		// The cache is emptied before the refresh is signalled, so the next drawing pass starts
		// from an empty cache.
		mCacheOnline2Total.clear();
		super.notifyDataSetChanged();
	}

	public synchronized void notifyDataSetChanged(boolean clearOnline2TotalCache) {
		if (clearOnline2TotalCache)
			mCacheOnline2Total.clear();
		super.notifyDataSetChanged();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * 类型，用于区分不同的组或者联系人视图
	 * 
	 */
	public enum GroupChildEnum {
		/** 组视图类型 */
		GroupView,
		/** 联系人视图类型 */
		ChildView;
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
	 * Subclasses supply all view building: the group, child and section header views, together
	 * with the create and tag helpers declared above.
	 */
	@Override
	public abstract View getSectionHeaderView(int sectionPosition, boolean isExpanded, View convertView, ViewGroup parent);
}
