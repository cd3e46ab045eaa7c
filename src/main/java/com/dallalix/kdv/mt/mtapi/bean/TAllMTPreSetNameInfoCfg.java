/*
 * Two preset-name arrays, each paired with a separate count; nothing here keeps count and array
 * length in step.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TAllMTPreSetNameInfoCfg {


	/**视频源数量  */
	public int byPri1stPresetCnt;
	/**第一路视频源的逻辑端口别名 */
	public TMTPreSetNameInfo[] atPri1stPresetNameInfo;
	/**视频源数量 */
	public int byPri2ndPresetCnt;
	/**第二路视频源的逻辑端口别名 */
	public TMTPreSetNameInfo[] atPri2ndPresetNameInfo;



}
