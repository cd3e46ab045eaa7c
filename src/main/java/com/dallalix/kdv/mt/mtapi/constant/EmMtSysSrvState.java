/*
 * Service states, from Idle at ordinal 0 through Err at 4.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmMtSysSrvState {
    emSysSrvState_Idle ,
    emSysSrvState_Start ,
    emSysSrvState_Running ,
    emSysSrvState_Stop ,
    emSysSrvState_Err
}
