/*
 * Pairs one occupied port number with the name of the module holding it.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTUsedPort
{
	public int dwPort;			//被占用的端口号
	public String achName;		//被占用的模块名
}
