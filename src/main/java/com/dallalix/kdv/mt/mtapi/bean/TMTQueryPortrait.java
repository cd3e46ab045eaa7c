/*
 * Portrait query result: the request it answers, the outcome, a file name and the image data
 * string.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmMtPortrait;

public class TMTQueryPortrait {
	
	/**
	 * 请求指针 
	 */
	public int dwRequestPointer;
	/**
	 * 查询结果
	 */
	public EmMtPortrait emPortrait;
	/**
	 * 文件名
	 */
	public String achFileName;
	/**
	 * 头像数据字符串
	 */
	public String achPortraitStr;

}
