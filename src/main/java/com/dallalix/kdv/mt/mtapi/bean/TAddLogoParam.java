/*
 * Holds logo placement: two float position rates, two int background sizes and a fill color. All
 * are set in one constructor call, and the fields stay public and mutable afterward.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TAddLogoParam extends TMtApi {


	public TAddLogoParam(float fXPosRate, float fYPosRate, int dwLogobgWidth, int dwLogobgHeight, TTranspColor tBackBGDColor) {
		super();
		this.fXPosRate = fXPosRate;
		this.fYPosRate = fYPosRate;
		this.dwLogobgWidth = dwLogobgWidth;
		this.dwLogobgHeight = dwLogobgHeight;
		this.tBackBGDColor = tBackBGDColor;
	}

	/**logo图片的起始上X位置同比例值*/
	public float fXPosRate;
	/**logo图片的起始上Y位置，同比例值*/
	public float fYPosRate;
	/**logo背景图像的宽，同比例值*/
	public int dwLogobgWidth;
	/**logo背景图的高，同比例值*/	
	public int dwLogobgHeight;
	/**背景图扩充部分颜色*/
	public TTranspColor tBackBGDColor;

}
