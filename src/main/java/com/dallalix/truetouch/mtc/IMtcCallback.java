package com.dallalix.truetouch.mtc;

/**
 * 
 * define mtc call back interface
 *
 */
public interface IMtcCallback{

	/**
	 * common callback without param
	 */
	void callback(String api);

	/**
	 * common callback with param
	 * 
	 */
	void callback(String api, String param);


}
