/*
 * The four registration states that GKStateMannager stores and compares: prepar, loding, failed
 * and successed.
 */
package com.dallalix.truetouch.login.model.gk;

public enum EmGKState {

	 prepar,
	 
	 loding,
	 
	 failed,
	 
	 successed;
	
}
