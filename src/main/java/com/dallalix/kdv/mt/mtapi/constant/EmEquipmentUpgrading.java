/*
 * Upgrade cases for HD120 and HD200 devices, with emEUbegin first at ordinal 0.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum  EmEquipmentUpgrading {
    emEUbegin,
    emEUHD120,		//HD120升级HD120E
    emEUHD200,		//HD200升级HD200E
    emEUHD120E,	//HD120E重新升级时
    emEUHD200E    //HD200E重新升级时
}
