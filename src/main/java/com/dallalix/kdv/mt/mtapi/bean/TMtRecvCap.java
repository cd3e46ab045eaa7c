/*
 * Groups a terminal's receive capabilities: main and secondary video and audio lists, each with
 * its own count.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtRecvCap extends TMtApi{
	
	public int dwMainVidRcvCount;
	public TVidCapList atMain_vid_recv_cap; 
	public int dwMainAudRcvCount;
	public TAudCapList atMain_aud_recv_cap;
	public int dwAssVidRcvCount;
	public TVidCapList atAss_vid_recv_cap;
	public int dwAssAudRcvCount;
	public TAudCapList atAss_aud_recv_cap;

}
