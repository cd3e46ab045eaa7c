/*
 * Holds width and height strings for the received and sent main and second video streams, and
 * turns each pair into a "WIDTHxHEIGHT" label. All four getters follow the same rule. If either
 * side is null by StringUtils.isNull, or equals "0", the result is an empty string. Otherwise the
 * two strings are joined with an "x" and are never parsed as numbers. Each getter reads only its
 * own pair of fields, so the getters do not depend on each other or on call order.
 */
package com.dallalix.truetouch.vconf.bean.statistics;

import com.pc.utils.StringUtils;

public class VidResInfo {
    //主流图像宽度
    //双流图像宽度
    //发送主流图像宽度
    //发送双流图像宽度
    public String primeWidth;
    public String secondWidth;
    public String sendPriWidth;
    public String sendSecWidth;
    //主流图像高度
    //双流图像高度
    //发送主流图像高度
    //发送双流图像高度
    public String primeHeight;
    /**
     * Paired with secondWidth in getSecondVideoResolution.
     */
    public String seoncdHeight;
    public String sendPriHeight;
    public String sendSecdHeight;
    
    /**
     * Example: primeWidth "1920" and primeHeight "1080" give "1920x1080". A null or "0" in either
     * field gives "".
     */
    public String getPrimeVideoResolution(){
        if(StringUtils.isNull(primeWidth) || StringUtils.isNull(primeHeight)){
            return "";
        }
        // A zero dimension yields the same empty label as a missing one.
        if(StringUtils.equals("0",primeWidth) || StringUtils.equals("0",primeHeight)){
            return "";
        }
        return new StringBuffer().append(primeWidth).append("x").append(primeHeight).toString();
    }
    public String getSecondVideoResolution(){
        // The height check here reads seoncdHeight, the partner of secondWidth.
        if(StringUtils.isNull(secondWidth) || StringUtils.isNull(seoncdHeight)){
            return "";
        }
        if(StringUtils.equals("0",secondWidth) || StringUtils.equals("0",seoncdHeight)){
            return "";
        }
        return new StringBuffer().append(secondWidth).append("x").append(seoncdHeight).toString();
    }
    
    public String getSendPrimeVideoResolution(){
        if(StringUtils.isNull(sendPriWidth) || StringUtils.isNull(sendPriHeight)){
            return "";
        }
        if(StringUtils.equals("0",sendPriWidth) || StringUtils.equals("0",sendPriHeight)){
            return "";
        }
        return new StringBuffer().append(sendPriWidth).append("x").append(sendPriHeight).toString();
    }
    public String getSendSecondVideoResolution(){
        if(StringUtils.isNull(sendSecWidth) || StringUtils.isNull(sendSecdHeight)){
            return "";
        }
        if(StringUtils.equals("0",sendSecWidth) || StringUtils.equals("0",sendSecdHeight)){
            return "";
        }
        return new StringBuffer().append(sendSecWidth).append("x").append(sendSecdHeight).toString();
    }
}
