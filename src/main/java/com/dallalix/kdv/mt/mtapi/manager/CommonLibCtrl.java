/*
 * Serializes the network interface currently in use to JSON and sends it to CommonCtrl as a
 * notification.
 */
package com.dallalix.kdv.mt.mtapi.manager;

import android.util.Log;

import com.dallalix.kdv.mt.mtapi.CommonCtrl;
import com.dallalix.kdv.mt.mtapi.bean.TagTNetUsedInfoApi;
import com.pc.utils.log.PcLog;

/**
 * @ClassName: CommonLibCtrl
 */
public class CommonLibCtrl {

	/**
	 * 设置当前正在使用的网口信息
	 * @param[in] netInfo   网口信息，为 null 时使用空对象
	 * @return VOID
	 */
   public static void sendUsedNetInfoNtf(TagTNetUsedInfoApi netInfo){

	   // A null argument is replaced by a default-constructed object, so an empty notification is
	   // still sent.
	   if (netInfo == null) {
		   netInfo = new TagTNetUsedInfoApi();
	   }
	   if (PcLog.isPrint) Log.w("Test","sendUsedNetInfoNtf: "+netInfo.toJson());
       // toJson is called a second time here, independently of the logging call above, so the data
       // is sent even when logging is off.
       CommonCtrl.SendUsedNetInfoNtf(new StringBuffer(netInfo.toJson()));
   }
}
