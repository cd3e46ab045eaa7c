/*
 * Plain holder for a new conference's name, access number and owning domain identifiers.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtNewConfBaseInfo {

	public String  achConfName;		//会议名称
	public String 	achConfE164;		//接入号		
	public String     achDomainName;		//域名称		
	public String    achDomainMoId;		//域内MCS的ID号	
	public String   achDomainGuid;		//域GUID号		
}
