/*
 * Static wrapper around TerminalInfoCtrl: one call requests the terminal's run time, and the
 * others return the run time and the vendor version information as JSON text.
 */
package com.dallalix.kdv.mt.mtapi.manager;

import com.dallalix.kdv.mt.mtapi.TerminalInfoCtrl;

public class TerminalInfoLibCtrl {

    /**
    * 请求终端运行时间.
    * @return <=0:失败    >0:成功
    */
    public static int terminalGetMtRunTimeReq() {
        return TerminalInfoCtrl.TerminalGetMtRunTimeReq();
    }

    /**
     * 终端运行时间获取
     * @return json数据
     */
    public static String terminalGetMtRunTime() {
        return TerminalInfoCtrl.TerminalGetMtRunTime();
    }

    /**
    * 终端厂商版本信息获取.
    * @return json数据
    */
    public static String terminalGetTerInfo() {
        return TerminalInfoCtrl.TerminalGetTerInfo();
    }

}
