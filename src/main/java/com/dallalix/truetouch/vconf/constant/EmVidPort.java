/*
 * Lists named video input and output ports for two device families.
 */
package com.dallalix.truetouch.vconf.constant;

public enum EmVidPort {
	emH600VidInHDMI, emH600VidInVGA, emH600VidInC, emH600VidOutDVI, emH600VidOutHDMI,
	emH700VidInDVI,

}
