/*
 * Plain holder for one key press: its count, source, key code and whether it is down.
 */
package com.dallalix.kdv.mt.mtapi.bean;

//key 按键信息
public class TMTKeyPressInfo {
	public int dwKeyCount;
	public int dwKeySource;
	public int dwKeyCode ;
	public boolean bKeyDown ;
}
