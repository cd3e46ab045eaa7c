package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDRollMode;
import com.dallalix.truetouch.vconf.constant.EmHDRollSpeed;
import com.dallalix.truetouch.vconf.constant.EmHDTextAlign;

public class THDMTBannerInfo {

	 /**
	  * Per its note, 0 selects version 1 and 1 selects version 2.
	  */
	 public int dwUseType; // 轮询版本1(0)还是2(1)
	 public String achWinInfo; // 窗口信息 格式为0|540|600|180|横向坐标倍数|纵对坐标倍数 左上角坐标|x|y（叠加窗口宽度|高度）叠加窗口坐标以叠加窗口宽度的百分比表示， 为0-100之间的整数
	 public String achBannerText; // 字幕内容
	 public EmHDRollMode emRollMode; // 翻滚模式
	 public EmHDRollSpeed  emRollSpeed; // 翻滚速度
	 public int dwRollNum; // 翻滚次数
	 public int dwStayTime; // 静止驻留时间
	 public EmHDTextAlign emTextAlign; // 字幕对齐方式
	 public int dwTextLineSpace; // 字幕行距：0-20
	 public int dwStartXPos; // 字幕显示区域起始X 坐标
	 public int dwStartYPos; // 字幕显示区域起始Y 坐标
	 public int dwDisplayWidth; // 字幕显示区域宽度
	 public int dwDisplayHeight; // 字幕显示区域高度
	 public int dwTextDisplayRatio; // 字幕显示区域与高分辨率显示窗口的比
	 /**
	  * Colours are plain ints holding RGB; dwTransParent 0 means opaque, per its note.
	  */
	 public int dwTextClr; // 字幕颜色,RGB
	 public int dwBkgClr; // 字幕显示区域背景颜色,RGB
	 public int dwTransParent; //字幕显示区域透明度：0 不透明
	 public boolean bEnable; //是否打开字幕功能
	 public int dwPresetBannerIndex; //使用预置字幕的下标
	 public String  achPresetBannerName; //预置字幕名
	 public String achPictureName; //字幕图片名
	 
}
