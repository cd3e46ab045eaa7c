/*
 * Holds font attributes for chat text as public fields: sizes, angles and weight as ints, and the
 * remaining flags, codes and face name as Strings.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TImFont {
	/**
	 * 高度
	 */
	public int nHeight;
	/**
	 * 宽度
	 */
	public int nWidth;
	/**
	 * 旋转角度
	 */
	public int nEscapement;
	/**
	 * 单个字符的旋转角度
	 */
	public int nOrientation;
	/**
	 * 字体粗细
	 */
	public int nWeight;
	/**
	 * 是否斜体
	 */
	public String bItalic;
	/**
	 * 是否有下划线
	 */
	public String bUnderline;
	/**
	 * 是否有删除线
	 */
	public String bStrikeOut;
	/**
	 *字符集 
	 */
	public String byCharSet;
	/**
	 * 输出精度
	 */
	public String byOutPrecision;
	/**
	 * 裁剪精度
	 */
	public String byClipPrecision;
	/**
	 * 字体品质
	 */
	public String byQuality;
	/**
	 * 字符间隔
	 */
	public String byPitchAndFamily;
	/**
	 * 字体名称
	 */
	public String achFaceName;

	/**
	 * 构造
	 */
	public TImFont() {
		// Leaves every int at zero and every String at null.
		super();
	}

    /**
     * 构造
     */
	public TImFont(int nHeight, int nWidth, int nEscapement, int nOrientation,
			int nWeight, String bItalic, String bUnderline, String bStrikeOut,
			String byCharSet, String byOutPrecision, String byClipPrecision,
			String byQuality, String byPitchAndFamily, String achFaceName) {
		// Assigns the fourteen arguments in declaration order; nine of them are consecutive
		// Strings, so swapped arguments compile without error and land in the wrong fields.
		super();
		this.nHeight = nHeight;
		this.nWidth = nWidth;
		this.nEscapement = nEscapement;
		this.nOrientation = nOrientation;
		this.nWeight = nWeight;
		this.bItalic = bItalic;
		this.bUnderline = bUnderline;
		this.bStrikeOut = bStrikeOut;
		this.byCharSet = byCharSet;
		this.byOutPrecision = byOutPrecision;
		this.byClipPrecision = byClipPrecision;
		this.byQuality = byQuality;
		this.byPitchAndFamily = byPitchAndFamily;
		this.achFaceName = achFaceName;
	}
	
}
