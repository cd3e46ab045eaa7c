/*
 * Persists one chat room's state in the preference storage it extends: the member jid list, a
 * stored online list, creator, name, creation time, chat, persistent and no-disturb flags, and
 * caches of Contact and MemberInfo objects keyed by jid. Lists and maps are kept as Gson JSON
 * strings, so every change reads the whole value, edits it in memory and rewrites it through
 * openEditor, mEditor and commit. computeOnLineRoster combines live contact state with the stored
 * online list. initCacheMap rebuilds both caches from the roster on a background thread, and the
 * static CACHE_LOCK orders that rebuild against the single-entry cache updates.
 */
package com.dallalix.truetouch.chatroom.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.truetouch.account.manager.Jid2MoidManager;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.constant.ContactStateManager;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.contact.status.StatusUtil;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.pc.app.PcBaseApplicationImpl;
import com.pc.utils.StringUtils;
import com.pc.utils.preferences.PcAbsPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChatroomRoster extends PcAbsPreferences{
	/**
	 * Preference keys for this room's values; the constructors prefix mChatKey and
	 * mNoDisturbingKey with the account moid, so those two flags are kept per account, while the
	 * other keys carry no account prefix.
	 */
	private String mRoomName = "chatroom_name";
	private String mChatKey = "chatroom_ischat";
	private String mCreateTime = "chatroom_time";
	private String mRosterKey = "chatroom_roster";
	private String mCreatorKey = "chatroom_creator";
	private String mPersistentKey = "chatroom_persistent";
	private String mOnlineRosterKey = "chatroom_roster_online";
	private String mContactMapCache = "chatroom_contactmap_cache";
	private String mMemberInfoMapCache = "chatroom_memberInfomap_cache";
	private String mNoDisturbingKey = "chatroom_Nodisturbing";
	private final String roomId;
	/**
	 * Static, so one lock is shared by every instance and every room; it orders initCacheMap's
	 * rebuild against the single-entry cache updates.
	 */
	private static final Object CACHE_LOCK = new Object();
	
	/**
	 * Leaves roomId empty and does not call initPreferencesEditor, unlike the public constructor.
	 */
	private ChatroomRoster(Context context) {
		super(context);
		roomId = "";
		String accId = TTBaseApplicationImpl.getApplication().getMoid();
		if (!StringUtils.isNull(accId)) {
			this.mChatKey = accId + this.mChatKey;
			this.mNoDisturbingKey = accId + this.mNoDisturbingKey;
		}
	}
	
	public ChatroomRoster(Context context, String roomId) {
		super(context);
		String accId = TTBaseApplicationImpl.getApplication().getMoid();
		if (!StringUtils.isNull(accId)) {
			this.mChatKey = accId + this.mChatKey;
			this.mNoDisturbingKey = accId + this.mNoDisturbingKey;
		}
		// A null room id becomes an empty string in the field, while initPreferencesEditor
		// receives the argument as passed.
		this.roomId = roomId != null ? roomId : "";
		initPreferencesEditor(context, roomId);
	}
	
	public ChatroomRoster(String roomId) {
		this(PcBaseApplicationImpl.getContext(), roomId);
	}

	/**
	 * Never returns null: an empty stored string makes Gson return null, and a parse failure is
	 * swallowed, both ending in a new empty list. Duplicates are folded through a HashSet, so the
	 * stored order is lost; a stored ["a","b","a"] comes back as two entries.
	 */
	public List<String> getRoster() {
		List<String> roster = null;
		try {
			Gson gson = new Gson();
			String strRoster = getString(mRosterKey, "");
			roster = gson.fromJson(strRoster,
					new TypeToken<List<String>>() {
					}.getType());
			if (roster != null && !roster.isEmpty()) {
				Set<String> jidSet = new HashSet<String>(roster);
				roster.clear();
				roster.addAll(jidSet);
			}
		} catch (Exception e) {
		}
		if (roster == null) {
			roster = new ArrayList<String>();
		}

		return roster;
	}
	
	/**
	 * Returns null rather than an empty list when the roster is empty; otherwise each jid is
	 * mapped through Jid2MoidManager.jid2Moid.
	 */
	public List<String> getRoster4Moid() {
		List<String> roster = getRoster();
		if (roster == null || roster.isEmpty()) {
			return null;
		}
		return Jid2MoidManager.jid2Moid(roster);
	}

	/**
	 * Tries the jid as given first, then its moid form from Jid2MoidManager.jid2Moid, so a member
	 * stored under either form is found.
	 */
	public boolean contains(String jid) {
		List<String> roster = getRoster();
		if (roster == null || roster.isEmpty()) {
			return false;
		}
		if (roster.contains(jid)) {
			return true;
		}
		
		return roster.contains(Jid2MoidManager.jid2Moid(jid));
	}

	/**
	 * Overwrites the whole stored roster; a null or empty list is written as an empty string,
	 * which getRoster reads back as an empty list.
	 */
	public void resetRoster(List<String> roster) {
		openEditor();
		if (roster == null || roster.isEmpty()) {
			mEditor.putString(this.mRosterKey, "");
		} else {
			Gson gson = new Gson();
			String strRoster = gson.toJson(roster);
			mEditor.putString(this.mRosterKey, strRoster);
		}
		commit();
	}

	/**
	 * Read-modify-write of the whole list; returns true only when the jid was absent and got
	 * added, and only then rewrites storage.
	 */
	public boolean appenedToRoster(String jid) {
		boolean bSuccess = false;
		if (!StringUtils.isNull(jid)) {
			List<String> roster = getRoster();
			if (roster == null) {
				roster = new ArrayList<String>();
			}
			if (!roster.contains(jid)) {
				bSuccess = roster.add(jid);
				resetRoster(roster);
			}
		}
		return bSuccess;
	}

	/**
	 * Adds each listed jid not yet present and rewrites storage once, only if at least one was
	 * added. A jid repeated in the argument is added once, because the second pass finds it
	 * already present: roster [a] plus [a, b, b] stores [a, b] and returns true.
	 */
	public boolean appenedToRoster(List<String> slaughterMembers) {
		boolean bSuccess = false;

		if (slaughterMembers != null && !slaughterMembers.isEmpty()) {

			List<String> roster = getRoster();
			if (roster == null) {
				roster = new ArrayList<String>();
				bSuccess = roster.addAll(slaughterMembers);
			} else {
				for (String jid : slaughterMembers) {
					if (!roster.contains(jid)) {
						boolean _bSuc = roster.add(jid);
						if (_bSuc && !bSuccess) {
							bSuccess = true;
						}
					}
				}
			}
			if (bSuccess) {
				resetRoster(roster);
			}
		}

		return bSuccess;
	}

	/**
	 * getRoster has already removed duplicates, so List.remove drops the only copy; storage is
	 * rewritten only when something was removed.
	 */
	public boolean removeFromRoster(String jid) {
		boolean bSuccess = false;
		if (!StringUtils.isNull(jid)) {
			List<String> roster = getRoster();
			if (roster != null && !roster.isEmpty() && roster.contains(jid)) {
				bSuccess = roster.remove(jid);
				if (bSuccess) {
					resetRoster(roster);
				}
			}
		}
		return bSuccess;
	}

	/**
	 * removeAll returns true if any listed jid was present, and storage is rewritten only then.
	 */
	public boolean removeFromRoster(List<String> slaughterMembers) {
		boolean bSuccess = false;
		if (slaughterMembers != null && !slaughterMembers.isEmpty()) {
			List<String> roster = getRoster();
			if (roster != null && !roster.isEmpty()) {
				bSuccess = roster.removeAll(slaughterMembers);
				if (bSuccess) {
					resetRoster(roster);
				}
			}
		}

		return bSuccess;
	}
	
	/**
	 * 获取在线成员的jid
	 * 
	 * @return
	 */
	private List<String> getOnlineRoster() {
		// Unlike getRoster, an empty stored value or a parse failure yields null, so callers must
		// check for null; duplicates are still folded through a HashSet.
		List<String> roster = null;
		try {
			Gson gson = new Gson();
			String strRoster = getString(mOnlineRosterKey, "");
			roster = gson.fromJson(strRoster,
					new TypeToken<List<String>>() {
					}.getType());
			if (roster != null && !roster.isEmpty()) {
				Set<String> jidSet = new HashSet<String>(roster);
				roster.clear();
				roster.addAll(jidSet);
			}
		} catch (Exception e) {
			roster = null;
		}
		return roster;
	}
	
	/**
	 * 计算在线成员的jid
	 * 
	 * @return
	 */
	public List<String> computeOnLineRoster() {
		// The result is always a subset of the main roster, in getRoster's order. A member counts
		// as online when ContactStateManager reports a maximum state that StatusUtil treats as not
		// offline, or otherwise when the stored online list holds its jid. Jids in the online list
		// that are not roster members are ignored.
		List<String> onLineRoster = new ArrayList<>();

		List<String> vxinRoster = getRoster();
		List<String> olRoster = getOnlineRoster();

		if (vxinRoster != null && !vxinRoster.isEmpty()) {
			for (String jid : vxinRoster) {
				int state = ContactStateManager.getMaxState(jid);
				if (StatusUtil.isNotOffline(state)) {
					onLineRoster.add(jid);
				} else {
					if (olRoster != null && olRoster.contains(jid)) {
						onLineRoster.add(jid);
					}
				}
			}
		}
		return onLineRoster;
	}
	
	/**
	 * 获取会议在线的成员人数 
	 * 
	 * @return
	 */
	public int computeOnLineRosterNum() {
		int count = 0;
		try {
			// Any exception from the state lookups makes the count 0.
			List<String> jidList = computeOnLineRoster();
			count = jidList.size();
		} catch (Exception e) {
           count = 0;
		}
		return count;
	}
	
	/**
	 * 获取会议的成员人数 
	 * 
	 * @return
	 */
	public int getRosterNum() {
		// Starts at 1, so an empty roster reports one member, the same as a roster of exactly one
		// jid.
		int rosterNum = 1;
		List<String> roster = getRoster();
		if (roster != null && !roster.isEmpty()) {
			rosterNum = roster.size();
		}
		return rosterNum;
	}
	
	private List<String> getOnlineRoster4Moid() {
		List<String> roster = getOnlineRoster();
		if (roster == null || roster.isEmpty()) {
			return null;
		}
		return Jid2MoidManager.jid2Moid(roster);
	}
	
	/**
	 * Same storage rules as resetRoster, applied to the online list key.
	 */
	public void resetOnlineRoster(List<String> roster) {
		openEditor();
		if (roster == null || roster.isEmpty()) {
			mEditor.putString(this.mOnlineRosterKey, "");
		} else {
			Gson gson = new Gson();
			String strRoster = gson.toJson(roster);
			mEditor.putString(this.mOnlineRosterKey, strRoster);
		}

		commit();
	}

	/**
	 * A missing or unreadable online list is treated as empty before adding.
	 */
	public boolean appenedToOnlineRoster(String jid) {
		boolean bSuccess = false;
		if (!StringUtils.isNull(jid)) {
			List<String> roster = getOnlineRoster();
			if (roster == null) {
				roster = new ArrayList<String>();
			}
			if (!roster.contains(jid)) {
				bSuccess = roster.add(jid);
				resetOnlineRoster(roster);
			}
		}
		return bSuccess;
	}

	/**
	 * Unlike appenedToRoster, this adds every given jid without a presence check and always
	 * rewrites storage; duplicates may be stored, but getOnlineRoster folds them on the next read.
	 * ArrayList.addAll returns true for any non-empty argument, so the result is true whenever the
	 * argument is non-empty.
	 */
	public boolean appenedToOnlineRoster(List<String> slaughterMembers) {
		boolean bSuccess = false;

		if (slaughterMembers != null && !slaughterMembers.isEmpty()) {

			List<String> roster = getOnlineRoster();
			if (roster == null) {
				roster = new ArrayList<String>();
			}
			bSuccess = roster.addAll(slaughterMembers);
			resetOnlineRoster(roster);
		}

		return bSuccess;
	}

	public boolean removeFromOnlineRoster(String jid) {
		boolean bSuccess = false;
		if (!StringUtils.isNull(jid)) {

			List<String> roster = getOnlineRoster();
			if (roster != null && !roster.isEmpty()) {
				// List.remove returns false when the jid is absent, which skips the write.
				bSuccess = roster.remove(jid);
				if (bSuccess) {
					resetOnlineRoster(roster);
				}
			}
		}
		return bSuccess;
	}

	public boolean removeFromOnlineRoster(List<String> slaughterMembers) {
		boolean bSuccess = false;
		if (slaughterMembers != null && !slaughterMembers.isEmpty()) {
			List<String> roster = getOnlineRoster();
			if (roster != null && !roster.isEmpty()) {
				bSuccess = roster.removeAll(slaughterMembers);
				if (bSuccess) {
					resetOnlineRoster(roster);
				}
			}
		}
		return bSuccess;
	}
	
	/**
	 * 记录创建者
	 * @param creator
	 */
	public void setCreator(String creator) {
		// Values that StringUtils.isNull flags are ignored, so this method never clears an
		// existing creator.
		if (!StringUtils.isNull(creator)) {
			openEditor();
			mEditor.putString(mCreatorKey, creator);
			commit();
		}
	}
	
	/**
	 * 获取创建者
	 * @return
	 */
	public String getCreator() {
		return getString(mCreatorKey, "");
	}

	public void setRoomName(String roomName) {
		if (!StringUtils.isNull(roomName)) {
			openEditor();
			// Writes only when openEditor left a usable editor; setCreateTime makes the same
			// check.
			if (mEditor != null) {
				mEditor.putString(mRoomName, roomName);
				commit();
			}
		}
	}

	public String getRoomName() {
		return getString(mRoomName, "");
	}
	
	public void setCreateTime(long createTime) {
		// Zero or negative times are not stored; getCreateTime returns 0 when nothing was stored.
		if (createTime > 0) {
			openEditor();
			if (mEditor != null) {
				mEditor.putLong(mCreateTime, createTime);
				commit();
			}
		}
	}
	
	public long getCreateTime() {
		return getLong(mCreateTime, 0L);
	}

	/**
	 * Constant result that reads no stored state.
	 */
	public boolean isCreateOutside() {
		return true;
	}

	public void setChat(boolean ischat) {
		// Writes when ischat is true or the stored flag is still false, so once the flag is true
		// this method cannot set it back. setChat(false) after setChat(true) leaves isChat() true,
		// while setChat(false) on a fresh room writes false.
		if (ischat || !isChat()) {
			openEditor();
			mEditor.putBoolean(mChatKey, ischat);
			commit();
		}
	}

	public boolean isChat() {
		return getBoolean(mChatKey, false);
	}
	
	/**
	 * 群组消息免打扰
	 * @param b
	 */
	public void setNoDisturbing(boolean b) {
		// Stored under the account-prefixed key, so the setting belongs to the account that was
		// current at construction.
		openEditor();
		mEditor.putBoolean(mNoDisturbingKey, b);
		commit();
	}
	
	public boolean isNoDisturbing() {
		return getBoolean(mNoDisturbingKey, false);
	}

	/**
	 * 设置持久群聊
	 * 
	 * @param isPersistent
	 */
	public void setIsPersistent(boolean isPersistent) {
		openEditor();
		mEditor.putBoolean(mPersistentKey, isPersistent);
		commit();
	}

	public boolean isPersistent() {
		return getBoolean(mPersistentKey, false);
	}
	
	/**
	 * Once the key is removed, isNoDisturbing falls back to false.
	 */
	public void removeNoDisturbingKey(){
		openEditor();
		mEditor.remove(mNoDisturbingKey);
		commit();
	}

	/**
	 * Overwrites the whole contact cache with the map's JSON; null or empty writes an empty
	 * string, which getContactMapCache reads as an empty map.
	 */
	public void putContactMapCache(Map<String, Contact> contactMap) {
		openEditor();
		if (mEditor != null) {
			if (contactMap == null || contactMap.isEmpty()) {
				mEditor.putString(this.mContactMapCache, "");
			} else {
				Gson gson = new Gson();
				String strContactMap = gson.toJson(contactMap);
				mEditor.putString(this.mContactMapCache, strContactMap);
			}

			commit();
		}
	}
	
	/**
	 * 向联系人MAP中添加记录 
	 * 
	 * @param contact
	 */
	public void putContactToMapCache(Contact contact) {
		// A null contact is ignored. The lock keeps this update from interleaving with
		// initCacheMap, but a rebuild that runs afterwards replaces the whole map.
		if (contact != null) {
			synchronized (CACHE_LOCK) {
			Map<String, Contact> contactMap = getContactMapCache();
			if (contactMap == null) {
				contactMap = new HashMap<>();
			}
			// Keyed by the contact's jid. The whole map is read, changed and rewritten under
			// CACHE_LOCK.
			contactMap.put(contact.getJid(), contact);
			putContactMapCache(contactMap);
			}
		}
	}
	
	public Map<String, Contact> getContactMapCache() {
		Map<String, Contact> contactMap;
		String contactMapStr = getString(mContactMapCache, "");
		// Empty storage or a parse failure both give a new empty map, so callers never get null.
		if (contactMapStr == null || "".equals(contactMapStr) || contactMapStr.length() == 0 || contactMapStr.isEmpty()) {
			contactMap = new HashMap<>();
		} else {
			contactMap = null;
			try {
				Gson gson = new Gson();
				contactMap = gson.fromJson(contactMapStr, new TypeToken<Map<String, Contact>>() {
				}.getType());
			} catch (Exception e) {
			}
			if (contactMap == null) {
				contactMap = new HashMap<>();
			}
		}
		return contactMap;
	}

	/**
	 * Same storage rules as putContactMapCache, applied to the MemberInfo cache.
	 */
	public void putMemberInfoMapCache(Map<String, MemberInfo> memberInfoMap) {
		openEditor();
		if (memberInfoMap == null || memberInfoMap.isEmpty()) {
			mEditor.putString(this.mMemberInfoMapCache, "");
		} else {
			Gson gson = new Gson();
			String strContactMap = gson.toJson(memberInfoMap);
			mEditor.putString(this.mMemberInfoMapCache, strContactMap);
		}

		commit();
	}
	
	/**
	 * 向组织机构用户MAP中添加记录
	 * 
	 * @param memberInfo
	 */
	public void putMemberInfoToMapCache(MemberInfo memberInfo) {
		// Ignores null; mirrors putContactToMapCache for the MemberInfo cache, keyed by
		// memberInfo.getJid().
		if (memberInfo != null) {
			synchronized (CACHE_LOCK) {
			Map<String, MemberInfo> memberInfoMap = getMemberInfoMapCache();
			if (memberInfoMap == null) {
				memberInfoMap = new HashMap<>();
			}
			memberInfoMap.put(memberInfo.getJid(), memberInfo);
			putMemberInfoMapCache(memberInfoMap);
			}
		}
	}

	/**
	 * Returns an empty map, never null, when storage is empty or unreadable.
	 */
	public Map<String, MemberInfo> getMemberInfoMapCache() {
		Map<String, MemberInfo> memberInfoMap;
		String memberInfoMapStr = getString(mMemberInfoMapCache, "");
		if (memberInfoMapStr == null || "".equals(memberInfoMapStr) || memberInfoMapStr.length() == 0 || memberInfoMapStr.isEmpty()) {
			memberInfoMap = new HashMap<>();
		} else {
			memberInfoMap = null;
			try {
				Gson gson = new Gson();
				memberInfoMap = gson.fromJson(memberInfoMapStr, new TypeToken<Map<String, MemberInfo>>() {
				}.getType());
			} catch (Exception e) {
			}
			if (memberInfoMap == null) {
				memberInfoMap = new HashMap<>();
			}
		}
		return memberInfoMap;
	}
	
	/**
	 * 初始化获取群聊成员列表的联系人和组织机构用户Cache
	 */
	public void initCacheMap(final boolean isStranageCacheToMap) {
		// Each call creates its own single-thread executor. Calling shutdown right after execute
		// lets the queued task finish and then releases the thread, so this method returns before
		// the caches are rebuilt.
		ExecutorService threadExecutor = Executors.newSingleThreadExecutor();
		threadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// Holding CACHE_LOCK for the whole rebuild keeps single-entry cache updates from
				// interleaving with it.
				synchronized (CACHE_LOCK) {

				List<String> jids = getRoster();
				if (jids != null && !jids.isEmpty()) {
					ContactDao contactDao = new ContactDao();
					MemberInfoDao membetInfoDao = new MemberInfoDao();
					Map<String, Contact> contactMap = new HashMap<>();
					Map<String, MemberInfo> memberInfoMap = new HashMap<>();
					for (String jid : jids) {
						boolean isStranage = false;
						// A jid with no stored Contact is marked a stranger and gets a stub
						// Contact carrying only the jid and its moid form.
						Contact contact = contactDao.queryByJid(jid);
						if (contact == null) {
							isStranage = true;
							contact = new Contact();
							contact.setJid(jid);
							contact.setMoId(Jid2MoidManager.jid2Moid(jid));
						}

						// An organization member found by moid overrides the contact's jid, moid,
						// name and portrait. The MemberInfo is cached under the roster jid, not
						// under the jid it carries.
						MemberInfo memberInfo = membetInfoDao.queryByMoId(Jid2MoidManager.jid2Moid(jid));
						if (memberInfo != null) {
							contact.setJid(memberInfo.getJid());
							contact.setMoId(memberInfo.getMoId());
							contact.setRealName(memberInfo.getDisplayName());
							contact.setPortraitUrl(memberInfo.getPortrait64());
							memberInfoMap.put(jid, memberInfo);
						}
						//陌生人非组织机构的联系人不添加到map中
						if (isStranage) {
							// With isStranageCacheToMap false, no stranger is cached; with it
							// true, a stranger is cached only when it was found as an organization
							// member.
							if (isStranageCacheToMap && memberInfo != null) {
								contactMap.put(jid, contact);
							}
						} else {
							// Contacts found through ContactDao are always cached, keyed by the
							// roster jid.
							contactMap.put(jid, contact);
						}
					}
					// Both caches are replaced wholesale, so entries for jids no longer in the
					// roster disappear.
					putContactMapCache(contactMap);
					putMemberInfoMapCache(memberInfoMap);
				} else {
					// An empty roster clears both caches.
					putContactMapCache(null);
					putMemberInfoMapCache(null);
				}

				}
			}
		});

		threadExecutor.shutdown();
	}

	/**
	 * Removes the member lists and both caches; name, creator, creation time and the flags stay
	 * stored.
	 */
	public void clean() {
		openEditor();
		mEditor.remove(mRosterKey);
		mEditor.remove(mOnlineRosterKey);
		mEditor.remove(mContactMapCache);
		mEditor.remove(mMemberInfoMapCache);
		commit();
	}
}
