/*
 * Per-channel recording flags for recording, chair viewing, dual stream and publishing.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTCreateRecordRecord {
    public boolean bEnable;                /*是否参与录像*/
    public boolean bMain;                  /*主席是否选看本通道,会议中有效*/
    public boolean bDoubleFlow;         /*是否参与双流发送*/
    public boolean bPublish;            /*否发布到云端*/
}
