package com.dallalix.kdv.mt.mtapi.bean;

/**
 * dwItemsCnt is set separately, so it may differ from atItems' length.
 */
public class TImCustomCfg{
	/**配置信息个数 */
	public int				dwItemsCnt;
	/** 配置项 */
	public TImCustomCfgItem atItems[];
	/**true-获取，false-发送*/
	public boolean bGet;
}
