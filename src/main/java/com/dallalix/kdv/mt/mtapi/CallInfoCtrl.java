package com.dallalix.kdv.mt.mtapi;

/**
 *         返回通话信息
 */
public class CallInfoCtrl {
	/**
	 * Private so the class is never instantiated; each request and result call comes with and
	 * without a trailing int nDemo.
	 */
	private CallInfoCtrl() {
	}

	/**
	 * Empty; this class has no runnable behaviour of its own.
	 */
	public static void main(String[] args) {
	}

	/**
	 * FUNCTION: 请求呼叫端口信息;
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native int DiagnoseCallGetPortInfoReq(int nDemo);

	/**
	 * FUNCTION: 请求呼叫端口信息;
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native int DiagnoseCallGetPortInfoReq();

	/**
	 * FUNCTION: 返回呼叫端口信息;
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native int DiagnoseCallGetPortInfo(StringBuffer pcSearchStr, int nDemo);

	/**
	 * FUNCTION: 返回呼叫端口信息;
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native int DiagnoseCallGetPortInfo(StringBuffer pcSearchStr);

	/**
	 * FUNCTION: 请求统计信息;
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native int DiagnoseCallGetCallStatisticsInfoReq(int nDemo);

	/**
	 * FUNCTION: 请求统计信息;
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native int DiagnoseCallGetCallStatisticsInfoReq();

	/**
	 * FUNCTION: 返回统计信息;
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native int DiagnoseCallGetCallStatisticsInfo(StringBuffer pcSearchStr, int nDemo);

	/**
	 * FUNCTION: 返回统计信息;
	 * 
	 * @note 不需要转发到服务进程执行。
	 */
	public static native int DiagnoseCallGetCallStatisticsInfo(StringBuffer pcSearchStr);

}
