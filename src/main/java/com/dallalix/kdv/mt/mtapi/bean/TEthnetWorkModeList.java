/*
 * Holds one EmEthnetWorkMode value for each of two cards.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmEthnetWorkMode;

public class TEthnetWorkModeList {
	
	public EmEthnetWorkMode  emCard1Workmode;
	public EmEthnetWorkMode  emCard2Workmode;

}
