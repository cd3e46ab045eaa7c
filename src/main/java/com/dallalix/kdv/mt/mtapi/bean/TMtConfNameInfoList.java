/*
 * Groups conference name entries into a list alongside a separate integer count.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import java.util.List;

public class TMtConfNameInfoList extends TMtApi{

	int       dwCount;
	List<TMtConfNameInfo> arrConfNameInfo;    // TMtConfNameInfo
}
