/*
 * Pairs a server type with its current state as a plain data holder.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmServerState;
import com.dallalix.truetouch.vconf.constant.EmServerType;

public class TMtSvrState {
	public EmServerType emSvrType;
	public EmServerState emSvrState;
}
