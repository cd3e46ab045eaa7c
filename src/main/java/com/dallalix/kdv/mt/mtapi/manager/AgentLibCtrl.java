package com.dallalix.kdv.mt.mtapi.manager;

import android.util.Log;

import com.dallalix.kdv.mt.mtapi.AgentCtrl;
import com.pc.utils.log.PcLog;

/**
 * 该类主要是向 AgentCtrl 提供服务调用。
 * @ClassName: AgentLibCtrl
 */
public class AgentLibCtrl {
	/**
	 * <p>上报需要连接的服务器列表</p>
	 * @param strJsonCfg  Json 数据，为 null 时传空
	 */
    public static int agentShoudConnectServersReportCmd(StringBuffer strJsonCfg){

    	// A null buffer is replaced by an empty one, so the native call never receives null.
    	if (strJsonCfg == null) {
			strJsonCfg = new StringBuffer();
		}
    	// Logged only when PcLog.isPrint is set; the whole JSON payload goes into the log line.
    	if (PcLog.isPrint) Log.i("Test","agentShoudConnectServersReportCmd:"+strJsonCfg.toString());
    	return AgentCtrl.AgentShoudConnectServersReportCmd(strJsonCfg);
    }

	/**
	 * <p>上报 crashlog 消息 </p>
	 * @param strJsonCfg  Json 数据，为 null 时传空
	 */
    public static int agentCrashLogReportCmd(StringBuffer strJsonCfg){
    	
    	// Same null rule as above: an empty buffer is sent instead of null.
    	if (strJsonCfg == null) {
			strJsonCfg = new StringBuffer();
		}
    	if (PcLog.isPrint) {
			Log.w("Test", "agentCrashLogReportCmd: "+strJsonCfg.toString());
		}
    	return AgentCtrl.AgentCrashLogReportCmd(strJsonCfg);
    }

}
