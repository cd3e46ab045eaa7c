/*
 * A user count beside an array of users; the count is not derived from the array.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTWbParseKedaDepartmentUsers 
{

	public int dwUserNum;
	public TMTWbParseKedaUser[] atUser;
	
	public TMTWbParseKedaDepartmentUsers() 
	{
		
	}
}
