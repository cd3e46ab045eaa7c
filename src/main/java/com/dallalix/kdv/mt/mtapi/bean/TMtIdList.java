/*
 * Terminal id list plus a count that is kept separately from the list size.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import java.util.List;

public class TMtIdList extends TMtApi{

	public int dwCount;
	public List<TMtId>  atList;

}
