/*
 * Static wrappers that forward video-on-demand requests to the native `VodCtrl` API. Bean
 * arguments are turned into JSON string buffers before they are passed on. Integer and string
 * results come back unchanged from `VodCtrl`. The only local check is the empty-URL guard in
 * `vodStartPlayVodCmd`.
 */
package com.dallalix.kdv.mt.mtapi.manager;

import com.dallalix.kdv.mt.mtapi.VodCtrl;
import com.dallalix.kdv.mt.mtapi.bean.TVodGetPrgsReq;
import com.dallalix.kdv.mt.mtapi.bean.TVodLoginInfo;

public class VodLibCtrl {

    /**
     * Serializes the login bean with `toJsonStringBuffer`, so a null `vrsLoginInfo` throws before
     * `VodCtrl` is reached.
     */
    public static int vodVrsLoginCmd(TVodLoginInfo vrsLoginInfo){
        return VodCtrl.VodVrsLoginCmd(vrsLoginInfo.toJsonStringBuffer());
    }

    public static int vodVrsGetFolderInfoCmd(){
        return VodCtrl.VodVrsGetFolderInfoCmd();
    }

    public static int vodVrsGetPrgsInfoCmd(TVodGetPrgsReq vodGetPrgsReq){
        return VodCtrl.VodVrsGetPrgsInfoCmd(vodGetPrgsReq.toJsonStringBuffer());
    }

    public static int vodVrsGetRoomListInfoCmd(){
        return VodCtrl.VodVrsGetRoomListInfoCmd();
    }

    public static int vodVrsGetReserveRoomListInfoCmd(){
        return VodCtrl.VodVrsGetReserveRoomListInfoCmd();
    }

    /**
     * A null or zero-length URL returns -1 without calling `VodCtrl`. Any other URL is passed
     * through as given.
     */
    public static int vodStartPlayVodCmd(StringBuffer strUrl){
        if(strUrl == null || strUrl.length() == 0)
            return -1;
        return VodCtrl.VodStartPlayVodCmd(strUrl);
    }

    public static int vodGetRunVodInfoReq(){
        return VodCtrl.VodGetRunVodInfoReq();
    }

    public static int vodGetVodInfoReq(int nVodId){
        return VodCtrl.VodGetVodInfoReq(nVodId);
    }

    public static int vodStopPlayVodCmd(int nVodId){
        return VodCtrl.VodStopPlayVodCmd(nVodId);
    }

    public static int vodPausePlayVodCmd(int nVodId){
        return VodCtrl.VodPausePlayVodCmd(nVodId);
    }

    public static int vodResumePlayVodCmd(int nVodId){
        return VodCtrl.VodResumePlayVodCmd(nVodId);
    }

    public static int vodChangeVodSpeedCmd(int nVodId, int nSpeedScale){
        return VodCtrl.VodChangeVodSpeedCmd(nVodId, nSpeedScale);
    }

    public static int vodChangeVodProcessCmd(int nVodId, int nTime){
        return VodCtrl.VodChangeVodProcessCmd(nVodId, nTime);
    }

    public static int vodStartPlayVodStreamCmd(int nVodId, int nStremId){
        return VodCtrl.VodStartPlayVodStreamCmd(nVodId, nStremId);
    }

    public static int vodGetVodStreamInfoReq(int nVodId, int nStremId){
        return VodCtrl.VodGetVodStreamInfoReq(nVodId, nStremId);
    }

    public static int vodStopPlayVodStreamCmd(int nVodId, int nStremId){
        return VodCtrl.VodStopPlayVodStreamCmd(nVodId, nStremId);
    }

    /**
     * Returns whatever string `VodCtrl` produces. No parsing is done here.
     */
    public static String vodGetVodPlayInfo(){
        return VodCtrl.VodGetVodPlayInfo();
    }

    public static String vodGetRuningMultVodPlayInfo(){
        return VodCtrl.VodGetRuningMultVodPlayInfo();
    }

}
