/*
 * Names pair-talk operations by the chair and by participants, with emMtPairTalkOperationTypeBegin
 * at ordinal 0 and emMtPairTalkOperationTypeEnd at 7, so the operations themselves occupy ordinals
 * 1 through 6.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmMtPairTalkOperationType {
    emMtPairTalkOperationTypeBegin,

    emMtPairTalkOperationTypeChairStart,            //主席开启悄悄话
    emMtPairTalkOperationTypeChairStop,             //主席停止悄悄话
    emMtPairTalkOperationTypeChairJoin,             //主席加入悄悄话
    emMtPairTalkOperationTypeChairQuit,             //主席退出悄悄话
    emMtPairTalkOperationTypeAudienceJoin,          //参会加入悄悄话

    emMtPairTalkOperationTypeAudienceQuit,          //参会退出悄悄话

    emMtPairTalkOperationTypeEnd
}
