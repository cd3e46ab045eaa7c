/*
 * Static helpers that build request payloads for the network-management agent and hand them to the
 * native control libraries. Hardware info and crash reports are serialised with Gson, and the
 * server list through its own toJson. Each payload is passed on as a String or StringBuffer. The
 * login-result handler ignores its input.
 */
package com.dallalix.truetouch.netmanagement;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.dallalix.kdv.mt.mtapi.bean.TExceptionFileReportData;
import com.dallalix.kdv.mt.mtapi.bean.TMtSvrList;
import com.dallalix.kdv.mt.mtapi.bean.TNMSClientHWInfo;
import com.dallalix.kdv.mt.mtapi.manager.AgentLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ConfigLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.LoginLibCtrl;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.vconf.constant.EmServerType;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.time.TimeUtils;

import org.json.JSONObject;

/**
 * 设置查询 NMS 的网络参数
 * 
 */
public class NetworkManageNMS {

	public static void setNmsClientHWInfoCfgCmd(Context context){
		String achOS="Android "+Build.VERSION.RELEASE;
		String achCpuType=TerminalUtils.getCpuInfo();
		int dwCpuFreq=TerminalUtils.getCPUFrequencyMax();
		int dwMemory=TerminalUtils.getTotalMemory(context);
		int dwCpuNum=TerminalUtils.getNumCores();
		
		// The CPU frequency is divided by 1000 using integer division, so 1800000 becomes 1800 and
		// any remainder is dropped.
		TNMSClientHWInfo nMSClientHWInfo=new TNMSClientHWInfo(achOS, achCpuType, dwCpuFreq/1000, dwMemory, dwCpuNum);
		ConfigLibCtrl.setNmsClientHWInfoCfgCmd(new Gson().toJson(nMSClientHWInfo));
	}
	
	/** 登陆到NMS服务器 */
	public static void loginNmsServerCmd(StringBuffer nmsCfgBuff) {
		// A null buffer skips the login command entirely. The request is logged only when PcLog
		// printing is on.
		if (nmsCfgBuff != null) {
			if (PcLog.isPrint) {
				PcLog.w("Login","登陆NMS服务器请求命令: " + nmsCfgBuff);
			}
			LoginLibCtrl.LoginNmsServerCmd(nmsCfgBuff);
		}
	}

	/** 上报需要连接的服务器 */
	public static void agentShoudConnectServersReportCmd() {

		TMtSvrList tMtSvrList = new TMtSvrList();
		tMtSvrList.aemServerList = new EmServerType[] { EmServerType.emNonH323, EmServerType.emSUS,
				EmServerType.emNMS, EmServerType.emMoPlatform, EmServerType.emXNU };
		// The count is taken from the array, so it matches the five server types listed above.
		tMtSvrList.byCnt = tMtSvrList.aemServerList.length;
		AgentLibCtrl.agentShoudConnectServersReportCmd(new StringBuffer(tMtSvrList.toJson()));
	}

	/** 上报Crash日志 */
	public static void agentCrashLogReportCmd(String errorInfo,String fileSavePath) {
		TExceptionFileReportData exceptionFileReportData=new TExceptionFileReportData();
		exceptionFileReportData.achCrashLog = fileSavePath;
		// The length sent is that of the error text, while the field carries the file path. With
		// no error text the path is blanked and the length set to 0; "NPE" gives a length of 3.
		if (errorInfo != null && !"".equals(errorInfo) && !errorInfo.isEmpty()) {
			exceptionFileReportData.wCrashLogLen = errorInfo.length();
		} else {
			exceptionFileReportData.achCrashLog="";
			exceptionFileReportData.wCrashLogLen = 0;
		}
		exceptionFileReportData.achVer=TerminalUtils.versionName(
				TruetouchApplication.getContext(), "5.0.0.0.0");
		// The report time is the current clock, formatted as year-month-day hour:minute:second.
		exceptionFileReportData.achRptTime = TimeUtils.formatMilliseconds(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss");
		
		AgentLibCtrl.agentCrashLogReportCmd(new StringBuffer(new Gson().toJson(exceptionFileReportData)));
	}

	/** AgentLogInResultNtf 消息，不做处理 */
	public static void parseAgentLogInResultNtf(JSONObject jsonBodyObj) {}
}
