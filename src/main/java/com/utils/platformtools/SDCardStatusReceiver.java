/*
 * Shows a long toast saying the SD card is unavailable when it is removed or shared. Mount
 * broadcasts and all other actions are ignored.
 */
package com.utils.platformtools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dallalix.truetouchlibs.R;
import com.pc.utils.StringUtils;
import com.pc.utils.toast.PcToastUtil;

public class SDCardStatusReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (null == intent) {
			return ;
		}
		String action = intent.getAction();
		if (StringUtils.isNull(action)) {
			return ;
		}
		
		if (StringUtils.equals(action, Intent.ACTION_MEDIA_MOUNTED)) {
			// 挂载成功，无需提示
		} else if (StringUtils.equals(action, Intent.ACTION_MEDIA_REMOVED)
				|| StringUtils.equals(action, Intent.ACTION_MEDIA_SHARED)) {
			// ACTION_MEDIA_SHARED is the storage being exposed over USB, so the app also cannot
			// reach it then.
			PcToastUtil.Instance().showCustomLongToast(R.string.sdcard_unavail_msg);
		}
	}

}
