/*
 * Describes a terminal by model enum and version strings; the inherited Gson methods reach its
 * package-private fields by reflection.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.mtc.constant.EmMtModel;

public class TMTerminalInfo extends TMtApi {
	
	EmMtModel emModel;
	
	String achModelName; /* 终端型号名称 */
	String achSoftwareVer; /* 软件版本号 */
	String achHardwareVer; /* 硬件版本号 */
	String achFpgaVer; /* fpga版本号 */
	String achCpldVer; /* CPLD版本号*/
	String achOemInfo; /* 公司规定版本号 */
	String achSerialNum; /* 序列号 */

}
