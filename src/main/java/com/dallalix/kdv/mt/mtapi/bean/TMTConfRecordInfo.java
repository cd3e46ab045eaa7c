/*
 * Three package-private recording flags, false until same-package code sets them.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTConfRecordInfo {
	/** 是否发布直播 */
	boolean bPublish;
	/** 是否双路共享 */
	boolean bDoubleFlow;
	/** 录像机为主流 */
	boolean bMain;
}
