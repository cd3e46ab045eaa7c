package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmPortType;

public class TMTUsedPortList
{
	public EmPortType 			emPortType;
	/**
	 * Held as short so counts up to 255 fit without sign problems.
	 */
	public short 				byCount;
	public TMTUsedPort[] 		atTMTUsedPort;//其中 byCount 表示 atTMTUsedPort中
										     //具体成员的个数
										     //原则上byCount不会大于 255
	
}
