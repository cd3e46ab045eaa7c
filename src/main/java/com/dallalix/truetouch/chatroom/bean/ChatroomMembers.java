/*
 * Holds one multi-chat room as a row of the chatroom_members table: its id, name, type, session
 * handles and exit and persistent flags. The room number is derived from roomId plus
 * CHATROOM_SUFFIX. setRoomId always rewrites it, getChatRoomNo fills it in when it is empty, and
 * setChatRoomNo drops non-empty values that lack the suffix. Equality and hashCode depend on
 * roomId alone. Sorting puts persistent rooms first and then orders by the pinyin of chatName.
 */
package com.dallalix.truetouch.chatroom.bean;

import com.dallalix.truetouch.chatroom.constant.MultichatConstant;
import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;
import com.pc.utils.StringUtils;
import com.pc.utils.pingyin.PinyinComparator;

/**
 * 多聊成员类
 */
@Table(name = "chatroom_members")
public class ChatroomMembers implements Comparable<ChatroomMembers> {

	/**
	 * Primary key, stored in column "_id".
	 */
	@Id
	@Column(name = "_id")
	private int _id;
	@Column(name = "RoomId")
	private String roomId;// 聊天室ID。
	@Column(name = "InviterNO")
	private String inviterNo;// 邀请者的e164号码。
	@Column(name = "ChatName")
	private String chatName;// 聊天室名称。
	/**
	 * These values line up with the ordinals of EmMultichat.
	 */
	@Column(name = "MultiChatType")
	private int multiChatType;// 多聊类型。0无效（邀请定制讨论组或拉起会议聊天室失败时使用），1普通聊天室，2会议聊天室。
	@Column(name = "SessionId")
	private long sessionId;// 会话id。
	@Column(name = "ConfE164")
	private String confE164;// 拉起会议的会议号。
	@Column(name = "ClientId")
	private long clientId;// 会话handle。
	@Column(name = "isExit")
	private boolean isExit;// 是否为已经退出聊天室。true表示是已退出过的多聊。
	@Column(name = "ChatroomMemberNo")
	private String chatRoomNo;// 聊天室号
	@Column(name = "createTime")
	private long createTime;// 创建时间
	@Column(name = "bPersistent")
	private boolean isPersistent;// 是否是持久聊天室。

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getChatRoomNo() {
		// For example, with roomId "abc" and no room number yet, this stores and returns
		// "abc@TT@Chatroom", and later calls reuse the stored value.
		if (StringUtils.isNull(this.chatRoomNo) && !StringUtils.isNull(this.roomId)) {// 先前没有，
																						// 但设置了
																						// roomid。
			this.chatRoomNo = this.roomId + MultichatConstant.CHATROOM_SUFFIX;
		}
		return this.chatRoomNo;
	}

	public void setChatRoomNo(String chatRoomNo) {
		if (StringUtils.isNull(chatRoomNo) && !StringUtils.isNull(this.roomId)) {// 如果为空但roomid设置了。则将roomno赋为roomid。
			this.chatRoomNo = this.roomId + MultichatConstant.CHATROOM_SUFFIX;
		} else if (!StringUtils.isNull(chatRoomNo) && !chatRoomNo.endsWith(MultichatConstant.CHATROOM_SUFFIX)) {// 如果非空但不以@TT@Chatroom结尾。则不处理。
		} else {// 其它情况直接赋值。
			// This branch also takes a null or empty value when roomId is unset, so the field can
			// be cleared here.
			this.chatRoomNo = chatRoomNo;
		}
	}

	public String getChatName() {
		return chatName;
	}

	public void setChatName(String chatName) {
		this.chatName = chatName;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;

		// This always replaces the room number, so calling setRoomId after setChatRoomNo discards
		// the value the latter stored.
		this.chatRoomNo = this.roomId + MultichatConstant.CHATROOM_SUFFIX;
	}

	public long getSessionId() {
		return sessionId;
	}

	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}

	public long getClientId() {
		return clientId;
	}

	public void setClientId(long clientId) {
		this.clientId = clientId;
	}

	public boolean isPersistent() {
		return isPersistent;
	}

	public void setPersistent(boolean isPersistent) {
		this.isPersistent = isPersistent;
	}

	public String getInviterNo() {
		return inviterNo;
	}

	public void setInviterNo(String inviterNo) {
		this.inviterNo = inviterNo;
	}

	public int getMultiChatType() {
		return multiChatType;
	}

	public void setMultiChatType(int multiChatType) {
		this.multiChatType = multiChatType;
	}

	public String getConfE164() {
		return confE164;
	}

	public void setConfE164(String confE164) {
		this.confE164 = confE164;
	}

	public boolean isExit() {
		return isExit;
	}

	public void setExit(boolean isExit) {
		this.isExit = isExit;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	@Override
	public boolean equals(Object obj) {
		boolean b = false;
		if (obj == null) {
			return b;
		}
		// Only roomId is compared, so an object whose roomId is empty equals no object, itself
		// included.
		ChatroomMembers entity = (ChatroomMembers) obj;
		if ((entity == null) || StringUtils.isNull(entity.getRoomId())) {
			return b;
		}
		try {
			b = entity.getRoomId().equals(getRoomId()) ? true : false;
		} catch (Exception e) {
		}
		return b;
	}

	@Override
	public int hashCode() {
		// Built from roomId alone to stay consistent with equals.
		return roomId == null ? 0 : roomId.hashCode();
	}

	/**
	 * Persistent rooms sort first, then rooms sort by pinyin order of chatName. If both names are
	 * empty the result is 0; if only one is empty, that room sorts first.
	 */
	@Override
	public int compareTo(ChatroomMembers another) {
		if (another == null) {
			return -1;
		}
		try {
			// When both rooms have the same persistent flag, only the names decide the order.
			if (another.isPersistent() == isPersistent()) {
				String username = getChatName();
				String ousername = another.getChatName();
				if (StringUtils.isNull(username) && StringUtils.isNull(ousername)) {
					return 0;
				}
				if (StringUtils.isNull(username) || StringUtils.isNull(ousername)) {
					return StringUtils.isNull(username) ? -1 : 1;
				}
				return new PinyinComparator(false).compare(username, ousername);
			}
			// Reached only when the flags differ: a non-persistent room sorts after a persistent
			// one.
			if ((another.isPersistent() == true) && (isPersistent() == false)) {
				return 1;
			}
			return -1;
		} catch (Exception e) {
		}
		return 0;
	}

}
