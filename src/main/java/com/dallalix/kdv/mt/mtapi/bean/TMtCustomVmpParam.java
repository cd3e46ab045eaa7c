/*
 * Holds a custom composition request: a style, a member count, lists of member ids and member
 * types, and a composition mode. The fields are package-private, and no code here ties dwCount to
 * either list's size.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtVMPMmbType;
import com.dallalix.truetouch.vconf.constant.EmMtVmpMode;
import com.dallalix.truetouch.vconf.constant.EmMtVmpStyle;

import java.util.List;

public class TMtCustomVmpParam extends TMtApi {

    /**
     * 合成风格
     */
    EmMtVmpStyle emStyle;

    /**
     * 合成成员数量
     */
    int dwCount;

    /**
     * 成员Id列表
     */
    List<TMtId> arrTMt;

    /**
     * 成员类型列表
     */
    List<EmMtVMPMmbType> arrVmpMembType;

    /**
     * 合成方式
     */
    EmMtVmpMode emVmpMode;
}
