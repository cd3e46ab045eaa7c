/*
 * A counted list of short room entries. toString renders the elements through Arrays.toString,
 * which prints "null" when the array is unset.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import java.util.Arrays;

/**
 * Describle 	TMTShortRooms	
 * <b>功能 ：</b> <br>
 */
public class TMTShortRooms extends TMtApi {
	public int nCount;

	public TMTShortRoom[] atItems;
	@Override
	public String toString() {
		return "TMTShortRooms [nCount=" + nCount + ", atItems="
				+ Arrays.toString(atItems) + "]";
	}

}
