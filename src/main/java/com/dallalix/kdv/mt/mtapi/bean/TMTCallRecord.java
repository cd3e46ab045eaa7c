/*
 * Plain data holder for a single call record, with public string fields for the addresses the call
 * used and enum fields for the record, address, call and conference kinds; it has no methods.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmConfMode;
import com.dallalix.truetouch.vconf.constant.EmMtAddrType;
import com.dallalix.truetouch.vconf.constant.EmMtCallRecordType;
import com.dallalix.truetouch.vconf.constant.EmMtCallType;

//呼叫记录
public class TMTCallRecord {
	public int dwSn;// 序号
	public EmMtCallRecordType emCallRecordType;
	public String achE164;
	public String achPhoneNumber;
	public String achIp;
	public String achDescribe;
	public EmMtAddrType emAddrType;
	public int dwRate;
	public EmMtCallType emCallType;
	public int dwTime;
	public EmConfMode emConfMode;
	public String achH323Id;
}
