/*
 * Attaches a text tag to one video port; both fields are package-private.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmMtVideoPort;

public class TMTVideoSrcTag 
{
	EmMtVideoPort emVideoPortId;
	String achVideoPortTag;
}
