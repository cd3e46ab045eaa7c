package com.dallalix.kdv.mt.mtapi.bean;

/**
 * Describle 	TMTSrvInfoList	<br>
 */
public class TMTSrvInfoList {

	/**
	 * This is a short, so counts above 32767 cannot be represented.
	 */
	public short byCnt;
	public TMTSrvInfo[] atServerList; // [in]该参数表示atServerList空间已分配大小，需要填atServerList指向的空间大小；
									// [out]该参数表示实际填到atServerList中的个数

}
