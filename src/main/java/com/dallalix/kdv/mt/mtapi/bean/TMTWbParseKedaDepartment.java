/*
 * One department record: its id, its parent's id, a name and a leaf marker string.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTWbParseKedaDepartment 
{
	public int dwParentId;
	public int dwDepartmentId;
	public String achDepartmentName;
	public String achLeaf;
	
	public TMTWbParseKedaDepartment() 
	{
		
	}
}
