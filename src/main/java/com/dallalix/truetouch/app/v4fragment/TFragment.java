/*
 * Base fragment that gives subclasses a network check which, by default, shows a short failure
 * toast when no network is available.
 */
package com.dallalix.truetouch.app.v4fragment;

import com.dallalix.truetouchlibs.R;
import com.pc.app.v4fragment.PcAbsFragment;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;

/**
 * Fragment基类
 */
abstract public class TFragment extends PcAbsFragment {

	protected boolean netWorkIsAvailable() {
		return netWorkIsAvailable(true);
	}

	/**
	 * Returns false only when NetWorkUtils reports no network. Passing false for isShow checks
	 * without showing the toast.
	 */
	protected boolean netWorkIsAvailable(boolean isShow) {
		boolean isAvailable = true;
		if (!NetWorkUtils.isAvailable(getActivity())) { // 网络不可用
			if (isShow) {
				PcToastUtil.Instance().showCustomShortToast(R.string.network_fail);
			}
			isAvailable = false;
		}
		return isAvailable;
	}
}
