/*
 * Online states for a terminal, with EM_STATE_INVALID and EM_STATE_END bounding the real states.
 * toEmMtOnlineState turns an int into one of these constants.
 */
package com.dallalix.kdv.mt.mtapi.constant;

public enum EmMtOnlineState {

    EM_STATE_INVALID,    // 非法状态
    EM_STATE_OFFLINE,    // 离线
    EM_STATE_LEAVE,      // 离开
    EM_STATE_ONLINE,     // 在线
    EM_STATE_NO_DISTURB, // 请勿打扰
    EM_STATE_CONFERENCE, // 会议中
    EM_STATE_HIDDEN,     // 隐身
    EM_STATE_LOGINING,   // 上线中
    EM_STATE_END;

    //int转换成本枚举类型
    public static EmMtOnlineState toEmMtOnlineState(int result){
        // The int is matched against ordinals. Zero, negatives and 8 or more give
        // EM_STATE_INVALID, while 1 to 7 give the state in that position; for example, 3 gives
        // EM_STATE_ONLINE. Reordering the constants changes this mapping.
        if(result <= EM_STATE_INVALID.ordinal() || result >= EM_STATE_END.ordinal()){
            return EM_STATE_INVALID;
        }else{

            if(result == EM_STATE_OFFLINE.ordinal()){
                return EM_STATE_OFFLINE;
            }else if(result == EM_STATE_LEAVE.ordinal()){
                return EM_STATE_LEAVE;
            }else if(result == EM_STATE_ONLINE.ordinal()){
                return EM_STATE_ONLINE;
            }else if(result == EM_STATE_NO_DISTURB.ordinal()){
                return EM_STATE_NO_DISTURB;
            }else if(result == EM_STATE_CONFERENCE.ordinal()){
                return EM_STATE_CONFERENCE;
            }else if(result == EM_STATE_HIDDEN.ordinal()){
                return EM_STATE_HIDDEN;
            }else if(result == EM_STATE_LOGINING.ordinal()){
                return EM_STATE_LOGINING;
            }else{
                return EM_STATE_INVALID;
            }

        }
    }

}
