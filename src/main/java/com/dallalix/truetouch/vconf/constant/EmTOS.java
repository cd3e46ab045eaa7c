/*
 * Lists the TOS service classes that can be picked for QoS marking.
 */
package com.dallalix.truetouch.vconf.constant;

/**
 * QOS : ter->mmp
 */
public enum EmTOS {
	emTOSNone,
	emTOSMinCost,
	emTOSMaxReliable,
	emTOSMaxThruput,
	emTOSMinDelay
}
