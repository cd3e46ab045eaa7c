package com.utils.platformtools.interfaces;

/**
 * Callbacks from PhoneStatReceiver; hangup, offhook and ringing fire once per change of call
 * state.
 */
public interface IPhoneStatReceiver {
	
	/**
	 * 话机空闲
	 */
	void hangup();

	/**
	 * 摘机/响铃/通话
	 */
	void offhook(String incomingNumber);
	
	/**
	 * 拨号
	 * @param phoneNumber
	 */
	void outgoingCall(String phoneNumber);
	
	/**
	 * 有来电
	 * @param incomingNumber
	 */
	void ringing(String incomingNumber);
}
