/*
 * Data holder pairing a work-mode enum with an AP configuration.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmWifiWorkMode;

public class TWifiWorkMode {

    EmWifiWorkMode emWifiWKMD;
    TWifiApConfiguration tWifiApCfg;
}
