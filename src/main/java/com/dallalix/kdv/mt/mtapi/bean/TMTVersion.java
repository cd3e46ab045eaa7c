package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Version kept as one string; none of its parts are parsed.
 */
public class TMTVersion 
{
	public String abyVersion;	//版本信息 " 产品名.软件版本号.Build 版本号.文件构建时间",仅此而已
}
