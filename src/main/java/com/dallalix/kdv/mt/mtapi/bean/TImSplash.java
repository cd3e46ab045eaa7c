/*
 * Holder for a peer number, terminal type and integer splash type.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMtImTerminalType;

public class TImSplash {

	public String achPeerNO;
	public EmMtImTerminalType emImMtType;
	public int dwSplashType;
}
