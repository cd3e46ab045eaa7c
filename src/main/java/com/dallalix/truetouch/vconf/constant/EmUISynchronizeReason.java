package com.dallalix.truetouch.vconf.constant;

/**
 * Apc界面同步原因
 * */
public enum EmUISynchronizeReason {
	
	/**
	 * Each reason covers both directions of an action, such as applying and cancelling; append new
	 * reasons so existing ordinals stay put.
	 */
	emSynchronize_ApplyChair_Api,      //申请主席/成员
	emSynchronize_ApplyChime_Api,      //申请放话/静音
	emSynchronize_ApplySpeaker_Api,    //申请发言/停止发言
	emSynchronize_Upgrade_Api,         //升级的提示信息的同步
	emSynchronize_BeginDspSleep_Api,   //开始休眠提醒
	emSynchronize_CancelDspSleeep_Api,  //取消休眠提醒
	emSynchronize_ApsLogin_Api,             //通知终端apc界面登录Aps
	emSynchronize_ProlongConfTime_Api,	 // 同步会议延时信息       
	emSynchronize_EnterConfPassword_Api,      //终端接收到 入会密码 同步PW界面
	emSynchronize_CancelEnterConfPassword_Api,	//终端接收到取消入会密码的同步 
	emSynchronize_RecountAutoSleepTime_Api,           // 重新计算终端休眠退出时间
	
};
