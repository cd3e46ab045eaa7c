/*
 * Names a disk partition with its first and second recording alarm thresholds.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TRecordDiskAlarmLevel {

    /**
     * 磁盘名
     */
    public String achPartName;

    /**
     * 第一级报警阀值
     */
    public int dwAlarmLevel1;

    /**
     * 第二级报警阀值
     */
    public int dwAlarmLevel2;

}
