/*
 * Implements IMtcCallback with an empty Callback, so every string passed in is discarded.
 */
package com.dallalix.kdv.mt.mtapi;

class MtcCallback implements IMtcCallback {

	@Override
	public void Callback(String str) {
	}

}
