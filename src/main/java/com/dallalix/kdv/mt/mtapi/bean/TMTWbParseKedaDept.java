/*
 * Department data parsed from a web response. createDepartment copies it into a Department bean,
 * filling the given bean in place and returning it, or filling and returning a new one when null
 * is passed.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.organization.bean.Department;

public class TMTWbParseKedaDept 
{
	public int dwDepartmentId;
	public String achDepartmentName;
	public String achFullPath;
	public String achDeptPosition;
	
	public Department createDepartment(Department dept){
		if(dept == null){
			dept = new Department();
		}
		dept.setDepartmentId(dwDepartmentId);
		dept.setDepartmentName(achDepartmentName);
		dept.setFullPath(achFullPath);
		dept.setDeptPosition(achDeptPosition);
		return dept;
	}
}
