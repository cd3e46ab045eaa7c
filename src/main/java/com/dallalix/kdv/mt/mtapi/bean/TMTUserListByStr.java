/*
 * Page request for a user search: achUserName starts as the application's account id, and paging
 * starts at row 0 with 6 rows per page.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;

/**用户名分页信息
 */
public class TMTUserListByStr
{
	public String achUserName;
	public String achStr;
	public int dwStartRow = 0;
	public int dwPageSize = 6;
	public TMTUserListByStr() 
	{
		achUserName = TTBaseApplicationImpl.getApplication().getAccountId();
	}
	
}
