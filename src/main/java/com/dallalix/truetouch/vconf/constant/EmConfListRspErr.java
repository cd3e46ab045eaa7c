package com.dallalix.truetouch.vconf.constant;

public enum EmConfListRspErr {
	emConfList_Finished,        //可获取全部会议列表
	/**
	 * A partial list with more data still to follow, not an error.
	 */
	emConfList_Not_Finished,    //可获取部分会议列表，但后续仍有数据
	emConfList_UnCompleted,     //未完全查询到
	emConfList_SerDbErr,        //服务端数据库错误
	emConfList_Timeout,         //超时
	emConfList_UnknownErr       //未知错误
}
