/*
 * Holds one meeting-info grid cell: a view-type code from 0 to 3, matching getViewCount, plus its
 * terminal info.
 */
package com.dallalix.truetouch.vconf.bean;

public class VConfInfoGridItem {

	public final static int NORMAL_VIEW = 0;
	public final static int ADD_VIEW = 1;
	public final static int DEL_VIEW = 2;
	public final static int EXTRA_VIEW = 3;
	
	public static final int NUM_LOW = 4;
	
	public int viewType;
	public TMtInfoEx mtInfoEx;
	
	public int getViewCount(){
		return NUM_LOW;
	}
	
}
