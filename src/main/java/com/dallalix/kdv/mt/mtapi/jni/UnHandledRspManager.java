/*
 * Routes responses that native code did not handle to the single shared MyMtcCallback instance.
 * The manager is a lazily created singleton, and handle always reports the response as consumed.
 */
package com.dallalix.kdv.mt.mtapi.jni;

import com.dallalix.kdv.mt.mtapi.MyMtcCallback;
import com.pc.utils.log.PcTrace;

/**
 * <p>
 *     说明: native 下未处理的回调工作，统一转交给 MyMtcCallback
 * </p>
 */
public final class UnHandledRspManager {

    private static UnHandledRspManager instance;

    private UnHandledRspManager() {
        PcTrace.p("INIT");
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized UnHandledRspManager instance() {
        if (null == instance) {
            instance = new UnHandledRspManager();
        }
        return instance;
    }

    public boolean handle(String rsp) {
        // The response string is passed on unchanged, and true is returned whatever the callback
        // does.
        MyMtcCallback.getInstance().callback(rsp);
        return true;
    }
}
