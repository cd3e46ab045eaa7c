/*
 * Keeps upgrade information in a preferences store whose file name is an MD5 hash. One upgrade
 * record is stored as JSON under a hashed key. Boolean flags are stored per identifier, keyed by
 * that identifier plus a fixed suffix. Every put method commits straight after writing, and
 * getUpgradeBean never hands back null.
 */
package com.dallalix.truetouch.content;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.dallalix.truetouch.upgrade.UpgradeBean;
import com.pc.utils.encryption.PcMd5;
import com.pc.utils.preferences.PcAbsPreferences;

/**
 * Title: UpgradePreferences ENGINEERING:LAB_MAIN
 *
 * Description: 升级信息持久化
 */
public class UpgradePreferences extends PcAbsPreferences {

    private final String upgrade2Main     = "_upgrade_2_main"; //升级到主键后缀
    private final String mUpgradeBean     = PcMd5.MD5("UpgradeBean");

    /**
     * @param context
     */
    public UpgradePreferences(Context context) {
        super(context, PcMd5.MD5("upgrade_confinfo"));
    }

    public UpgradePreferences() {
        this(TTBaseApplicationImpl.getContext());
    }

    /**
     * 存入升级信息
     *
     * @param upgradeBean
     */
    public void putUpgradeBean(UpgradeBean upgradeBean) {
        // A null bean is cleared by storing an empty string rather than by removing the key, and
        // getUpgradeBean turns that empty string back into a blank bean.
        if (upgradeBean == null) {
            putString(mUpgradeBean, "");
        } else {
            Gson gson = new Gson();
            String strContact = gson.toJson(upgradeBean);
            putString(mUpgradeBean, strContact);
        }
        commit();
    }

    /**
     * 获取升级信息
     *
     * @return
     */
    public UpgradeBean getUpgradeBean() {
        String strUserCollect = getString(mUpgradeBean, "");
        UpgradeBean upgradeBean;
        if (strUserCollect == null) {
            upgradeBean = new UpgradeBean();
        } else {
            Gson gson = new Gson();
            upgradeBean = gson.fromJson(strUserCollect, new TypeToken<UpgradeBean>() {
            }.getType());
            // Gson returns null for an empty string, which is both the read default and what a
            // null put stores, so a blank bean is substituted.
            if(upgradeBean==null){
                upgradeBean = new UpgradeBean();
            }
        }
        return upgradeBean;
    }

    /**
     *
     * @param moid UserMoid||ConfId
     * @param bupgrade
     */
    public void putUpgrade2Main(String moid, boolean bupgrade){
        // Appending the suffix gives each identifier its own flag, e.g. "abc" is stored under
        // "abc_upgrade_2_main".
        putBoolean(moid+upgrade2Main,bupgrade);
        commit();
    }

    /**
     *
     * @param moid UserMoid||ConfId
     * @param defaultbupgrade
     */
    public boolean isUpgrade2Main(String moid, boolean defaultbupgrade){
        return getBoolean(moid+upgrade2Main, defaultbupgrade);
    }
}
