/*
 * Handles only connectivity-change broadcasts. For each one it checks availability through
 * NetWorkUtils and forwards the result to an optional IListenNetStateReceiver. When the network is
 * up it records WIFI or MOBILE in lastNetWorkType before calling available(). When it is down it
 * calls unAvailable() and keeps the last type. With no callback set, only the type is tracked.
 */
package com.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.network.PcEmNetworkType;

public class ListenNetStateReceiver extends BroadcastReceiver {
    private PcEmNetworkType lastNetWorkType;
    private IListenNetStateReceiver mIListenNetStateReceiver;

    /**
     * Leaves the callback null until setIListenNetStateReceiver is called; broadcasts received
     * before then only update the type.
     */
    public ListenNetStateReceiver() {
        super();
    }

    public ListenNetStateReceiver(IListenNetStateReceiver _IListenNetStateReceiver) {
        super();
        this.mIListenNetStateReceiver = _IListenNetStateReceiver;
    }

    public void setIListenNetStateReceiver(IListenNetStateReceiver _IListenNetStateReceiver) {
        this.mIListenNetStateReceiver = _IListenNetStateReceiver;
    }

    public PcEmNetworkType getLastNetWorkType() {
        return lastNetWorkType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isAvailable = NetWorkUtils.isAvailable(context);
        String action = intent.getAction();

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            if (!isAvailable) {
                if (mIListenNetStateReceiver != null) {
                    mIListenNetStateReceiver.unAvailable();
                }
            } else {
                boolean isWifi = NetWorkUtils.isWiFi(context);
                // Any available connection that isn't WiFi is classed as MOBILE.
                PcEmNetworkType type = isWifi ? PcEmNetworkType.WIFI : PcEmNetworkType.MOBILE;
                lastNetWorkType = type;

                if (mIListenNetStateReceiver != null) {
                    mIListenNetStateReceiver.available();
                }
            }
        }
    }
}
