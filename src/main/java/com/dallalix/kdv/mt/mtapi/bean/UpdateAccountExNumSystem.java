/*
 * Plain mutable data holder; its four string fields start as empty strings, not null.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class UpdateAccountExNumSystem
{
	 
	 public boolean		bIsAdding;
	 public int			dwContextId;
	 public String  	achusername="";
	 public String  	achpassword="";
	 public String  	achextNum="";
	 public String		achAPIAddr="";
	 public int dwBitMask;
	
}
