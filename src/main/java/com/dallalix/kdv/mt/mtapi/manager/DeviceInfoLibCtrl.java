/*
 * Static wrappers over DeviceInfoCtrl for hardware diagnostics. Audio output and input power tests
 * are each switched by a start/stop command and have a matching getter that returns a String.
 * Loopback and ribbon tests are switched on or off by a boolean.
 */
package com.dallalix.kdv.mt.mtapi.manager;

import com.dallalix.kdv.mt.mtapi.DeviceInfoCtrl;

/**
 * 该类主要是向 DeviceInfoCtrl 提供服务调用。
 * @ClassName: DeviceInfoLibCtrl
 */
public class DeviceInfoLibCtrl {

	
    /**
     * nDecId selects the decoder; bStart true starts the test and false stops it.
     */
    public static int diagnoseAudioOutPowerTestCmd(int nDecId, boolean bStart){
        return DeviceInfoCtrl.DiagnoseAudioOutPowerTestCmd(nDecId, bStart);
    }

    /**
     * Returns the native String directly, with no null handling.
     */
    public static String diagnoseGetAudioOutPower(){
        return DeviceInfoCtrl.DiagnoseGetAudioOutPower();
    }

    public static int diagnoseAudioInPowerTestCmd(int nEncId, boolean bStart){
        return DeviceInfoCtrl.DiagnoseAudioInPowerTestCmd(nEncId, bStart);
    }

    public static String diagnoseGetAudioInPower(){
        return DeviceInfoCtrl.DiagnoseGetAudioInPower();
    }

    public static int diagnoseLoopBackTestCmd(boolean bStart){
        return DeviceInfoCtrl.DiagnoseLoopBackTestCmd(bStart);
    }

    public static int diagnoseRibbonTestCmd(boolean bStart){
        return DeviceInfoCtrl.DiagnoseRibbonTestCmd(bStart);
    }
}
