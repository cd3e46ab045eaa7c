package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmServerState;

/**
 * Describle 	TMTSrvInfo	<br>
 */
public class TMTSrvInfo {

	public String achName;
	public String achDomain;
	public int dwIP;
	/**
	 * This is a boolean here, so the 0x01 and 0x0 codes map to true and false.
	 */
	public boolean bUsed; // ( 1 ) 服务器是否被使用 0x01:被使用 0x0：未被使用
	public EmServerState emState; // ( 2 ) 服务器状态(参照EmServerState)
}
