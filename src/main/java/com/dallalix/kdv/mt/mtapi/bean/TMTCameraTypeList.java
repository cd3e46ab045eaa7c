/*
 * Pairs a short field, byCnt, with an array of camera type entries.
 */
package com.dallalix.kdv.mt.mtapi.bean;

//摄像机厂商
public class TMTCameraTypeList {
	public short byCnt;
	public TMTCameraTypeInfo[] atCameraTypeList;
}
