/*
 * Image stretch setting for one video type: a number plus a stretch type.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.truetouch.vconf.constant.EmHDImageDeformationTensile;
import com.dallalix.truetouch.vconf.constant.EmHDVideoType;

public class TMTHDImageDeformationTensile {
    public EmHDVideoType emVideoType;                //视频类型
    public int dwNumber;                    //HDEVIEW_DefaultMapNum ~ (HDEVIEW_DefaultMapNum+1)
    public EmHDImageDeformationTensile emTensileType;    //拉伸类型
}
