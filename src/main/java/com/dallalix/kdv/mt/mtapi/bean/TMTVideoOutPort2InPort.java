/*
 * Routes one HD output port to an HD source type; both fields start null.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDVideoOutPortType;
import com.dallalix.truetouch.vconf.constant.EmHDVideoSourceType;

public class TMTVideoOutPort2InPort 
{
	public EmHDVideoOutPortType emVideoOutPort;		//高清视频输出端口
	public EmHDVideoSourceType emVideoOutType;		//高清视频输入类型
}
