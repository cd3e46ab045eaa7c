/*
 * Plain data holder naming a server type with a sequence number.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmServerType;

public class TMtSvrType {
	public EmServerType emSrvType;	// 服务类型
	public int dwSqn;			   	// 流水号
}
