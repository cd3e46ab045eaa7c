package com.dallalix.truetouch.sdk.openapi;

import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Entry points for starting the TrueTouch app, package com.dallalix.truelink, from another
 * application.
 */
public interface ITTAPI {

    /**
     * 
     * @param bundler 额外参数
     * @throws Exception
     */
    public void openTTApp(final Bundle bundler)
            throws PackageManager.NameNotFoundException, Exception;

    /**
     * 
     * @param strE164 --联系人账号
     * @param bIsAudio --是否是音频，true表示音频调用，false表示视频调用 
     * @throws Exception
     */
    public void mackCall(String strE164, boolean bIsAudio) throws Exception;

    /**
     * it will return whether the installed version of truetouch supports the interface
     *  mackCall(String strE164, boolean bIsAudio) to make a vconf.
     * 
     * @return true means the installed versions support vconf. on the other side return false.
     */
    public boolean isTTAppSupportAPI4VConf();

    /**
     * true will return when the TT is installed ,or return false.
     */
    public boolean isTTAppInstalled();
}
