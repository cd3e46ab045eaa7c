/*
 * A short count plus an array of TVidPriorParam entries, both public.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTPriVideoPriorCfg {
	public short byCnt;
	public TVidPriorParam[] atVideoPriorParam;
}
