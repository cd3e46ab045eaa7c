/*
 * Static wrappers over DetectCtrl for packet capture (start, stop, export), log export to a
 * directory, and a bandwidth check on an IP address.
 */
package com.dallalix.kdv.mt.mtapi.manager;

import com.dallalix.kdv.mt.mtapi.DetectCtrl;

/**
 * 该类主要是向 DetectCtrl 提供服务调用。
 * @ClassName: DetectLibCtrl
 */
public class DetectLibCtrl {


	/**
	 * <p>启动网络抓包</p>
	 */
    public static int dTStartNetCaptureCmd(){
    	return DetectCtrl.DTStartNetCaptureCmd();
    }

	
   /**
	 * <p>导出本地所有抓包文件</p>
	 */
    public static int dTExportNetCaptureReq(){
    	return DetectCtrl.DTExportNetCaptureReq();
    }

	
	/**
	 * <p>停止网络抓包</p>
	 */
    public static int dTStopNetCaptureCmd(){
    	return DetectCtrl.DTStopNetCaptureCmd();
    }


	/**
	 * <p>导出日志信息到指定目录下</p>
	 * @param[in]    strExportPath   导出的路径目录
	 */
	public static int dTExportLogReq(String strExportPath){
		// strExportPath must not be null, because the StringBuffer constructor throws
		// NullPointerException on null. The empty-buffer substitution below therefore covers only
		// callers that pass a StringBuffer.
		return dTExportLogReq(new StringBuffer(strExportPath));
	}
    public static int dTExportLogReq(StringBuffer strExportPath){
    	
    	if (strExportPath == null) {
    		strExportPath = new StringBuffer();
		}
    	return DetectCtrl.DTExportLogReq(strExportPath);
    }

	/**
	 * <p>带宽检测</p>
	 * @param[in]    nIP   待检测的ip地址
	 */
	public static int dTBandwidthCheckCmd(long nIP){
		// The address is passed through as a long without any conversion or range check.
		return DetectCtrl.DTBandwidthCheckCmd(nIP);
	}
}
