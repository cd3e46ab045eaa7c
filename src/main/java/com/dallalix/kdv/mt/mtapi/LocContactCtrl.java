/*
 * Declares static JNI entry points for a local address book of groups and rosters; each call
 * forwards buffers or int ids to native code and returns its int result unchanged. No session id
 * is passed anywhere, and the class holds no state and cannot be instantiated. Each operation has
 * an overload with a trailing requestId, and a native library must be loaded before any call.
 */
package com.dallalix.kdv.mt.mtapi;

public class LocContactCtrl
{
  /**
   * Private constructor blocks instances; use the static methods.
   */
  private LocContactCtrl()
  {
  }

  public static void main(String[] args)
  {
  }

  public static native int AddrBookAddGroupReq(StringBuffer addGroupInfoBuffer);
  public static native int AddrBookAddGroupReq(StringBuffer addGroupInfoBuffer, int requestId);

  public static native int AddrBookAddRosterReq(StringBuffer rosterbookinfos);
  public static native int AddrBookAddRosterReq(StringBuffer rosterbookinfos, int requestId);

  /**
   * The boolean is forwarded as given alongside the group id; Java attaches no behaviour to it.
   */
  public static native int AddrBookDelGroupReq(int AddrBookGroupID, boolean isRemoveRosterEntry);
  public static native int AddrBookDelGroupReq(int AddrBookGroupID, boolean isRemoveRosterEntry, int requestId);
  
  public static native int AddrBookDelRosterReq(int AddrBookRosterID);
  public static native int AddrBookDelRosterReq(int AddrBookRosterID, int requestId);
  
  /**
   * Lookups take an enterpriseId plus either an id or an index; Java checks neither for range or
   * sign.
   */
  public static native int AddrBookGetGroupInfoByGroupSnReq(int enterpriseId, int AddrBookGroupID);
  public static native int AddrBookGetGroupInfoByGroupSnReq(int enterpriseId, int AddrBookGroupID, int requestId);
  
  public static native int AddrBookGetGroupInfoByIndexReq(int enterpriseId, int index);
  public static native int AddrBookGetGroupInfoByIndexReq(int enterpriseId, int index, int requestId);
  
  public static native int AddrBookGetRosterInfoByGroupSnReq(int enterpriseId, int AddrBookRosterID);
  public static native int AddrBookGetRosterInfoByGroupSnReq(int enterpriseId, int AddrBookRosterID, int requestId);
  
  public static native int AddrBookGetRosterInfoByIndexReq(int enterpriseId, int index);
  public static native int AddrBookGetRosterInfoByIndexReq(int enterpriseId, int index, int requestId);
  
  /**
   * Takes no input at all apart from the optional requestId.
   */
  public static native int AddrBookLoadLocalRosterInfoReq();
  public static native int AddrBookLoadLocalRosterInfoReq(int requestId);
  
  public static native int AddrBookModifyGroupReq(StringBuffer modifyGroupInfoBuffer);
  public static native int AddrBookModifyGroupReq(StringBuffer modifyGroupInfoBuffer, int requestId);
  
  public static native int AddrBookModifyRosterReq(StringBuffer newRosterInfo);
  public static native int AddrBookModifyRosterReq(StringBuffer newRosterInfo, int requestId);
  
  public static native int AddrBookSearchReq(StringBuffer searchBuffer);
  public static native int AddrBookSearchReq(StringBuffer searchBuffer, int requestId);
  
  public static native int AddrBookSetLocalRosterPathCmd(StringBuffer pContent);
  public static native int AddrBookSetLocalRosterPathCmd(StringBuffer pContent, int requestId);
  
}
