/*
 * Ethernet interface mode: primary/backup at ordinal 0, load balancing at 1.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmEthInterfaceMode {
    emEthInterfaceModeBackup,           //!<主从工作模式
    emEthInterfaceModeMulti             //!<负载均衡模式
}
