package com.dallalix.truetouch.vconf.constant;

//会议类型
public enum EmCallMode {
	
	/*接入*/
	emJoin,
	
	/*创建*/
	emCreate,
	
	/*呼叫*/
	emInvite

}
