/*
 * Groups on-screen display settings as public fields: which overlays are shown (system time,
 * elapsed conference time, status), where the label goes and in what style, the display ratios for
 * the main and second streams, the dual-stream display mode and automatic picture-in-picture.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmDisplayRatio;
import com.dallalix.truetouch.vconf.constant.EmDualVideoShowMode;
import com.dallalix.truetouch.vconf.constant.EmLabelPosType;
import com.dallalix.truetouch.vconf.constant.EmLabelType;

/**
 * Booleans default to false and object fields to null until the caller sets them.
 */
public class TMTOsdCfg {
	
	/**
	 * 是否显示系统时间
	 */
	public boolean bIsShowSysTime;
	/**
	 * 是否显示会议已进行时间
	 */
	public boolean bIsShowConfLapse;
	/**
	 * 是否显示会议状态信息
	 */
	public boolean bIsShowState;
	/**
	 * 标签坐标
	 */
	public TMTSymboPoint tLableCoordinate;
	/**
	 * 主屏幕比例
	 */
	public EmDisplayRatio emPrimaryDisplayRatio;
	/**
	 * 双流比例
	 */
	public EmDisplayRatio emSecondDisplayRatio;
	/**
	 * 标签位置类型
	 */
	public EmLabelPosType emLabelPosType;
	/**
	 * 标签样式
	 */
	public EmLabelType emLabelType;
	/**
	 * 双流显示模式
	 */
	public EmDualVideoShowMode emDualMode;
	/**
	 * 是否自适应画中画
	 */
	public boolean bIsAutoPip;
}
