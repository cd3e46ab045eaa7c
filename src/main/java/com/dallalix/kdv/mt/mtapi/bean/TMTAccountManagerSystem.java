/*
 * Public-field holder for an account record with flags, a bit mask and a context id. Every string
 * field starts as an empty string rather than null, while the booleans and integers start as false
 * and zero.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTAccountManagerSystem {
    public	boolean					bIsAdding;
	public	int 				dwBitMask;

	public	int 				dwContextId;

	public	String 				achusername = "";
	public	String 				achpassword = "";

	public	String 				achmobileNum = "";
	public	String 				achextNum = "";
	public	String 				achseat = "";
	public	String 				achbrief = "";
	public	String 				achposition = "";
	public	String 				achName = "";
	public	String 				achAPIAddr = "";
	public	String 				achEmail = "";
	public	boolean				bMale;
}
