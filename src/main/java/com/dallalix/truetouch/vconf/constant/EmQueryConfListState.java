package com.dallalix.truetouch.vconf.constant;

/**
 *查询会议列表信息
 *
 */
public enum EmQueryConfListState {
    /**
     * Ordinals follow declaration order: IDLE 0, QUERING 1, END 2.
     */
    IDLE,		//空闲
    QUERING,	//正在查询
    END
}
