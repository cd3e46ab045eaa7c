/*
 * Lists the two meeting modes, discussion and training.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmVMeetingMode {

	emModeDiscuss,
	emModeTraining
	
}
