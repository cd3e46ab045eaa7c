/*
 * Maps the IM library's online state onto EmStateLocal and tests whether a local status, given as
 * the enum or as its ordinal, is anything other than offline.
 */
package com.dallalix.truetouch.contact.status;

import com.dallalix.kdv.mt.mtapi.constant.EmMtOnlineState;
import com.dallalix.truetouch.contact.status.bean.EmStateLocal;

public class StatusUtil {

	/**
	 * A null state, and any constant not listed in the switch, falls back to offline.
	 */
	public static EmStateLocal convert2StateLocal(EmMtOnlineState em){
		if (em == null) {
			return EmStateLocal.offline;
		}else {
			switch (em) {
			case EM_STATE_ONLINE:
				return EmStateLocal.online;
			case EM_STATE_CONFERENCE:
			    return EmStateLocal.conference;
			case EM_STATE_NO_DISTURB:
				return EmStateLocal.no_disturb;
				
			case EM_STATE_LEAVE:
				return EmStateLocal.leave;
				default:
				return EmStateLocal.offline;
			}
		}
	}
	
	/**
	 * Compares against ordinals, so invalid (0), offline (5) and any out-of-range int all return
	 * false.
	 */
	public static boolean isNotOffline(int status){
		return status == EmStateLocal.online.ordinal() ||
				status == EmStateLocal.conference.ordinal() ||
				status == EmStateLocal.no_disturb.ordinal() ||
				status == EmStateLocal.leave.ordinal();
	}

	public static boolean isNotOffline(EmStateLocal status){
		if (status == null) {
			return false;
		}
		return isNotOffline(status.ordinal());
	}
}
