/*
 * Gson-based handlers for VOD data. Folder batches go to SlidingMenuManager and are redrawn only
 * by parseVodGetFolderInfoFin. Program lists go straight to the current VodListActivity when that
 * is the foreground screen.
 */
package com.dallalix.kdv.mt.mtapi.calback.vconf;

import android.app.Activity;

import com.google.gson.GsonBuilder;
import com.dallalix.kdv.mt.mtapi.bean.TVodFolderInfo;
import com.dallalix.kdv.mt.mtapi.bean.TVodFoldersInfo;
import com.dallalix.kdv.mt.mtapi.bean.TVodPrgBaseInfo;
import com.dallalix.kdv.mt.mtapi.bean.TVodPrgsBaseInfo;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.vrs.vod.controller.VodListActivity;
import com.pc.utils.log.PcLog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class VodMtCallback {

    /**
     * AssParam is read as a JSON string and parsed into TVodFoldersInfo. A list is built only when
     * dwCnt is positive and atFolderInfo is non-empty, so dwCnt 0 with a filled array still
     * appends null. Any exception is swallowed and nothing is appended.
     */
    public static void parseVodGetFolderInfo(JSONObject jsonBodyObj) {
        if(jsonBodyObj!=null) {
            List<TVodFolderInfo> tVodFolderInfos = null;
            try {
                String jsonObject = jsonBodyObj.getString("AssParam");

                TVodFoldersInfo tVodFoldersInfo = new GsonBuilder().create().fromJson(jsonObject, TVodFoldersInfo.class);
                if(tVodFoldersInfo != null) {
                    if(tVodFoldersInfo.dwCnt>0 && tVodFoldersInfo.atFolderInfo!=null && tVodFoldersInfo.atFolderInfo.length!=0)
                        tVodFolderInfos = Arrays.asList(tVodFoldersInfo.atFolderInfo);
                }

                SlidingMenuManager.appendVodFolder(tVodFolderInfos);
            }catch (Exception e) {
            }
        }
    }

    public static void parseVodGetFolderInfoFin(JSONObject jsonBodyObj){
        SlidingMenuManager.refreshVodFolderView();
    }

    /**
     * A null atPrgBase becomes an empty list, but a null Gson result passes null on. When another
     * activity is current the batch is dropped, and failures are logged rather than thrown.
     */
    public static void parseVodGetPrgsInfo(JSONObject jsonObject) {
        if(jsonObject!=null) {
            List<TVodPrgBaseInfo> tVodPrgBaseInfos = null;
            try {
                String jsonString = jsonObject.getString("tBaseInfo");
                TVodPrgsBaseInfo tvInfos = new GsonBuilder().create().fromJson(jsonString, TVodPrgsBaseInfo.class);
                if(tvInfos != null) {
                    tVodPrgBaseInfos = Arrays.asList(tvInfos.atPrgBase != null ? tvInfos.atPrgBase : new TVodPrgBaseInfo[0]);
                }
                Activity currActivity =  AppGlobal.getCurrActivity();
                if(currActivity !=null && currActivity instanceof VodListActivity) {
                    ((VodListActivity)currActivity).appendTo(tVodPrgBaseInfos);
                }
            }catch (Exception e) {
                PcLog.e("VodMtCallback", "parseVodGetPrgsInfo failed", e);
            }
        }
    }
}
