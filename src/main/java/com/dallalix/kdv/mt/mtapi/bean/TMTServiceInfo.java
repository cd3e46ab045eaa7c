/*
 * Plain data holder for one system service. It records the start mode, the service state and the
 * keep-alive state as three enums. It also holds identifying strings (alias, version and path),
 * several integer values such as a process id, a timestamp, a detect time, an index and a handle,
 * and two function-name strings.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMtSysKeepLiveState;
import com.dallalix.kdv.mt.mtapi.constant.EmMtSysSrvState;
import com.dallalix.kdv.mt.mtapi.constant.EmMtSysStartMod;

public class TMTServiceInfo {

    public EmMtSysStartMod emStartmod;
    public EmMtSysSrvState emSrvState;
    public EmMtSysKeepLiveState emSrvLiveState;
    public String achSysAlias;
    public String achVersion;
    public String achPath;
    public int     dwProcesspId;
    public int     dwMtaid;
    public int     dwTimeStamp;
    public int     dwDetectTime;
    public int     dwIndex;
    public int     dwDllHandler;
    public String achSrtFuncName;
    public String achEndFuncName;
}
