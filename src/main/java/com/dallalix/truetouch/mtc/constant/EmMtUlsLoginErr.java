package com.dallalix.truetouch.mtc.constant;

/**
 *登录ULS错误码
 */
public enum EmMtUlsLoginErr{
	/*没有错误*/
	success,
	/*联接uls服务器失败*/
	connectuls_failed,
	/*用户名无效*/
	invalid_e164;
}
