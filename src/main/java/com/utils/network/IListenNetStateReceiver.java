/*
 * Callback pair with no arguments for network gained or lost.
 */
package com.utils.network;

/**
 * 网络状态监听的状态回调
 */
public interface IListenNetStateReceiver {

    public void available();

    public void unAvailable();
}
