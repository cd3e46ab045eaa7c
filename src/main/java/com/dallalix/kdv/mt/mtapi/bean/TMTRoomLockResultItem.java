/*
 * Carries one room's lock outcome: its id, its name and a result flag.
 */
package com.dallalix.kdv.mt.mtapi.bean;

/**
 * 会议室锁定结果项
 */
public class TMTRoomLockResultItem extends TMtApi
{
    public int dwId;       // 会议室id；
    public String achName;   // 会议室名称
    public int dwResult;   // 会议室锁定成功还是失败，0为失败，1为成功；
}
