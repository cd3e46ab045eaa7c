package com.dallalix.truetouch.login.model.vrs;

/**
 * vrs的登录状态
 */
public enum EmVrsState {
	/**准备状态*/
	prepar,
	/**登录中*/ 
	loding, 
	/**登录失败*/
	failed,
	/**登录成功*/
	successed;
}
