/*
 * Eight mobile data link states, from unused at ordinal 0 through unknown at 7. They cover the
 * connecting, connected, suspended and disconnecting steps.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmMobileDataLinkState {
    emMobileDataLinkStateUnUsed,            //未使用
    emMobileDataLinkStateIdle,   		    //空闲
    emMobileDataLinkStateConnecting,		//连接中
    emMobileDataLinkLinkStateConnected,	    //已连接
    emMobileDataLinkLinkStateSuspended,	    //连接暂停（如切割/切换到后台等）
    emMobileDataLinkStateDisConnecting,		//断开连接中
    emMobileDataLinkLinkStateDisConnected,	//已断开连接
    emMobileDataLinkLinkStateUnknown,	    //未知状态
}
