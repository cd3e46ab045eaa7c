package com.dallalix.truetouch.mtc.constant;

/**
 * 设备类型
 * 
 */
public enum EMSusDevType {
	/**企业设备开始*/
	Begin_Enterprise(0),
	/**HD1000*/
	HD1000(1),
	/**HD100*/
	HD100(2),
	/**TS5610企业版本*/
	TS5610_Enterprise(3),
	/**TS6610企业版本*/
	TS6610_Enterprise(4),
	/**TrueLink*/
	TrueLink(5),
	/**TS3610*/
	TS3610(6),
	/**IPAD*/
	IPAD(7),
	/**HD100S*/
	HD100S(8),
	/**WindowsPad*/
	WindowsPad(9),
	/**H323终端*/
	H323(10),
	/**WD1000*/
	WD1000(11),
	/**IPhone*/
	IPhone(12),
	/**AndroidPad*/
	AndroidPad(13),
	/**AndroidPhone*/
	AndroidPhone(14),
	/**HD100_TP*/
	HD100_TP(15),
	/**保留*/
	End_Enterprise(16),
	///////////////////////////////////////////
	/**KDV设备开始*/
	Begin_KDV(1000),
	/**TS5610_KDV*/
	TS5610_KDV(1001),
	/**TS6610_KDV*/
	TS6610_KDV(1002),
	/**KDV1000*/
	KDV1000(1003),
	/**KDV7210*/
	KDV7210(1004),
	/**KDV7610*/
	KDV7610(1005),
	/**KDV7620*/
	KDV7620(1006),
	/**H600*/
	H600(1007),
	/**H600_L*/
	H600_L(1008),
	/**H700*/
	H700(1009),
	/**H800*/
	H800(1010),
	/**H850*/
	H850(1011),
	/**H900*/
	H900(1012),
	/**PC会议*/
	PCMT(1013),
	/**
	 * Begin_ and End_ entries bound each group, enterprise 0 to 16 and KDV 1000 to 1014, so new
	 * types belong between their group's markers.
	 */
	End_KDV(1014);

	/**
	 * This code, not the ordinal, identifies the type.
	 */
	public int value;

	EMSusDevType(int i) {
		value = i;
	}
}
