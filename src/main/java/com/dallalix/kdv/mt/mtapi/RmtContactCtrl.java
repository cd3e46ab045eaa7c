/*
 * Declares static native entry points whose bodies come from native code through JNI. They cover
 * account, password, department, user, monitor group, third-party terminal, portrait and auth-mode
 * requests. Every request has two overloads, the second adding a trailing int pcApi, and each
 * returns an int whose meaning the native side sets. The private constructor allows no instances,
 * so the class is used only through its static methods. If no native implementation has been
 * linked before the first call, the JVM throws UnsatisfiedLinkError.
 */
package com.dallalix.kdv.mt.mtapi;

public class RmtContactCtrl {
	
	private RmtContactCtrl(){}

	/**
	 * Strings go in as StringBuffer, which is mutable, so whether the buffer still holds the same
	 * text after the call depends on the native code alone.
	 */
	public static native int GetAccountInfoReq(StringBuffer sessionId);
	public static native int GetAccountInfoReq(StringBuffer sessionId, int pcApi);


	public static native int UpdateAccountInfoReq(StringBuffer sessionId);
	public static native int UpdateAccountInfoReq(StringBuffer sessionId, int pcApi);

	public static native int ConditionQueryReq(StringBuffer sessionId);
	public static native int ConditionQueryReq(StringBuffer sessionId, int pcApi);

	public static native int PassWordByMailReq(StringBuffer sessionId);
	public static native int PassWordByMailReq(StringBuffer sessionId, int pcApi);

	public static native int UpdatePasswordReq(StringBuffer sessionId);
	public static native int UpdatePasswordReq(StringBuffer sessionId, int pcApi);

	/**
	 * This group takes no session buffer; only the department-user request takes an argument, an
	 * int department id.
	 */
	public static native int GetCompanyEmployeeCountReq();
	public static native int GetCompanyEmployeeCountReq(int pcApi);
	public static native int GetDepartmentVersionReq();
	public static native int GetDepartmentVersionReq(int pcApi);
	public static native int GetDepartmentAllReq();
	public static native int GetDepartmentAllReq(int pcApi);
	/**
	 * The id is handed to native code as is; no range or sign check happens on the Java side.
	 */
	public static native int GetDepartmentUserReq(int departmentId);
	public static native int GetDepartmentUserReq(int departmentId, int pcApi);
	public static native int GetDepartmentCompanyReq();
	public static native int GetDepartmentCompanyReq(int pcApi);


	public static native int GetUserListByStrReq(StringBuffer sessionId);
	public static native int GetUserListByStrReq(StringBuffer sessionId, int pcApi);
	public static native int UpdateUserBriefReq(StringBuffer sessionId);
	public static native int UpdateUserBriefReq(StringBuffer sessionId, int pcApi);
	public static native int QueryUserInfoReq(StringBuffer sessionId);
	public static native int QueryUserInfoReq(StringBuffer sessionId, int pcApi);


	public static native int GetMonitorsInGroupReq();
	public static native int GetMonitorsInGroupReq(int pcApi);
	public static native int GetMonitorGroupReq();
	public static native int GetMonitorGroupReq(int pcApi);
	public static native int GetMonitorGroupVersionReq();
	public static native int GetMonitorGroupVersionReq(int pcApi);


	public static native int GetAllMonitorsReq();
	public static native int GetAllMonitorsReq(int pcApi);


	public static native int GetAllThirdPartyTerminalsReq();
	public static native int GetAllThirdPartyTerminalsReq(int pcApi);

	/**
	 * Like the department id, groupId reaches native code without any Java-side check.
	 */
	public static native int GetThirdPartyTerminalsInGroupReq(int groupId);
	public static native int GetThirdPartyTerminalsInGroupReq(int groupId, int pcApi);

	public static native int GetThirdPartyTerminalGroupsReq();
	public static native int GetThirdPartyTerminalGroupsReq(int pcApi);


	public static native int GetThirdPartyTerminalSysVersionReq();
	public static native int GetThirdPartyTerminalSysVersionReq(int pcApi);

	public static native int SetPortraitPathCmd(StringBuffer sessionIDStr);
	public static native int SetPortraitPathCmd(StringBuffer sessionIDStr, int pcApi);
	public static native int GetUserPortraitReq(StringBuffer sessionIDStr);
	public static native int GetUserPortraitReq(StringBuffer sessionIDStr, int pcApi);
	public static native int MotifyUserPortraitReq(StringBuffer sessionIDStr);
	public static native int MotifyUserPortraitReq(StringBuffer sessionIDStr, int pcApi);
	
	public static native int SetAuthModeReq(StringBuffer sessionID);
	public static native int SetAuthModeReq(StringBuffer sessionID, int pcApi);

	public static void main(String[] args) {
	}

}
