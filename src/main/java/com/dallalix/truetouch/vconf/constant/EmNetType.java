/*
 * Network kinds: internet, dedicated line or VPN, at ordinals 0 to 2.
 */
package com.dallalix.truetouch.vconf.constant;

/**
 * 网络类型
 *
 */
public enum EmNetType
{
	emInternet,
	emSpecial,//专线
	emVPN
}
