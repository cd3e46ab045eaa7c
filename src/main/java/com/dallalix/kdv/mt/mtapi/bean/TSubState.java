/*
 * Summarizes the local terminal's state: whether the Gk connection is up, its online state and
 * device type, and whether it has video and audio capability.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;
import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;

public class TSubState {

    /**
     * Gk连接状态
     */
    public boolean bGkConnected;

    /**
     * 本地状态类型
     */
    public EmMtOnlineState emMtState;

    /**
     * 本地设备类型
     */
    public EmMtImTerminalType emMtType;

    /**
     * 本地是否有视频能力
     */
    public boolean bVideoCapability;

    /**
     * 本地是否有音频能力
     */
    public boolean bAudioCapability;

}
