/*
 * Multi-picture display settings: layout type, switching mode, input port array and port count.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDMultiVideoSwitch;
import com.dallalix.truetouch.vconf.constant.EmHDMultiViewMP;
import com.dallalix.truetouch.vconf.constant.EmMtVideoPort;

public class TMTHDMultiVideo {
    public EmHDMultiViewMP emVMPType;//多画面 EmHDMultiViewMP
    public EmHDMultiVideoSwitch emMVType;//多画面切换
    /**
     * This class does not link the array's length to byCnt.
     */
    public EmMtVideoPort[] aemVideoInPortList;//多画面输入源端口列表,拼接仅3个有效 VMP_DCS_DVI1~VMP_DCS_DVI3有效，其余无效
    public short byCnt;//端口数,仅 显示模式（VMP_DCS_4Mode，4画面和6画面）有效 0-4， 1-6
}
