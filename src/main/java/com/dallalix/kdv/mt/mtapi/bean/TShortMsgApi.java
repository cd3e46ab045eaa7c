package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmSMSType;

import java.util.List;

public class TShortMsgApi extends TMtApi {

    /**
     * Package-private fields; speed is an int here rather than the EmRollMsgSpeed enum used in
     * TShortMsg.
     */
    EmSMSType emType;// 短信类型
    int bySpeed;// 速度
    int byRollTimes;// 滚动次数
    int byDstNum;// 目的终端数
    /**
     * A List here, where TShortMsg uses an array.
     */
    List<TMtId> arrMtDst;// 目的Id
    String achText;// 短信内容
    TMtId tSrcMtId;// 源终端 Id

}
