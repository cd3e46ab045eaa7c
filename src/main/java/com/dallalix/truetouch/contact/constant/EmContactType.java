/*
 * Lists the contact source kinds, stored as ordinals; toContactType maps an int back and falls
 * back to localcontact for unknown values, and toString gives the ordinal, e.g. "1".
 */
package com.dallalix.truetouch.contact.constant;

public enum EmContactType {

    /**本地好友**/
    localcontact,

    tagtmtaddr;


    public static EmContactType  toContactType(int ordinal){
        if (ordinal==localcontact.ordinal()) {
            return localcontact;
        } else if (ordinal==tagtmtaddr.ordinal()) {
            return tagtmtaddr;
        }
        return localcontact;
    }
    @Override
    public String toString() {
        return String.valueOf(ordinal());
    }
}
