package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmCallState;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;

/**
 * 呼叫链路状态: the state of the current call as the call notifications report it.
 */
public class TMtCallLinkSate extends TMtApi {

	public EmCallState emCallState;	// 呼叫状态
	public boolean bCalled;			// 是否被叫（对端呼入）
	public int dwCallRate;			// 呼叫码率 kbps
	public TMultMtAlias tPeerAlias;	// 对端别名

	/** A call from the peer that is still ringing here. */
	public boolean isCallIncoming() {
		return bCalled && emCallState == EmCallState.CALLING;
	}

	/** Connected point to point. */
	public boolean isP2PVConf() {
		return emCallState == EmCallState.P2P;
	}

	/** Connected to a multipoint conference. */
	public boolean isVConf() {
		return emCallState == EmCallState.MCC;
	}

	/** A call at an audio-only rate. */
	public boolean isAudio() {
		return VConferenceManager.isAudioCallRate(dwCallRate);
	}
}
