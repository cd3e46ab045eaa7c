/*
 * Holds logo parameters and their count; the constructor stores both without checking that they
 * agree.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtFullLogoParam extends TMtApi{

	//个数
	public int dwCount;
	
	//LOGO参数列表
	public TFullLogoParam[] atLogoParamList;

	public TMtFullLogoParam(int dwCount, TFullLogoParam[] atLogoParamList) {
		super();
		this.dwCount = dwCount;
		this.atLogoParamList = atLogoParamList;
	}
	
	
}
