/*
 * Pairs an EmHDVideoType with an EmDisplayRatio value in one settings record.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmDisplayRatio;
import com.dallalix.truetouch.vconf.constant.EmHDVideoType;

public class THDMTDisplayRatio {
	
	public EmHDVideoType emVideoType;
	public EmDisplayRatio emRatio;
	
}
