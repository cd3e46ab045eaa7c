/*
 * Network adapter kinds, from unknown at ordinal 0 through E1 at 6.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmNetAdapterWorkType {
    emNetAdapterWorkType_None_Api,            //!< 未知
    emNetAdapterWorkType_Wifi_Api,            //!< Wifi
    emNetAdapterWorkType_PPPoE_Api,           //!< PPPoE
    emNetAdapterWorkType_MobileData_Api,      //!< 移动数据
    emNetAdapterWorkType_EthnetCard1_Api,     //!< 第1个以太网卡
    emNetAdapterWorkType_EthnetCard2_Api,     //!< 第2个以太网卡
    emNetAdapterWorkType_E1_Api,              //!< E1,2M


    ;

    /**
     * Prints the ordinal, not the name, so the Wifi constant becomes "1"; reordering the constants
     * changes this text.
     */
    @Override
    public String toString() {
        return String.valueOf(ordinal());
    }
}
