package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmFontColor;
import com.dallalix.kdv.mt.mtapi.constant.EmFontSize;

/**
 * 滚动消息配置
 */
public class TRollMsgCfg {

    /**
     * 字体颜色 黑、红、绿
     */
    public EmFontColor byFontColorIdx;

    /**
     * 字体大小
     */
    public EmFontSize byFontSizeIdx;

}
