package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 终端编号分配: the numbers the conference gave this terminal.
 */
public class TMtLabelAssign extends TMtApi {

	public int mcuNo;
	public int terNo;

	public TMtId getTMtId() {
		return new TMtId(mcuNo, terNo);
	}
}
