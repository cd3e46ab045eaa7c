/*
 * Wraps LoginCtrl calls for APS, platform and NMS login, platform logout and password change,
 * passing arguments as StringBuffers (the APS parameter as Gson JSON). The APS, platform and NMS
 * paths return -1 on null input without calling LoginCtrl.
 */
package com.dallalix.kdv.mt.mtapi.manager;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.LoginCtrl;
import com.dallalix.kdv.mt.mtapi.bean.TMTApsLoginParam;
import com.pc.utils.log.PcLog;

@SuppressWarnings("all")
public class LoginLibCtrl {
	
	/**
	 * 登录Aps服务器
	 * @param apsLoginParam 会议apis配置信息
	 * @return
	 */
	public static int loginApsServerCmd(TMTApsLoginParam apsLoginParam) {

		if (apsLoginParam == null){
			return -1;
		}
		// Every non-null call first logs out of the APS server, so an earlier session ends even if
		// the new login fails.
		LoginCtrl.LogoutApsServerCmd();
		if(PcLog.isPrint)
			PcLog.w("Login", "loginApsServerCmd: " + apsLoginParam.achUsername);
		// The parameter is serialized here and the JSON is sent without being logged.
		return LoginCtrl.LoginApsServerCmd(new StringBuffer(new Gson().toJson(apsLoginParam)));	
	}
	
	/**
	 * 修改登录密码
	 * @param pwd 新密码
	 * @return
	 */
	public static int ModifyLoginPwdCmd(String pwd) {
		// A null pwd makes the StringBuffer constructor throw NullPointerException.
		return LoginCtrl.ModifyLoginPwdCmd(new StringBuffer(pwd));
	}
	
	//登录平台
		public static int LoginPlatformServerReq(String strPlatformServerReq) 
		{
			if (strPlatformServerReq == null || strPlatformServerReq.length() == 0){
				return -1;
			}
			if(PcLog.isPrint)
			PcLog.w("Login", "登录平台 LoginPlatformServerReq: "+strPlatformServerReq);
			return LoginCtrl.LoginPlatformServerReq(new StringBuffer(strPlatformServerReq));
		}


		//退出平台
		public static int LogOutPlatformServerCmd() 
		{
			if(PcLog.isPrint)
				PcLog.w("Login", "退出平台 LogOutPlatformServerCmd: ");
			return LoginCtrl.LogOutPlatformServerCmd();
		}

		// 登录Nms
		public static int LoginNmsServerCmd(StringBuffer strParam) {
			// The caller's buffer is passed on as is, not copied into a new StringBuffer.
			if (strParam == null || strParam.length() == 0) {
				return -1;
			}
			return LoginCtrl.LoginNmsServerCmd(strParam);
		}
}
