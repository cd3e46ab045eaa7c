/*
 * Chat window states: foreground, composing and background, at ordinals 0 to 2.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmImCharState {

    IM_CHAR_STATE_ACTIVE,             		  //居于前台
    IM_CHAR_STATE_COMPOSING,         	 		//输入中
    IM_CHAR_STATE_PAUSED	                 //窗口后台
}
