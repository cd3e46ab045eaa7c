package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtDualMode;

/**
 * 当前会议信息: the conference this terminal is in.
 */
public class TMtConfInfo extends TMtApi {

	public String achConfName;		// 会议名称
	public String achConfE164;		// 会议号码
	public TMtId tChairman;			// 主席，无主席时为空
	public TMtId tSpeaker;			// 发言人，无发言人时为空
	public EmMtDualMode emDualMode;	// 双流模式，为空时仅发言人可发

	/** Whether the terminal is the speaker of the conference. */
	public boolean isSpeaker(TMtId mtId) {
		return tSpeaker != null && tSpeaker.equals(mtId);
	}
}
