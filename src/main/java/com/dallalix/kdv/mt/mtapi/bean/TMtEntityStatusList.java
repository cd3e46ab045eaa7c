/*
 * Holds a terminal count and a list of TMtEntityStatus entries; nothing here keeps dwCount equal
 * to the list size.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import java.util.List;

public class TMtEntityStatusList extends TMtApi {
    /*
     * 终端会场个数
     */
    public int dwCount;
    /*
     * 会场列表
     */
    public List<TMtEntityStatus> atMtEntityStatus;
}
