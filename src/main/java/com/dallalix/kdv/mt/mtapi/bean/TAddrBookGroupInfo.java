/*
 * Public-field record for one address-book group, with no behavior of its own.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TAddrBookGroupInfo {

	/**层级*/

	public int dwGroupLevel;
	/**组编号*/
	public int dwGroupSn;
	/**上层组编号*/
	public int dwParentGroupSn;
	/**组名*/
	public String achGroupName;




}
