/*
 * A list of audio descriptions plus a separate count that is not checked against its size.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import java.util.List;

public class TAudCapList {
	public int dwCount;
	public List<TAudDes> atAudList;
}
