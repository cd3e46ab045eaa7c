package com.utils.platformtools.interfaces;

/**
 * Called in order: runOnReceive, then at most one of the two earphone calls, then runOnReceiveEnd.
 */
public interface ISensorController {
	
	//开始处理耳机插拔广播
	void runOnReceive();
	//拔出耳机
	void withoutEearphone();
	//插入耳机
	void insertEarphones();
	//结束
	void runOnReceiveEnd();
	
}
