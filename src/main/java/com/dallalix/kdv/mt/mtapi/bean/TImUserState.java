/*
 * Holder pairing a string number with an EmMtOnlineState value.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;

public class TImUserState {
	public String achNO;
	public EmMtOnlineState emState;
}
