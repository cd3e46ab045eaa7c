/*
 * Pairs a total count with the nested container of rooms.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTRoomList {

	public int dwTotal;//定制功能
	public TMTRooms tRooms;
	
}
