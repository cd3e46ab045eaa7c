/*
 * Lists the outcomes of initializing the H.323 protocol stack, with one success case and nine
 * failure causes. Each constant carries an explicit integer code from 1 to 10, so code exchanged
 * as integers can be matched through value rather than ordinal.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmStackInitFailReason {
	emH323InitSuccess_Api(1), //< 协议栈初始化成功
	emH323InitFailed_MemoryProblem_Api(2), //< 协议栈初始化失败，内存问题
	emH323InitFailed_ConfigProblem_Api(3), //< 协议栈初始化失败，读取配置问题
	emH323InitFailed_NetWorkProblem_Api(4), //< 协议栈初始化失败，网络问题
	emH323InitFailed_InitAgain_Api(5), //< 协议栈初始化失败，重复初始化
	emH323InitFailed_GenConfigFail_Api(6), //< 协议栈初始化失败，写配置文件失败
	emH323InitFailed_InitSemFail_Api(7), //< 协议栈初始化失败，初始化信号量失败
	emH323InitFailed_NewConnInfoFail_Api(8), //< 协议栈初始化失败，分配连接信息失败
	emH323InitFailed_SetCBFail_Api(9), //< 协议栈初始化失败，设置回调入口函数错误
	emH323InitFailed_Unknown_Api(10), //< 协议栈初始化失败，未知原因
	;
	
    /**
     * The code is one above the ordinal for each constant here: emH323InitSuccess_Api has ordinal
     * 0 and value 1, and emH323InitFailed_Unknown_Api has ordinal 9 and value 10.
     */
    public int value;

    private EmStackInitFailReason(int intValue) {
	      value = intValue;
	}
}
