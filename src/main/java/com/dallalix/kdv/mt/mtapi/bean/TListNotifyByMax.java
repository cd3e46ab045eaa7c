/*
 * Holder for an integer id and an integer message type.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TListNotifyByMax {
    public int dwId;
    public int dwMessageType;
}
