/*
 * Holds a call address (IP, alias and address type) and converts the type between its enum and an
 * ordinal int.
 */
package com.dallalix.truetouch.vconf.bean;

import com.dallalix.truetouch.vconf.constant.EmMtAddrType;

/**
 * 呼叫地址结构*/

public class TagTMTAddr {
	public String  terIP;					//IP地址
	public String  alias;					//别名
	public EmMtAddrType addrType;				//地址类型
	
	/**
	 * Maps an ordinal back to the matching constant; an ordinal matching none of the five checked
	 * leaves addrType unchanged.
	 */
	public void setEmMtAddrType (int addrTypeS){
		if(addrTypeS == EmMtAddrType.emAddrIP.ordinal()){
			this.addrType = EmMtAddrType.emAddrIP;
		}else if(addrTypeS == EmMtAddrType.emAddrE164.ordinal()){
			this.addrType = EmMtAddrType.emAddrE164;
		}else if(addrTypeS == EmMtAddrType.emAddrAlias.ordinal()){
			this.addrType = EmMtAddrType.emAddrAlias;
		}else if(addrTypeS == EmMtAddrType.emDialNum.ordinal()){
			this.addrType = EmMtAddrType.emDialNum;
		}else if(addrTypeS == EmMtAddrType.emSipAddr.ordinal()){
			this.addrType = EmMtAddrType.emSipAddr;
		}
	}
	
	public int getEmMtAddrType(){		
		// An unset addrType reads as the E164 ordinal.
		return this.addrType == null ? EmMtAddrType.emAddrE164.ordinal() :this.addrType.ordinal(); 
	}
}
