/*
 * Describes a peer by id and terminal type, alongside conference E164, room id and chat name.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;

public class TFriendConferenceInfo {

	public String achPeerId;
    public EmMtImTerminalType emPeerType;
    public String achConfE164;
    public String achRoomId;
    public String achChatName;
    
}
