/*
 * Describes one label: its type, how its position is given, the coordinate point and any custom
 * text.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmLabelPosType;
import com.dallalix.truetouch.vconf.constant.EmLabelType;

public class THDMTLabelInfo {
	public EmLabelType emLabelType; //Label类型    
	public EmLabelPosType  emLabelPosType; //Label 坐标类型
	public TMTSymboPoint tLableCoordinate; //Label 坐标点
	public String achCustomContent; //自定义Label内容

}
