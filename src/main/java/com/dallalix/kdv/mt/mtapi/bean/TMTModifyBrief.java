/*
 * Holds a user name and the new brief text to be set for it.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTModifyBrief {
     public String achUserName;     
     public String achBrief; //修改后的简介
}
