package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDVgaOutPutMode;
import com.dallalix.truetouch.vconf.constant.EmHDVideoOutputMode;

public class THDMTVideoOutPortMode {
	
	public EmHDVideoOutputMode emFirst_priom_video_res;// 输出端口:1 分辨率
	public EmHDVideoOutputMode emSecond_priom_video_res;// 输出端口:2 分辨率
	public EmHDVideoOutputMode emSecond_video_res;// 输出端口:3 分辨率
	/**
	 * emAss_vga_res uses EmHDVgaOutPutMode while the other five use EmHDVideoOutputMode.
	 */
	public EmHDVgaOutPutMode emAss_vga_res;// vga 分辨率
	public EmHDVideoOutputMode emFirst_priom_vga_res;// 输出端口:1(vga) 分辨率
	public EmHDVideoOutputMode emSecond_priom_vga_res;// 输出端口:2(VGA) 分辨率

}
