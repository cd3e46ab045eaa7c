/*
 * Thin static wrappers over CallInfoCtrl for call diagnostics, covering port info and call
 * statistics. Each area has a no-argument request method and a method that takes a caller-supplied
 * StringBuffer.
 */
package com.dallalix.kdv.mt.mtapi.manager;

import com.dallalix.kdv.mt.mtapi.CallInfoCtrl;

/**
 * 该类主要是向 CallInfoCtrl 提供服务调用。
 * @ClassName: CallInfoLibCtrl
 */
public class CallInfoLibCtrl {

	
    /**
     * Only issues the port-info request and returns the native result code.
     */
    public static int diagnoseCallGetPortInfoReq(){
        return CallInfoCtrl.DiagnoseCallGetPortInfoReq();
    }


    /**
     * <p>获取端口信息</p>
     * @param[in] strbufPortInfo   端口信息，为 null 时传空
     */
    public static int diagnoseCallGetPortInfo(StringBuffer strbufPortInfo){
        // Replaces null with an empty buffer, so the native call never receives null.
        if (strbufPortInfo == null) {
			strbufPortInfo = new StringBuffer();
		}
        return CallInfoCtrl.DiagnoseCallGetPortInfo(strbufPortInfo);
    }

    public static int diagnoseCallGetCallStatisticsInfoReq(){
        return CallInfoCtrl.DiagnoseCallGetCallStatisticsInfoReq();
    }

    // 获取网络呼叫统计信息
    public static int diagnoseCallGetCallStatisticsInfo(StringBuffer strbufStatistics) {
        // Same null-to-empty substitution as the port-info getter.
        if (strbufStatistics == null) {
			strbufStatistics = new StringBuffer();
		}
        return CallInfoCtrl.DiagnoseCallGetCallStatisticsInfo(strbufStatistics);
    }
}
