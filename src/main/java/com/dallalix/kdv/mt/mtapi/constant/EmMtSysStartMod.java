/*
 * Start modes by thread or by process, with emSysStartMod_End at ordinal 2.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmMtSysStartMod {
    emSysStart_By_Thread ,
    emSysStart_By_Process ,
    emSysStartMod_End
}
