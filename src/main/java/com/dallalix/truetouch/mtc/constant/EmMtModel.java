package com.dallalix.truetouch.mtc.constant;

/**
 * 终端型号. Written as value (TMtEntityStatus); the code names none of its constants.
 */
public enum EmMtModel {
	;

	public int value;

	private EmMtModel(int value) {
		this.value = value;
	}
}
