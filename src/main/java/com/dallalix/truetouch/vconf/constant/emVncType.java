/*
 * Lists remote-control types: none, whole desktop or a single application.
 */
package com.dallalix.truetouch.vconf.constant;

/**
 * 远程控制类型
 * */
public enum emVncType {
	
	emVncType_NULL, 
	emVncType_Desktop, 
	emVncType_App,
	;

}
