/*
 * Plain data for creating a multi-chat; a new instance starts persistent, owned and of normal chat
 * type.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMtMultiChatType;

public class ImMultiChatCreateInfo {
    public String achRoomId;
    public String achConfE164;
    public String achChatName;
    public int dwClientID;
    public long dwSessionID;
    public String achInviterNO;
    public boolean bPersistent = true;
    public boolean bOwner = true;
    /**
     * Stored as an ordinal, so reordering EmMtMultiChatType constants changes the int kept here.
     */
    public int emMultiChatType = EmMtMultiChatType.EM_MULTICHAT_NORMAL.ordinal();
}
