/*
 * Terminal model identifiers, in declaration order, ending with an unknown-model entry.
 */
package com.dallalix.truetouch.mtc.constant;

/**
 *终端具体型号标识
 */
public enum EmPeerProductId {
	SkywalkerForDesktop,
	SkywalkerForIpad,
	SkywalkerForIPhone,
	SkywalkerForIPhone4s,
	SkywalkerForIPhone5,
	SkywalkerForIPhone6,
	SkywalkerForAndroidPad,
	SkywalkerForAndroidPhone,
	SkywalkerX5001080p60,
	SkywalkerX5001080p30,
	SkywalkerX500720p60,
	SkywalkerX500Mo1080p, /*终端X500最大只能到720P*/
	SkywalkerX500Mo720p,
	SkywalkerX500Oem1080p,
	SkywalkerX500OemMo1080p, /*OEM终端X500*/
	ts6610,
	ts5210,
	ts3210,
	ts5610,
	ts3610,
	ts6210,
	ts6610e,
	Kdv8010,
	TrueLink,

	v5,

	KDV8010A_2,
	KDV8010A_4,
	KDV8010A_8,
	Kdv7210,
	Kdv7610,

	ts6210e,
	TTiPhone, /*3rd-party IPhone*/
	TTAndroidPhone,
	emUnknownMtModel;
	
	/**
	 * Delegates to Enum, so the result is the constant name exactly as declared.
	 */
	@Override
	public String toString() {
		return super.toString();
	}
}
