package com.dallalix.truetouch.vconf.constant;

public enum EmMtVMPMmbType {
    /**
     * none holds ordinal 0, so emVMPMmbMCSspec starts at 1.
     */
    none,
    emVMPMmbMCSspec,		//会议指定
    emVMPMmbSpeaker,		//发言人
    emVMPMmbChairman,		//主席
    emVMPMmbPoll,			//轮询成员
    emVMPMmbVAC			    //基于语音代替会议模式

}
