/*
 * Declares static JNI entry points for instant-messaging operations; each native method hands a
 * session id plus text buffers or int ids to a native library and returns the int it gets back,
 * with no Java body in between. The class holds no state and cannot be instantiated, so callers
 * use the static methods directly. Nearly every operation comes as a pair, the second overload
 * adding a trailing requestId; under JNI each overload binds to its own native symbol. Nothing
 * here loads a library, so one must be loaded before the first call or the JVM throws
 * UnsatisfiedLinkError.
 */
package com.dallalix.kdv.mt.mtapi;

public class ImCtrl
{
  /**
   * Private constructor; every member is static, so no instance is ever needed.
   */
  private ImCtrl()
  {
  }

  /**
   * Empty main: running the class as a program does nothing and returns at once.
   */
  public static void main(String[] args)
  {
  }

  /**
   * Takes the session, the ImMessageId of the file, two flags and a save path in a StringBuffer;
   * the requestId overload only appends that int, the same shape every pair in this class follows.
   */
  public static native int IMAcceptFileReq(int SessionID, int ImMessageId, boolean IsRefuseOtherOnes, boolean IsAutoRename, StringBuffer path);
  public static native int IMAcceptFileReq(int SessionID, int ImMessageId, boolean IsRefuseOtherOnes, boolean IsAutoRename, StringBuffer path, int requestId);
 
  /**
   * Group data travels as one buffer, which Java neither checks nor parses before handing it to
   * native code.
   */
  public static native int IMAddGroupInfoReq(int SessionID, StringBuffer groupinfo);
  public static native int IMAddGroupInfoReq(int SessionID, StringBuffer groupinfo, int requestId);

  /**
   * Member infos are likewise passed whole in one buffer per call.
   */
  public static native int IMAddMemberInfoReq(int SessionID, StringBuffer memberinfos);
  public static native int IMAddMemberInfoReq(int SessionID, StringBuffer memberinfos, int requestId);
  
  /**
   * Add, delete and move of contacts each take one buffer for the whole batch, with the same
   * parameter name across the three calls.
   */
  public static native int IMBatchAddContactsReq(int SessionID, StringBuffer BUDDYINFODataBuffer);
  public static native int IMBatchAddContactsReq(int SessionID, StringBuffer BUDDYINFODataBuffer, int requestId);
  
  public static native int IMBatchDelContactsReq(int SessionID, StringBuffer BUDDYINFODataBuffer);
  public static native int IMBatchDelContactsReq(int SessionID, StringBuffer BUDDYINFODataBuffer, int requestId);
  
  public static native int IMBatchMoveContactsReq(int SessionID, StringBuffer BUDDYINFODataBuffer);
  public static native int IMBatchMoveContactsReq(int SessionID, StringBuffer BUDDYINFODataBuffer, int requestId);
  
  /**
   * Cancel needs only the session and an ImMessageId, as accept does, with no buffer.
   */
  public static native int IMCancelFileReq(int SessionID, int ImMessageId);
  public static native int IMCancelFileReq(int SessionID, int ImMessageId, int requestId);
  
  /**
   * Session-only calls like this one pass nothing but the int id, and optionally requestId, to
   * native code.
   */
  public static native int IMClearDirReq(int SessionID);
  public static native int IMClearDirReq(int SessionID, int requestId);
  
  /**
   * The configuration arrives as a single buffer; no field of it is read on the Java side.
   */
  public static native int IMConfigReq(int SessionID, StringBuffer configInfo);
  public static native int IMConfigReq(int SessionID, StringBuffer configInfo, int requestId);
  
  public static native int IMCopyMemberReq(int SessionID, StringBuffer MoveInfoBuffer);
  public static native int IMCopyMemberReq(int SessionID, StringBuffer MoveInfoBuffer, int requestId);
  
  /**
   * The isSynchronized flag is forwarded unchanged alongside the buffer of group ids; Java gives
   * it no meaning.
   */
  public static native int IMDelGroupInfoReq(int SessionID, StringBuffer groupIDS, boolean isSynchronized);
  public static native int IMDelGroupInfoReq(int SessionID, StringBuffer groupIDS, boolean isSynchronized, int requestId);
  
  public static native int IMDelMemberInfoReq(int SessionID, StringBuffer memberinfos);
  public static native int IMDelMemberInfoReq(int SessionID, StringBuffer memberinfos, int requestId);
  
  public static native int IMGetFriendConferenceReq(int SessionID, StringBuffer BUDDYINFODataBuffer);
  public static native int IMGetFriendConferenceReq(int SessionID, StringBuffer BUDDYINFODataBuffer, int requestId);
  
  public static native int IMGetScreenedChatromsReq(int SessionID);
  public static native int IMGetScreenedChatromsReq(int SessionID, int requestId);
  
  public static native int IMGetServerTimeReq(int SessionID);
  public static native int IMGetServerTimeReq(int SessionID, int requestId);
  
  /**
   * The Ex and non-Ex state queries take identical parameters; they differ only in the native
   * symbol they reach.
   */
  public static native int IMGetUsersStateExReq(int SessionID, StringBuffer BUDDYINFODataBuffer);
  public static native int IMGetUsersStateExReq(int SessionID, StringBuffer BUDDYINFODataBuffer, int requestId);
  
  public static native int IMGetUsersStateReq(int SessionID, StringBuffer BUDDYINFODataBuffer);
  public static native int IMGetUsersStateReq(int SessionID, StringBuffer BUDDYINFODataBuffer, int requestId);
  
  /**
   * Log-out uses just the session id; nothing in this class tracks whether the session is still
   * valid afterward.
   */
  public static native int IMLogOutCmd(int SessionID);
  public static native int IMLogOutCmd(int SessionID, int requestId);
  
  public static native int IMModifyGroupInfoReq(int SessionID, StringBuffer modifyInfo);
  public static native int IMModifyGroupInfoReq(int SessionID, StringBuffer modifyInfo, int requestId);
  
  public static native int IMModifyMemberInfoReq(int SessionID, StringBuffer modifyInfo);
  public static native int IMModifyMemberInfoReq(int SessionID, StringBuffer modifyInfo, int requestId);
  
  /**
   * Name and value go in two separate buffers rather than one combined buffer.
   */
  public static native int IMModifySelfDefInfoReq(int SessionID, StringBuffer name, StringBuffer value);
  public static native int IMModifySelfDefInfoReq(int SessionID, StringBuffer name, StringBuffer value, int requestId);
  
  public static native int IMModifySelfStateReq(int SessionID, StringBuffer BUDDYINFODataBuffer);
  public static native int IMModifySelfStateReq(int SessionID, StringBuffer BUDDYINFODataBuffer, int requestId);
  
  public static native int IMMulitChatAddMemberReq(int SessionID, StringBuffer MulitChatAddInfoBuffer);
  public static native int IMMulitChatAddMemberReq(int SessionID, StringBuffer MulitChatAddInfoBuffer, int requestId);
  
  /**
   * Create takes a buffer of buddy info and, unlike the multi-chat calls that follow, no
   * MulitchatID.
   */
  public static native int IMMulitChatCreateReq(int SessionID, StringBuffer buddyinfos);
  public static native int IMMulitChatCreateReq(int SessionID, StringBuffer buddyinfos, int requestId);
  
  public static native int IMMulitChatDelMemberReq(int SessionID, StringBuffer MulitChatAddInfoBuffer);
  public static native int IMMulitChatDelMemberReq(int SessionID, StringBuffer MulitChatAddInfoBuffer, int requestId);
  
  /**
   * Destroy, roster fetch and quit identify the chat by a separate int MulitchatID in addition to
   * the buffer.
   */
  public static native int IMMulitChatDestroyReq(int SessionID, int MulitchatID, StringBuffer BUDDYINFODataBuffer);
  public static native int IMMulitChatDestroyReq(int SessionID, int MulitchatID, StringBuffer BUDDYINFODataBuffer, int requestId);
  
  public static native int IMMulitChatGetRostersReq(int SessionID, int MulitchatID, StringBuffer BUDDYINFODataBuffer);
  public static native int IMMulitChatGetRostersReq(int SessionID, int MulitchatID, StringBuffer BUDDYINFODataBuffer, int requestId);
  
  public static native int IMMulitChatQuitReq(int SessionID, int MulitchatID, StringBuffer BUDDYINFODataBuffer);
  public static native int IMMulitChatQuitReq(int SessionID, int MulitchatID, StringBuffer BUDDYINFODataBuffer, int requestId);
  
  public static native int IMQueryEnterSavedPersistentChatroomsReq(int SessionID, StringBuffer namebuffer);
  public static native int IMQueryEnterSavedPersistentChatroomsReq(int SessionID, StringBuffer namebuffer, int requestId);
  
  public static native int IMQueryGroupInfoReq(int SessionID);
  public static native int IMQueryGroupInfoReq(int SessionID, int requestId);
  
  public static native int IMQueryMemberInfoByGroupSnReq(int SessionID, StringBuffer memberinfos);
  public static native int IMQueryMemberInfoByGroupSnReq(int SessionID, StringBuffer memberinfos, int requestId);
  
  /**
   * As with the user state queries, the Ex form here has the same parameters as the plain one.
   */
  public static native int IMQueryOnlineStateByGroupSnExReq(int SessionID, StringBuffer memberinfos);
  public static native int IMQueryOnlineStateByGroupSnExReq(int SessionID, StringBuffer memberinfos, int requestId);
  
  public static native int IMQueryOnlineStateByGroupSnReq(int SessionID, StringBuffer memberinfos);
  public static native int IMQueryOnlineStateByGroupSnReq(int SessionID, StringBuffer memberinfos, int requestId);
  
  public static native int IMQuerySelfDefInfoReq(int SessionID);
  public static native int IMQuerySelfDefInfoReq(int SessionID, int requestId);
  
  public static native int IMQuerySpecifiedUserDefInfoReq(int SessionID, StringBuffer pContent);
  public static native int IMQuerySpecifiedUserDefInfoReq(int SessionID, StringBuffer pContent, int requestId);
  
  public static native int IMQuerySubGroupInfoByGroupSnReq(int SessionID, StringBuffer memberinfos);
  public static native int IMQuerySubGroupInfoByGroupSnReq(int SessionID, StringBuffer memberinfos, int requestId);
  
  public static native int IMRetryLoginCmd(int SessionID);
  public static native int IMRetryLoginCmd(int SessionID, int requestId);
  
  public static native int IMScreenChatromReq(int SessionID, StringBuffer BUDDYINFODataBuffer);
  public static native int IMScreenChatromReq(int SessionID, StringBuffer BUDDYINFODataBuffer, int requestId);
  
  public static native int IMSendCharStateReq(int SessionID, StringBuffer BUDDYINFODataBuffer);
  public static native int IMSendCharStateReq(int SessionID, StringBuffer BUDDYINFODataBuffer, int requestId);
  
  public static native int IMSendFileReq(int SessionID, StringBuffer BUDDYINFODataBuffer);
  public static native int IMSendFileReq(int SessionID, StringBuffer BUDDYINFODataBuffer, int requestId);
  
  public static native int IMSendGroupChatFileCmd(int SessionID, StringBuffer unusedBuffer);
  public static native int IMSendGroupChatFileCmd(int SessionID, StringBuffer unusedBuffer, int requestId);
  
  public static native int IMSendMulitSMSReq(int SessionID, StringBuffer BUDDYINFODataBuffer);
  public static native int IMSendMulitSMSReq(int SessionID, StringBuffer BUDDYINFODataBuffer, int requestId);
  
  /**
   * Java performs no null or length check on the buffer; whatever reference is given, null
   * included, reaches the native code as is.
   */
  public static native int IMSendP2PMessageReq(int SessionID, StringBuffer BUDDYINFODataBuffer);
  public static native int IMSendP2PMessageReq(int SessionID, StringBuffer BUDDYINFODataBuffer, int requestId);
  
  public static native int IMSendSplashReq(int SessionID, StringBuffer BUDDYINFODataBuffer);
  public static native int IMSendSplashReq(int SessionID, StringBuffer BUDDYINFODataBuffer, int requestId);
  
  public static native int IMSetChatroomReq(int SessionID, StringBuffer chatroominfos);
  public static native int IMSetChatroomReq(int SessionID, StringBuffer chatroominfos, int requestId);
  
  /**
   * Both path setters in this class take the path as a StringBuffer, not a String.
   */
  public static native int IMSetFileSavePathReq(int SessionID, StringBuffer path);
  public static native int IMSetFileSavePathReq(int SessionID, StringBuffer path, int requestId);
  
  /**
   * Takes no buffer; only the session id reaches native code.
   */
  public static native int IMSetFileTransferBitRateReq(int SessionID);
  public static native int IMSetFileTransferBitRateReq(int SessionID, int requestId);
  
  public static native int IMSetReadyReq(int SessionID);
  public static native int IMSetReadyReq(int SessionID, int requestId);
  
  public static native int IMTempSubscribeReq(int SessionID, StringBuffer BUDDYINFODataBuffer);
  public static native int IMTempSubscribeReq(int SessionID, StringBuffer BUDDYINFODataBuffer, int requestId);
  
  /**
   * The only pair in the class without a SessionID parameter; its sole input is the request
   * buffer.
   */
  public static native int IMUserLoginReq(StringBuffer reqString);
  public static native int IMUserLoginReq(StringBuffer reqString, int requestId);
  
  public static native int ImMoveMemberInfoReq(int SessionID, StringBuffer pContent);
  public static native int ImMoveMemberInfoReq(int SessionID, StringBuffer pContent, int requestId);
  
  /**
   * Unlike its neighbours this one has only the form without requestId, so callers cannot pass one
   * here.
   */
  public static native int ImScreenChatRomRReq(int SessionID, StringBuffer pContent);
  
  public static native int ImSetTempPathCmd(int SessionID, StringBuffer path);
  public static native int ImSetTempPathCmd(int SessionID, StringBuffer path, int requestId);
  
}
