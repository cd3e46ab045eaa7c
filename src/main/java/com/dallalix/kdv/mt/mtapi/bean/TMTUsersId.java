/*
 * Holds a count and an int array of ids; neither is set from the other.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTUsersId 
{

	public int 	byCntrt;
	public int[] adwId;
	
	
	public TMTUsersId()
	{
		super();
	}
}
