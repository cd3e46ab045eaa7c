/*
 * Reads and writes ChatroomMembers rows through the DbDaoImpl base, selecting rows by RoomId,
 * bPersistent, isExit, ConfE164 and MultiChatType. Boolean columns are stored and matched as the
 * text "true" or "false", built with String.valueOf, so the update values and query arguments must
 * stay in that form. Each query method opens a readable database, runs queryList and closes it
 * again. The delete methods do the same with a writable database. The update methods call
 * updateData directly, without opening the database first.
 */
package com.dallalix.truetouch.chatroom.dao;

import android.content.ContentValues;

import com.dallalix.kdv.mt.mtapi.constant.EmMtMultiChatType;
import com.dallalix.truetouch.chatroom.bean.ChatroomMembers;
import com.dallalix.truetouch.chatroom.constant.MultichatConstant;
import com.dallalix.truetouch.database.TTSQLiteDatabaseHelper;
import com.pc.db.orm.dao.DbDaoImpl;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 表信息：{@link com.dallalix.truetouch.chatroom.bean.ChatroomMembers}
 * 
 */

public class ChatroomMembersDao extends DbDaoImpl<ChatroomMembers> {

	public ChatroomMembersDao() {
		// Each DAO instance builds its own TTSQLiteDatabaseHelper.
		super(new TTSQLiteDatabaseHelper(), ChatroomMembers.class);
	}

	/**
	 * 更新或保存数据
	 * 
	 * @param cr
	 * @return
	 */
	public long updateOrSaveData(ChatroomMembers cr) {
		// RoomId is the only match key. cr must be non-null because getRoomId is called before
		// anything else.
		return updateOrSaveData(cr, "RoomId = ?", new String[] { cr.getRoomId() });
	}

	/**
	 * 临时多点全部退出
	 */
	public void updateTmpChatroomExit() {
		ContentValues value = new ContentValues();
		// The literal "true" matches the String.valueOf(true) argument that the isExit queries
		// below compare against.
		value.put("isExit", "true");
		// Only temporary rooms are marked as exited: rows whose bPersistent text is "false".
		// Persistent rooms are left unchanged.
		updateData(value, "bPersistent = ?", new String[] { String.valueOf(false) });
	}

	/**
	 * chat表中全部退出
	 */
	public void updateChatroomExit() {
		ContentValues value = new ContentValues();
		value.put("isExit", "true");
		// A null selection with null arguments applies the update to every row in the table.
		updateData(value, null, null);
	}

	/**
	 * 单个群组 设置成---退出
	 * 
	 * @param roomid
	 * @param bExit 是否退出
	 */
	public void updateChatroomToExit(String roomid, boolean bExit) {
		// A null or empty room id does nothing. This also means it never falls through to an
		// unfiltered update.
		if (!StringUtils.isNull(roomid)) {
			ContentValues value = new ContentValues();
			if (bExit) {
				value.put("isExit", "true");
			} else {
				value.put("isExit", "false");
			}
			updateData(value, "RoomId = ?", new String[] { roomid });
		}
	}

	/**
	 * 通过 Roomid 从数据库中查询群组信息
	 * 
	 * @param roomid
	 * @return
	 */
	public ChatroomMembers queryChatroomByRoomId(String roomid) {
		startReadableDatabase(false);
		List<ChatroomMembers> list = queryList(null, "RoomId = ?", new String[] { roomid }, null, null, null, null);
		closeDatabase(false);
		// When several rows share a room id, the first row returned wins. The method gives null
		// when there is no match or queryList returns null.
		return list != null && list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * 查询永久多点的群组列表
	 * 
	 * @return
	 */
	public List<ChatroomMembers> queryPersistentChatRooms() {
		startReadableDatabase(false);
		List<ChatroomMembers> list = queryList(null, "bPersistent = ?",
				new String[] { String.valueOf(true) }, null, null, null, null);
		closeDatabase(false);
		return list;
	}

	/**
	 * 查询所有的可已进入的永久多点
	 * 
	 * @return
	 */
	public List<ChatroomMembers> queryValidPersistentChatrooms() {
		startReadableDatabase(false);
		// Both conditions must hold: the room is persistent and its isExit text is "false".
		List<ChatroomMembers> list = queryList(null, "bPersistent = ? AND isExit = ?",
				new String[] { String.valueOf(true), String.valueOf(false) }, null, null, null, null);

		closeDatabase(false);
		return list;
	}

	/**
	 * 查询所有的临时多点
	 * 
	 * @return
	 */
	public List<ChatroomMembers> queryTmpChatroom() {

		startReadableDatabase(false);
		List<ChatroomMembers> list = queryList(null, "bPersistent = ?",
				new String[] { String.valueOf(false) }, null, null, null, null);
		closeDatabase(false);

		return list;
	}

	/**
	 * 通过 会议E164 查询 数据库记录
	 * 
	 * @param e164
	 * @return
	 */
	public List<ChatroomMembers> queryVconChatroomForE164(String e164) {
		startReadableDatabase(false);
		List<ChatroomMembers> list = queryList(null, "ConfE164 = ? AND MultiChatType = ?",
				new String[] { e164, String.valueOf(EmMtMultiChatType.EM_MULTICHAT_CONF.ordinal()) }, null, null, null, null);
		closeDatabase(false);
		return list;
	}

	/**
	 * 通过 会议E164 查询 数据库记录 并且 该记录时，不是已经退出的
	 * 
	 * @param e164
	 * @return
	 */
	public List<ChatroomMembers> queryValidVconChatroomForE164(String e164) {
		startReadableDatabase(false);
		// This is the same query as queryVconChatroomForE164, narrowed to rows not marked as
		// exited.
		List<ChatroomMembers> list = queryList(null, "ConfE164 = ? AND MultiChatType = ? AND isExit = ?",
				new String[] { e164, String.valueOf(EmMtMultiChatType.EM_MULTICHAT_CONF.ordinal()), String.valueOf(false) }, null,
				null, null, null);
		closeDatabase(false);
		return list;
	}

	/**
	 * 查询所有的已经退出的群组列表
	 * 
	 * @return
	 */
	public List<ChatroomMembers> queryExitChatroom() {
		startReadableDatabase(false);
		List<ChatroomMembers> list = queryList(null, "isExit = ?",
				new String[] { String.valueOf(true) }, null, null, null, null);
		closeDatabase(false);
		return list;
	}

	/**
	 * 查询所有未退出的群组列表
	 * 
	 * @return
	 */
	public List<ChatroomMembers> queryValidChatrooms() {
		startReadableDatabase(false);
		List<ChatroomMembers> list = queryList(null, "isExit = ?",
				new String[] { String.valueOf(false) }, null, null, null, null);
		closeDatabase(false);
		return list;
	}

	/**
	 * 查询所有可用的群组名字
	 * @return
	 */
	public List<String> queryChatroomNamas() {
		
		// Returns null, not an empty list, when there are no valid rooms. If rooms exist but every
		// name is null or empty, it returns an empty list.
		List<String> mChatNames = null;
		List<ChatroomMembers> chatRooms = queryValidChatrooms();
		if (chatRooms != null && !chatRooms.isEmpty()) {
			
			mChatNames = new ArrayList<String>();
			for (ChatroomMembers members : chatRooms) {
				
				// Null entries and rooms without a name are skipped, so the result can be shorter
				// than chatRooms.
				if (members != null && !StringUtils.isNull(members.getChatName())) {
					mChatNames.add(members.getChatName());
				}
			}
		}
		return mChatNames;
	}
	
	/**
	 * 删除临时多点
	 */
	public long deleteTmpChatroom() {
		startWritableDatabase(false);
		// Deletes every temporary room row. The returned count comes from the base delete call.
		long i = delete(" bPersistent= ?", new String[] { String.valueOf(false) });
		closeDatabase(false);
		return i;
	}

	/**
	 * 删除永久多点
	 */
	public long deletePersistentChatroom() {
		startWritableDatabase(false);
		long i = delete(" bPersistent= ?", new String[] { String.valueOf(true) });
		closeDatabase(false);
		return i;
	}
	
	/**
	 * 删除某个群组
	 * 
	 * @param roomid
	 * @return
	 */
	public long delete(String roomid) {
		startWritableDatabase(false);
		// Unlike the other methods here, the room id is passed through
		// MultichatConstant.roomNo2Roomid before matching.
		long i = delete(" RoomId= ?", new String[] { MultichatConstant.roomNo2Roomid(roomid) });
		closeDatabase(false);
		return i;
	}
}
