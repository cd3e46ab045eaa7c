/*
 * Login parameter bean whose public user name and password fields are read by the JSON conversion
 * inherited from `TMtApi`. The three overrides only delegate to the superclass.
 */
package com.dallalix.kdv.mt.mtapi.meeting;

import com.dallalix.kdv.mt.mtapi.bean.TMtApi;

public class TMTLoginParam extends TMtApi{
	
	public String achUserName;
	public String achPassword;

	public TMTLoginParam(){}

	public TMTLoginParam(String strusrName, String strPasw)
	{
		achUserName = strusrName;
		achPassword = strPasw;
	}

	@Override
	public String toJson() {
		return super.toJson();
	}

	@Override
	public StringBuffer toJsonStringBuffer() {
		return super.toJsonStringBuffer();
	}

	@Override
	public TMtApi fromJson(String gson) {
		return super.fromJson(gson);
	}
};
