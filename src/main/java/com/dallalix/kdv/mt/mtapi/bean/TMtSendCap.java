/*
 * Groups a terminal's send capabilities: main and secondary video and audio lists, each with its
 * own count.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtSendCap extends TMtApi{

	public int dwMainVidSndCount;
	public TVidCapList atMain_vid_send_cap; 
	public int dwMainAudSndCount;
	public TAudCapList atMain_aud_send_cap;
	public int dwAssVidSndCount;
	public TVidCapList atAss_vid_send_cap;
	public int dwAssAudSndCount;
	public TAudCapList atAss_aud_send_cap;
	
}
