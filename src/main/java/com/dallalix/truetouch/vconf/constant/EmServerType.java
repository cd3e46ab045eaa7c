package com.dallalix.truetouch.vconf.constant;

/**
 * Ordinals follow declaration order; keep new server types above emServerTypeEnd.
 */
public enum EmServerType {
	emAPS,			 //< Aps服务器
	emXNU,			 //< Xnu服务器
	emSUS,			 //< Sus服务器(监控中心服务器)
	emNMS,			 //< Nms服务器
	emNTS,		   	 //< Nts服务器(终端代理服务器)
	emSIP,			 //< Sip服务器
	emNonH323,		 //< Mmp代理的非H323终端类型
	emStdH323,		 //< Mmp代理的标准H323终端类型
	emNTP,			 //< ntp服务器
	emVOD,			 //< vod
	emMoMeeting,     //< 移动会议
	emMoPlatform,    //< 移动平台
	emVRS,           //< 录播服务器会议管理地址
	emDCS,           //< 数据配置服务器地址
	/**
	 * End marker, not a server type.
	 */
	emServerTypeEnd
}
