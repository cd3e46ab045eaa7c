/*
 * Stand-in for the native MT library and the platform servers behind it: MtcLib's natives. The
 * library keeps the callback it is given and hands it every answer (see MtHost).
 */
package com.dallalix.kdv.mt.mtapi.host;

import com.dallalix.kdv.mt.mtapi.MtcLib;
import com.dallalix.kdv.mt.mtapi.MyMtcCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MtcLib.class)
public class ShadowMtcLib {

	@Implementation
	public static int Setcallback(MyMtcCallback callback) {
		MtHost.setCallback(callback);
		return 0;
	}
}
