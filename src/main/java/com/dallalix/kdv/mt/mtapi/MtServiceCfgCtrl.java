/*
 * Starts the terminal's native services and reports the current network to native code.
 * sysStartService first sends network details through setUserdNetInfo, then starts eight services
 * by name, then applies three configuration commands through ConfigLibCtrl. Because this order is
 * fixed in code, the network notification always precedes every service start. setUserdNetInfo
 * builds a TagTNetUsedInfoApi from Android network state and hands it to CommonLibCtrl.
 */
package com.dallalix.kdv.mt.mtapi;

import android.util.Log;

import com.dallalix.kdv.mt.mtapi.bean.TMTFecInfo;
import com.dallalix.kdv.mt.mtapi.bean.TagTNetUsedInfoApi;
import com.dallalix.kdv.mt.mtapi.constant.EmNetAdapterWorkType;
import com.dallalix.kdv.mt.mtapi.manager.CommonLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.ConfigLibCtrl;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.FormatTransfer;
import com.pc.utils.network.NetWorkUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 服务配置
 */
public class MtServiceCfgCtrl {

	private MtServiceCfgCtrl() {
	}

	public static void sysStartService() {
		setUserdNetInfo();
		// Each name is wrapped in a fresh StringBuffer and the returned int is ignored, so the
		// later services and the config steps run whatever each call returns.
		SYSStartService(new StringBuffer("agent"));
		SYSStartService(new StringBuffer("misc"));
		SYSStartService(new StringBuffer("mtmp"));
		SYSStartService(new StringBuffer("rest"));
		SYSStartService(new StringBuffer("upgrade"));
		SYSStartService(new StringBuffer("im"));
		SYSStartService(new StringBuffer("mtpa"));
		SYSStartService(new StringBuffer("vod"));
		if (PcLog.isPrint) {
			Log.w("Test", "开始终端服务 SYSStartService: agent/misc/mtmp/rest/upgrade/im/mtpa/vod");
		}

		ConfigLibCtrl.setLostPktResendCfgCmd();
		ConfigLibCtrl.setEncryptTypeCfgCmd();
		// FEC settings are built here with TMTFecInfo(true), after all eight services have been
		// requested.
		ConfigLibCtrl.setFECCfgCmd(new TMTFecInfo(true));
	}

	public static void setUserdNetInfo() {
		String strDns = null;
		String strIP = NetWorkUtils.getIpAddr(TruetouchApplication.getContext(), true);
		TagTNetUsedInfoApi tNetInfo = new TagTNetUsedInfoApi();
		// Defaults to Wi-Fi and is replaced by mobile data only when NetWorkUtils.isMobile reports
		// it.
		tNetInfo.emUsedType = EmNetAdapterWorkType.emNetAdapterWorkType_Wifi_Api;
		try {
			tNetInfo.dwIp = FormatTransfer.lBytesToLong(InetAddress.getByName(strIP).getAddress());
		} catch (Exception e) {
			tNetInfo.dwIp = FormatTransfer.reverseInt((int)(NetWorkUtils.ip2int(strIP)));
		}
		if (NetWorkUtils.isMobile(TruetouchApplication.getContext())) {
			tNetInfo.emUsedType = EmNetAdapterWorkType.emNetAdapterWorkType_MobileData_Api;
		}
		strDns = NetWorkUtils.getDns(TruetouchApplication.getContext());
		try {
			// A null or empty DNS string, as judged by StringUtils.isNull, sends 0. An
			// UnknownHostException leaves dwDns unassigned by this method and only logs.
			if (!StringUtils.isNull(strDns)) {
				tNetInfo.dwDns = FormatTransfer.lBytesToLong(InetAddress.getByName(strDns).getAddress());
			} else {
				tNetInfo.dwDns = 0;
			}
		} catch (UnknownHostException e) {
			if (PcLog.isPrint) {
				Log.e("Test", "dwDns: " + strDns + "--" + tNetInfo.dwDns);
			}
		}
		if (PcLog.isPrint) {
			Log.e("Test", "ip: " + strIP + "--" + tNetInfo.dwIp);
		}
		// Sent whichever branches above ran, so the notification can carry the fallback IP or a
		// zero DNS.
		CommonLibCtrl.sendUsedNetInfoNtf(tNetInfo);
	}

	public static void main(String[] args) {
	}

	/**
	 * 开启服务
	 * @param strServiceName
	 */
	public static native int SYSStartService(StringBuffer strServiceName);
	/**
	 * Private, so outside callers can start a service only through the one-argument form.
	 */
	private static native int SYSStartService(StringBuffer strServiceName, int msgId);
	/**
	 * 停止服务
	 * @param strServiceName
	 */
	public static native int SYSStopService(StringBuffer strServiceName);
	public static native int SYSStopService(StringBuffer strServiceName, int msgId);
	/**
	 * 绑定服务
	 * @param strServiceName
	 */
	public static native int SYSBindService(StringBuffer strServiceName);
	public static native int SYSBindService(StringBuffer strServiceName, int msgId);
	/**
	 * 绑定默认服务
	 */
	public static native int SYSBindDefService();
	public static native int SYSBindDefService(int msgId);
	/**
	 * 解绑定服务 
	 * @param strServiceName
	 */
	public static native int SYSUnBindService(StringBuffer strServiceName);
	public static native int SYSUnBindService(StringBuffer strServiceName, int msgId);
	/**
	 * 添加默认服务
	 * @param strServiceName
	 */
	public static native int SYSAddDefService(StringBuffer strServiceName);
	public static native int SYSAddDefService(StringBuffer strServiceName, int msgId);
	/**
	 * 删除默认服务
	 * @param strServiceName
	 */
	public static native int SYSDelDefService(StringBuffer strServiceName);
	public static native int SYSDelDefService(StringBuffer strServiceName, int msgId);
	/**
	 * 修改绑定默认服务
	 * @param strServiceName
	 */
	public static native int SYSMdDefService(StringBuffer strServiceName);
	public static native int SYSMdDefService(StringBuffer strServiceName, int msgId);

}
