/*
 * Declares two static native overloads of SendUsedNetInfoNtf that take a StringBuffer, one with an
 * extra int named sock.
 */
package com.dallalix.kdv.mt.mtapi;

/**
 *
 *         关于CommonCtr的请求指令
 *
 */
public class CommonCtrl {
    /**
     * Private, so nothing outside the class can instantiate it, and callers reach it through its
     * static methods.
     */
    private CommonCtrl() {
    }

    public static void main(String[] args) {
    }


    public static native int SendUsedNetInfoNtf(StringBuffer netAdaperterInfo, int sock);

    public static native int SendUsedNetInfoNtf(StringBuffer msg);
}
