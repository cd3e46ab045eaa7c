/*
 * Declares static JNI calls that log in to and out of several servers and change the login
 * password; each forwards its buffer to native code and returns the int result, with a requestId
 * overload.
 */
package com.dallalix.kdv.mt.mtapi;

public class LoginCtrl
{
  private LoginCtrl()
  {
  }

  public static void main(String[] args)
  {
  }

  /**
   * Logout calls take no buffer, only the optional requestId; the class keeps no login state to
   * check first.
   */
  public static native int LogOutPlatformServerCmd();
  public static native int LogOutPlatformServerCmd(int requestId);
  
  public static native int LoginApsServerCmd(StringBuffer pServerInfo);
  public static native int LoginApsServerCmd(StringBuffer pServerInfo, int requestId);
  
  public static native int LoginNmsServerCmd(StringBuffer pSerInfo);
  public static native int LoginNmsServerCmd(StringBuffer pSerInfo, int requestId);
  
  public static native int LoginPlatformServerReq(StringBuffer loginInfo);
  public static native int LoginPlatformServerReq(StringBuffer loginInfo, int requestId);
  
  public static native int LogoutApsServerCmd();
  public static native int LogoutApsServerCmd(int requestId);
  
  public static native int LogoutNmsServerCmd();
  public static native int LogoutNmsServerCmd(int requestId);
  
  public static native int ModifyLoginPwdCmd(StringBuffer pContent);
  public static native int ModifyLoginPwdCmd(StringBuffer pContent, int requestId);
  
}
