/*
 * Static handlers that turn VRS messages into app state and screen updates. vodVrsLogin parses a
 * server config string and asks VrsStateMannager to log in. vodVrsLoginResult records success or
 * failure and refreshes the current live or VOD content view. parseVrsRoomList appends one batch
 * of rooms to SlidingMenuManager, and only parseVrsRoomListFinish redraws the live view.
 * parseRightMask stores the live and VOD rights and updates menu visibility, and a missing key in
 * any handler ends it with a printed stack trace.
 */
package com.dallalix.kdv.mt.mtapi.calback.vconf;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dallalix.kdv.mt.mtapi.bean.TMtVRSSvrCfg;
import com.dallalix.kdv.mt.mtapi.bean.TVodRoomState;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.content.ClientAccountInformation;
import com.dallalix.truetouch.login.model.vrs.EmVrsState;
import com.dallalix.truetouch.login.model.vrs.VrsStateMannager;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.TMainContentFragment;
import com.dallalix.truetouch.main.controller.MainLive;
import com.dallalix.truetouch.main.controller.MainVod;
import com.dallalix.truetouch.vconf.constant.EmVodErrReason;
import com.dallalix.truetouch.vconf.constant.EmVodRightMask;
import com.pc.app.PcAppStackManager;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.toast.PcToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveMtcCallback {
    /**
     * Does nothing when StringUtils.isNull reports the string as empty; otherwise the config is
     * parsed from JSON and handed to the state manager to start the login.
     */
    public static void vodVrsLogin(String vrsCfgStr){
        if(!StringUtils.isNull(vrsCfgStr)) {
            TMtVRSSvrCfg vrsCfg = new TMtVRSSvrCfg().fromJson(vrsCfgStr);
            VrsStateMannager.instance().loginVrs(vrsCfg);
        }
    }

    /**
     * Compares basetype with emNoErr_Api to choose the branch. On success, a MainLive or MainVod
     * view waiting on pull-refresh registration re-queries its room list. On failure, such a view,
     * or one still querying its list, is redrawn.
     */
    public static void vodVrsLoginResult(JSONObject jsonBodyObj){
        if(jsonBodyObj!=null) {
            TMainContentFragment currMainView = SlidingMenuManager.currContentView();
            try {
                // A missing basetype throws here, before any state change, so neither the login
                // state nor the top banner is updated.
                int resultType = jsonBodyObj.getInt("basetype");
                if(resultType == EmVodErrReason.emNoErr_Api.value) {
                    VrsStateMannager.instance().changeState(EmVrsState.successed);
                    PcLog.v("VrsLogin", "vrsLogin success");

                    if(currMainView!=null && currMainView instanceof MainLive && ((MainLive)currMainView).isPullRefresh2RegisterVrs()) {
                        ((MainLive)currMainView).queryVrsRoomList();
                    }
                    if(currMainView!=null && currMainView instanceof MainVod && ((MainVod)currMainView).isPullRefresh2RegisterVrs()) {
                        ((MainVod)currMainView).queryVrsRoomList();
                    }
                }else {
                    VrsStateMannager.instance().changeState(EmVrsState.failed);
                    PcLog.e("VrsLogin", "vrsLogin fail:" + resultType);

                    // The error toast is shown only while a MainUI activity is on the app stack.
                    if(PcAppStackManager.Instance().getActivity(MainUI.class) != null) {
                        PcToastUtil.Instance().showCustomLongToast(EmVodErrReason.getVodErrReason(TruetouchApplication.getContext(),resultType));
                    }

                    if(currMainView!=null && currMainView instanceof MainLive && (((MainLive)currMainView).isPullRefresh2RegisterVrs()|| ((MainLive)currMainView).isQueryingLiveList())) {
                        ((MainLive)currMainView).refreshView();
                    }
                    if(currMainView!=null && currMainView instanceof MainVod && (((MainVod)currMainView).isPullRefresh2RegisterVrs()|| ((MainVod)currMainView).isQueryingLiveList())) {
                        ((MainVod)currMainView).refreshView();
                    }
                }

                // Runs after either branch so the top disconnected banner reflects the state just
                // set.
                SlidingMenuManager.updateMainTopDisconnectdView();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public static void parseVrsRoomList(JSONObject jsonBodyObj){
        if(jsonBodyObj!=null) {
            List<TVodRoomState> vodRoomList = null;
            try {
                // Both AssParam and MainParam must be present as objects; if either is absent the
                // exception skips the append entirely.
                JSONObject assParamJsonObj = jsonBodyObj.getJSONObject("AssParam");
                // throws if MainParam is missing
                jsonBodyObj.getJSONObject("MainParam");

                String arrConfNameInfo = assParamJsonObj.getString("atRoomstate");
                if (arrConfNameInfo != null) {
                    // The anonymous TypeToken keeps the element type List<TVodRoomState>, which
                    // erasure would otherwise lose, so Gson builds TVodRoomState objects.
                    vodRoomList = new GsonBuilder().create().fromJson(arrConfNameInfo, new TypeToken<List<TVodRoomState>>(){}.getType());
                }

                // Appends without redrawing; the redraw waits for parseVrsRoomListFinish.
                SlidingMenuManager.appendLiveRooms(vodRoomList);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void parseVrsRoomListFinish(JSONObject jsonBodyObj){
        SlidingMenuManager.refreshLiveView();
    }

    /**
     * The body must be non-null, since only JSONException is caught. Both flags are written every
     * time, true or false, so a right granted earlier is cleared when the new basetype lacks it.
     */
    public static void parseRightMask(JSONObject jsonBodyObj){
        try {
            int resultType = jsonBodyObj.getInt("basetype");
            ClientAccountInformation clientInfo = new ClientAccountInformation();
            if(EmVodRightMask.isLiveRight(resultType)) {
                clientInfo.putRightMaskLive(true);
            }else {
                clientInfo.putRightMaskLive(false);
            }

            if(EmVodRightMask.isVodRight(resultType)) {
                clientInfo.putRightMaskVod(true);
            }else {
                clientInfo.putRightMaskVod(false);
            }

            SlidingMenuManager.updateMenuVrsVisible();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
