/*
 * Bundles a member's info, online state and sub-states; dwStateCount is not checked against
 * atMtState's length.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;

public class TImMemberFullInfo{
	/**成员信息体*/
	public TImMemberInfo tMemberinfo;
	/**成员状态*/
	public EmMtOnlineState emMemberState;
	/**成员状态详情*/
	public TSubState atMtState[];
    /**成员状态个数*/
	public int  dwStateCount;
	/** 成员最大多媒体状态*/
    public boolean	bMaxVideo;
    /** 成员最大音频媒体状态*/
    public boolean	bMaxAudio;
}
