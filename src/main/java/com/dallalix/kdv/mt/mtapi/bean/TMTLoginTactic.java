/*
 * Groups a login strategy: an enable flag, a count, a list of server types and a single server
 * type.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmServerType;

//登录策略
public class TMTLoginTactic {
	
	public boolean bUsed;   //  是否启用？
	public short byCnt;   //  启用类型数
	public EmServerType[] aemPreSvrList;
	public EmServerType emSvrType;
}
