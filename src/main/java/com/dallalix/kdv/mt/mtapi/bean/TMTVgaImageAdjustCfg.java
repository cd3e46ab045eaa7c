package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Two VGA inputs, with one matching set of fields for each.
 */
public class TMTVgaImageAdjustCfg 
{
	public int  dwVga1PhaseClock;//vga1时钟
	public int  dwVga1ImageOffset;//vga1偏移
	public boolean bVga1FilterState;//vga1滤波开启状态
	public int  dwVga2PhaseClock;//vga2时钟
	public int  dwVga2ImageOffset;//vga2偏移
	public boolean bVga2FilterState;//vga2滤波开启状态
}
