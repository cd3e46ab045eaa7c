package com.dallalix.kdv.mt.mtapi.bean;

//主席下级终端轮询方案
public class TMTChrmanPollScheme {
	public String achName;
	public TMtPollInfo tPollInfo;
}
