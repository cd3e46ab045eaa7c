/*
 * Department count beside the department array; neither is computed from the other.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTWbParseKedaDepartments 
{
	public int dwDepartmentNum;
	public TMTWbParseKedaDepartment[] atDepartment;
	
	public TMTWbParseKedaDepartments() 
	{
		super();
	}
}
