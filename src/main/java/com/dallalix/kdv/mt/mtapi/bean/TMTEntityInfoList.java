/*
 * Entity count and list; nothing here keeps dwCount equal to the list's size.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import java.util.List;

public class TMTEntityInfoList extends TMtApi {

    int dwCount;
    List<TMTEntityInfo> atMtEntitiy;
}
