/*
 * Pairs a logo file path with its TAddLogoParam settings. The sole constructor takes both values,
 * so no no-argument constructor exists.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 全屏LOGO
 *
 */
public class TFullLogoParam extends TMtApi {
    public TFullLogoParam(String achBmpPath, TAddLogoParam tLogoParam){
    	this.achBmpPath = achBmpPath;
    	this.tLogoParam = tLogoParam;
    }
	public String achBmpPath;			//LOGO文件路径
	public TAddLogoParam tLogoParam;	//LOGO参数，具体字段可以参照该结构体定义
}
