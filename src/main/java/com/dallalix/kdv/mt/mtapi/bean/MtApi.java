/*
 * Envelope pairing a header object with a body kept as a raw string.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class MtApi {
	public MtApiHead head;
	public String body;
}
