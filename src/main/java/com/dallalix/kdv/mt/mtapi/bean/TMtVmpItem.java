/*
 * One picture-composition member: terminal id, bitstream index and member type, all kept as
 * package-private fields.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmBitStreamIndex;
import com.dallalix.truetouch.vconf.constant.EmMtVMPMmbType;

/**
 *	画面合成成员通道
 */
public class TMtVmpItem extends TMtApi {
	TMtId tMtid;
	EmBitStreamIndex emStream_id;
	EmMtVMPMmbType emMmbType;
}
