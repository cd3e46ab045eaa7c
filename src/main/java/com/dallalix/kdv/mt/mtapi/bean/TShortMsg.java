/*
 * Describes a short message: its type, roll speed and roll count, the target terminal IDs with a
 * separate target count, the text, and the sender's terminal ID. The count and the array are
 * independent fields, so whoever fills one must keep the other consistent.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmRollMsgSpeed;
import com.dallalix.truetouch.vconf.constant.EmSMSType;

public class TShortMsg {

    /**
     * 短信类型
     */
    public EmSMSType emType;

    /**
     * 速度
     */
    public EmRollMsgSpeed bySpeed;

    /**
     * 滚动次数
     */
    public short byRollTimes;

    /**
     * 目的终端数
     */
    public short byDstNum;

    /**
     * 目的Id
     */
    public TMtId[] arrMtDst;

    /**
     * 短信内容
     */
    public String achText;

    /**
     * 源终端 Id
     */
    public TMtId tSrcMtId;
}
