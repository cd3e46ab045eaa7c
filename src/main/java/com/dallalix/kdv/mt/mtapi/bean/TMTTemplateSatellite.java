/*
 * Satellite meeting settings held in package-private fields: multicast address, port, enable flag
 * and count.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Describle 	TMTTemplateSatellite	
 * <b>功能：</b>卫星会议<br>
 */
public class TMTTemplateSatellite extends TMtApi {
	String achMulticastAddr;
	int dwPort;                       // 端口
	int dwEnable;
	int dwReturnNum;                        // 卫星广播个数，最多8个
}
