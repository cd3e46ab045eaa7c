package com.dallalix.truetouch.contact.constant;

/**
 *@ClassName AddContactType.java
 *@Description 添加联系人的类型
 */
public enum AddContactType {

    /**moid**/
    moid,

    /**e164**/
    e164,

    /**email**/
    email;
}
