/*
 * Plain holder for the H.323 call-priority setting and H239 switch.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtH323Cfg {

	public int 			dwCallPriority;			//呼叫速率优先级 0->较高优先速率，1->较高质量
	public boolean 		bEnableH239;			//标识开启H239
	
}
