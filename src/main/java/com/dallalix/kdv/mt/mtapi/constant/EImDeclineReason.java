/*
 * Four IM decline reasons, at ordinals 0 to 3 in declaration order.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EImDeclineReason {
    IM_DECLINE_REASON_UNKNOWN,
    IM_DECLINE_REASON_MAX_PERSISTENT_ROOM_COUNT,
    IM_DECLINE_REASON_MAX_TEMPORARY_ROOM_COUNT,
    IM_DECLINE_REASON_FROM_WEIBO
}
