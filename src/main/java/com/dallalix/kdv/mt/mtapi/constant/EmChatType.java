/*
 * Chat types Normal and Auto, at ordinals 0 and 1 by declaration order.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmChatType {
    EM_Normal,
    EM_Auto
}
