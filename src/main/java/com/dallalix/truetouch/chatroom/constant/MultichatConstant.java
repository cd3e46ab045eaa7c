package com.dallalix.truetouch.chatroom.constant;

import com.pc.utils.StringUtils;

/**
 * 多聊常量类
 */
public class MultichatConstant {
	/**
	 * chatroom 后缀 当存在roomno时：roomno与roomid关系： roomno=roomid +
	 * CHATROOM_SUFFIX；只有通话记录里面才记录roomid。其他地方都使用roomno。
	 */
	public static final String CHATROOM_SUFFIX = "@TT@Chatroom";// 作为 roomno

	/**
	 * roomid 转为 roomno，为空时返回空串。
	 * 
	 * @param roomId
	 * @return roomno
	 */
	public static String roomId2RoomNo(String roomId) {
		// Never adds the suffix twice: "123" and "123@TT@Chatroom" both give "123@TT@Chatroom". An
		// empty input gives "".
		if (StringUtils.isNull(roomId)) {
			roomId = "";
		} else {
			if (!roomId.endsWith(CHATROOM_SUFFIX)) {
				roomId = roomId + CHATROOM_SUFFIX;
			}
		}
		return roomId;
	}

	/**
	 * roomno 转为 roomid，为空时返回空串。
	 * 
	 * @param roomNo
	 * @return roomid
	 */
	public static String roomNo2Roomid(String roomNo) {
		// Removes one trailing suffix, e.g. "123@TT@Chatroom" gives "123". Input without the
		// suffix is returned unchanged.
		if (StringUtils.isNull(roomNo)) {
			roomNo = "";
		} else {
			if (roomNo.endsWith(CHATROOM_SUFFIX)) {
				try {
					roomNo = roomNo.substring(0,
							roomNo.length() - CHATROOM_SUFFIX.length());
				} catch (Exception e) {
				}
			}
		}
		return roomNo;
	}
}
