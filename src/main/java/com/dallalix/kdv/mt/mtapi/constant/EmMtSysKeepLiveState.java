/*
 * Keep-alive states Ready, Alive and Err, at ordinals 0, 1 and 2.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmMtSysKeepLiveState {
    emSysKLState_Ready ,
    emSysKLState_Alive ,
    emSysKLState_Err
}
