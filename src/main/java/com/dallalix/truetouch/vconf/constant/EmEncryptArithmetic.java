/*
 * Encryption algorithms with two decoders for integer ordinals. getString turns a code into a
 * localized label, and toEmEncryptArithmetic turns it into a constant.
 */
package com.dallalix.truetouch.vconf.constant;

import android.content.Context;

import com.dallalix.truetouchlibs.R;

public enum EmEncryptArithmetic {
	emEncryptNone, ///< 无加密
	emDES ,        ///< DES加密
	emAES ,        ///< AES加密;
	emAuto ;       ///< 自动协商 (the H.323 settings' Auto; the login sends it as AES)
	
	public static String getString(int encrypType,Context context){
		// With a null context the result is the empty string. Otherwise it starts as the
		// no-encryption label, so emAuto's ordinal 3 and any unknown int display as none.
		String ret = "";
		if(context == null){
			return ret;
		}else{
			ret = context.getString(R.string.encrypt_none);
		}
		
		if (encrypType == emEncryptNone.ordinal()) {
			ret = context.getString(R.string.encrypt_none);
		}else if (encrypType == emDES.ordinal()) {
			ret = context.getString(R.string.encrypt_dese);
		}else if (encrypType == emAES.ordinal()) {
			ret = context.getString(R.string.encrypt_aes);
		}
		
		return ret;
	}
	
	public static EmEncryptArithmetic toEmEncryptArithmetic(int s) {
		// emAuto is never returned here. 3 and any other unmatched int map to emAES, the same as
		// 2.
		EmEncryptArithmetic ret = EmEncryptArithmetic.emAES;
		if (s == emEncryptNone.ordinal()) {
			ret = EmEncryptArithmetic.emEncryptNone;
		} else if (s == emDES.ordinal()) {
			ret = EmEncryptArithmetic.emDES;
		} else if (s == emAES.ordinal()) {
			ret = EmEncryptArithmetic.emAES;
		} else {
			ret = EmEncryptArithmetic.emAES;
		}
		return ret;
	}

}
