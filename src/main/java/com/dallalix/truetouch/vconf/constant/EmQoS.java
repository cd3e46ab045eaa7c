/*
 * Two QoS marking schemes: DiffServ at ordinal 0 and IP precedence at 1.
 */
package com.dallalix.truetouch.vconf.constant;

/**
 * QoS类型
 *
 */
public enum EmQoS
{
	emDiffServ,
	emIPPrecedence
}
