/*
 * Keeps the on-demand program being played in static fields and decides how a request to play one
 * is handled. openVod checks, in order: a 2G network, a repeat of the same program, a running
 * conference, a running live session and a running on-demand session. The last three show a bottom
 * confirm dialog whose OK handler ends the other activity and then calls openVodVideoUI, which
 * stores the program and starts VodVideoUI. Stream URLs are built by joining the VRS server HTTP
 * address with relative paths taken from the program info or a VodStream, choosing the first or
 * secondary stream by mCurrSecStream. doQuitVodAction finishes the UI, cancels the notification
 * and clears the shared state through cleanVod.
 */
package com.dallalix.truetouch.vrs.vod.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dallalix.kdv.mt.mtapi.bean.TVodPrgBaseInfo;
import com.dallalix.kdv.mt.mtapi.bean.VodStream;
import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.login.model.vrs.VrsStateMannager;
import com.dallalix.truetouch.main.SlidingMenuManager;
import com.dallalix.truetouch.main.controller.MainLive;
import com.dallalix.truetouch.main.controller.MainVod;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.vconf.constant.EmConfModeLocal;
import com.dallalix.truetouch.vconf.constant.EmMtCallDisReason;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vrs.live.manager.LiveManager;
import com.dallalix.truetouch.vrs.vod.controller.VodVideoUI;
import com.pc.app.base.PcActivity;
import com.pc.app.dialog.modle.PcEmDialogType;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.ActivityUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Vod管理类
 */
public class VodManager {
    public static final String TAG = "VOD_M";
    /**
     * Program currently chosen for playback; non-null means isVoding is true. In this class it is
     * set only by openVodVideoUI and cleared only by cleanVod.
     */
    public static TVodPrgBaseInfo mTVodPrgBaseInfo;
    /** 点播当前首路流质量 */
    public static EmConfModeLocal mCurrFirstDef;
    /** 是否是辅流平面的音视频 */
    public static Boolean mCurrSecStream;

    /**
     * Resets all three static fields, so isVoding turns false and the next path lookup defaults
     * the stream choice back to the first stream.
     */
    public static void cleanVod() {
        mTVodPrgBaseInfo = null;
        mCurrFirstDef = null;
        mCurrSecStream = null;
    }

    public static boolean isVoding(){
        return mTVodPrgBaseInfo != null;
    }

    /**
     *当前是否处于点播UI 判断依据是当前Activity栈中是否有该UI
     */
    public static boolean isVodUIExist(){
        // Looks for a live VodVideoUI instance through AppGlobal instead of checking
        // mTVodPrgBaseInfo, so the two checks can disagree, for example between openVodVideoUI
        // storing the program and the activity actually starting.
        return AppGlobal.getActivity(VodVideoUI.class) != null;
    }

    /**
     * 流信息地址
     */
    public static String getVodStreamJsonPath(){
        // Returns null when no program is active or its stream JSON path is empty; otherwise the
        // server address S and relative path P are concatenated as S+P with no separator added.
        return mTVodPrgBaseInfo == null || StringUtils.isNull(mTVodPrgBaseInfo.achStreamJsonPath) ? null :
                VrsStateMannager.instance().getVrsServerHttpAdd() + mTVodPrgBaseInfo.achStreamJsonPath;
    }

    /**
     * Returns null for a null stream instead of calling into it, so callers need not check the
     * stream first.
     */
    public static EmConfModeLocal getSecStreamDef(VodStream mVodStream){
        return mVodStream == null ? null : mVodStream.getSecStreamDef();
    }

    public static EmConfModeLocal getCurrDef(VodStream mVodStream){
        // Uses the secondary stream's quality only when the secondary stream is selected and that
        // quality is known; otherwise it falls back to the stored first-stream quality, which may
        // itself be null.
        return  mCurrSecStream == true && getSecStreamDef(mVodStream) != null ?
                getSecStreamDef(mVodStream) : mCurrFirstDef;
    }

    /**
     * 根据码流质量和当前切换的首路双流得出路径
     */
    public static String getStreamPath4Def(EmConfModeLocal def, boolean isSecStream, VodStream mVodStream){
        // Both values stay null unless a stream is given and it has a path for the requested
        // quality and stream plane, so callers must handle a null URL.
        String relativePath = null;
        String addr = null;
        if(mVodStream != null) {
            // A null quality falls back to EmConfModeLocal.DEF, and the enum's ordinal is the
            // index passed to getStreamPath, so reordering EmConfModeLocal changes which path is
            // picked.
            relativePath = mVodStream.getStreamPath((def == null
                    ? EmConfModeLocal.DEF : def).ordinal(), isSecStream);
        }
        if(relativePath != null){
            addr = VrsStateMannager.instance().getVrsServerHttpAdd() + relativePath;
        }
        return addr;
    }

    public static String getStreamPath4Def(EmConfModeLocal def, VodStream mVodStream){
        // Lazily defaults the choice to the first stream by writing the shared field, so later
        // getCurrDef calls also see false rather than null.
        if(mCurrSecStream == null){
            mCurrSecStream = false;
        }
        return getStreamPath4Def(def, mCurrSecStream, mVodStream);
    }

    public static String getCurrPlayingPath(VodStream mVodStream){
        if(mCurrSecStream == null){
            mCurrSecStream = false;
        }
        // The secondary plane plays at the secondary stream's own quality and the first plane at
        // mCurrFirstDef; either one being null ends up as DEF inside getStreamPath4Def.
        return mCurrSecStream == true ?
                getStreamPath4Def(getSecStreamDef(mVodStream), mVodStream) : getStreamPath4Def(mCurrFirstDef, mVodStream);
    }

    /**
     * Branch order matters: the 2G check blocks everything, and the same-program check comes
     * before the conference, live and vod checks, so reopening the current program never asks to
     * end it. A null info does nothing.
     */
    public static void openVod(FragmentTransaction transaction, final TVodPrgBaseInfo info){
        if(info != null) {
            final PcActivity currActivity = (PcActivity) AppGlobal.getCurrPActivity();

            if (NetWorkUtils.is2G(currActivity)) {
                PcToastUtil.Instance().showCustomShortToast(R.string.vod_2g_unable);
            } else if(isVoding() && mTVodPrgBaseInfo.equals(info)){
                // Same program: no confirmation is shown, and the stream JSON is revalidated
                // before the UI is shown again.
                ReOpenVodVideoUI(currActivity, info);
            } else if (VConferenceManager.isCSVConf()) {
                pupEndConf2VodDialog(transaction, info);
            } else if (LiveManager.isLiving()) {
                pupEndLive2VodDialog(transaction, info);
            } else if (isVoding()) {
                pupEndVod2VodDialog(transaction, info);
            } else {
                openVodVideoUI(currActivity, info);
            }
        }
    }

    public static void pupEndConf2VodDialog(FragmentTransaction transaction, final TVodPrgBaseInfo info) {
        final PcActivity currActivity =  (PcActivity) AppGlobal.getCurrPActivity();
        // The dialog is attached to the MainVod view when it exists, else to the current activity;
        // the same view's fragment manager supplies the transaction for the follow-up waiting
        // dialog.
        final MainVod mainVodView = SlidingMenuManager.getMainVod(true);

        //结束会议确认框
        PcEmDialogType[] types = {PcEmDialogType.normal, PcEmDialogType.cancel};
        View.OnClickListener liOK = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog is closed before hanging up, so only the waiting dialog
                // remains on screen.
                if(currActivity != null) {
                    currActivity.closeCurrDialogFragment();
                }

                // Stays null when there is no MainVod view, in which case the waiting dialog is
                // built with a null transaction.
                FragmentTransaction transactionWaiting = null;
                if(mainVodView != null){
                    transactionWaiting = mainVodView.getFragmentManager().beginTransaction();
                }

                /*挂断会议*/
                VConferenceManager.mIsQuitAction = true;
                // The result of this command is not checked here; pupWaitingJoinConfDialog polls
                // isCSVConf afterwards to see when the conference has ended.
                ConfLibCtrl.confHangupConfCmd(EmMtCallDisReason.emDisconnect_Normal);

                /*显示等待进入Vod会议的等待对话框*/
                pupWaitingJoinConfDialog(transactionWaiting, info);
            }
        };

        View.OnClickListener liCancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currActivity != null) {
                    currActivity.closeCurrDialogFragment();
                }
            }
        };
        // Order pairs with R.array.ok_and_cancel and the types array: index 0 is OK and index 1 is
        // cancel.
        View.OnClickListener[] liOkAndCancel = {liOK, liCancel};

        String title = TruetouchApplication.getApplication().getString(R.string.end_vcong_join_vod_title);
        String subTitle = TruetouchApplication.getApplication().getString(R.string.end_vcong_join_vod_subtitle);

        // The same "EndConfDialog" tag is used when registering the fragment with its host below.
        final DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(transaction, "EndConfDialog",
                liOkAndCancel, null, R.array.ok_and_cancel, null, types, title, subTitle);

        if(mainVodView != null){
            mainVodView.setDialogFragment(df, "EndConfDialog", true);
        }else if(currActivity != null){
            currActivity.setDialogFragment(df, "EndConfDialog", true);
        }
    }

    public static void pupWaitingJoinConfDialog(FragmentTransaction transaction, final TVodPrgBaseInfo info){
        final PcActivity currActivity =  (PcActivity) AppGlobal.getCurrPActivity();
        final MainVod mainVoidView = SlidingMenuManager.getMainVod(true);

        //显示等待对话框
        final ExecutorService service = Executors.newFixedThreadPool(1);
        // Cancelling the waiting dialog calls shutdownNow, which interrupts the worker thread; an
        // interrupt during the 3 s sleep returns before the UI is opened, while the polling loop
        // before it does not check for interruption.
        final DialogFragment waitingDialog = PcDialogFragmentUtilV4.progressInfoDialog(transaction, "WaitingJoinVodDialog",
                true, true, "", false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (service != null) {
                    service.shutdownNow();
                }
            }
        });

        if(mainVoidView != null){
            mainVoidView.setDialogFragment(waitingDialog, "WaitingJoinVodDialog", true);
        }else if(currActivity != null){
            currActivity.setDialogFragment(waitingDialog, "WaitingJoinVodDialog", true);
        }

        /*检查是否挂断会议成功， 超过一段时间后（无论是否挂断，关闭等待对话，然后进入UI）*/
        service.execute(new Runnable() {
            @Override
            public void run() {
                // Timeline: poll isCSVConf until it turns false or 5000 ms pass, then always sleep
                // 3000 ms, so the dialog stays up between about 3 and 8 seconds; e.g. a hangup
                // seen after 1.2 s closes it at about 4.2 s.
                long startTime = System.currentTimeMillis();
                long currTime = 0L;
                /*验证挂断时间是否过长*/
                try {
                    while (VConferenceManager.isCSVConf()) {
                        currTime = System.currentTimeMillis();
                        /**等待5s挂断*/
                        if (currTime - startTime >= 5000L) {
                            break;
                        }
                    }
                }catch(Exception e){

                }

                /**再等待3s避免会议已经挂断，仍然显示等待的Dialog*/
                try {
                    Thread.sleep(3000L);
                }catch(InterruptedException e){
                    return;
                }

                /*关闭等待的Dialog*/
                if(mainVoidView != null){
                    mainVoidView.closeCurrDialogFragment();
                }else if(currActivity != null){
                    currActivity.closeCurrDialogFragment();
                }

                /*显示VodUI*/
                if(!VConferenceManager.isCSVConf()){
                    // If the conference is still up after the wait, the dialog just closes and no
                    // VOD UI is opened.
                    VodManager.openVodVideoUI(currActivity, info);
                }
            }
        });

        // shutdown only refuses new tasks; the already submitted wait keeps running, and the
        // pool's single thread ends once it finishes.
        service.shutdown();
    }

    public static void pupEndLive2VodDialog(FragmentTransaction transaction, final TVodPrgBaseInfo info) {
        final PcActivity currActivity = (PcActivity) AppGlobal.getCurrPActivity();
        // The live-to-vod dialog is hosted by MainLive when it exists, else by the current
        // activity.
        final MainLive mainLiveView = SlidingMenuManager.getMainLive(true);

        //结束直播确认框
        PcEmDialogType[] types = {PcEmDialogType.normal, PcEmDialogType.cancel};
        View.OnClickListener liOK = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currActivity != null) {
                    currActivity.closeCurrDialogFragment();
                }
                // Live is quit and the VOD UI opened immediately, with no waiting step as in the
                // conference path.
                LiveManager.doQuitLiveAction();
                VodManager.openVodVideoUI(currActivity, info);
            }
        };

        View.OnClickListener liCancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currActivity != null) {
                    currActivity.closeCurrDialogFragment();
                }
            }
        };
        View.OnClickListener[] liOkAndCancel = {liOK, liCancel};

        String title = TruetouchApplication.getApplication().getString(R.string.end_live_join_vod_title);
        String subTitle = TruetouchApplication.getApplication().getString(R.string.end_live_join_vod_subtitle);

        final DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(transaction, "EndLiveDialog",
                liOkAndCancel, null, R.array.ok_and_cancel, null, types, title, subTitle);

        if (mainLiveView != null) {
            mainLiveView.setDialogFragment(df, "EndLiveDialog", true);
        } else if (currActivity != null) {
            currActivity.setDialogFragment(df, "EndLiveDialog", true);
        }
    }

    public static void pupEndVod2VodDialog(FragmentTransaction transaction, final TVodPrgBaseInfo info) {
        final PcActivity currActivity = (PcActivity) AppGlobal.getCurrPActivity();
        // This dialog is also hosted by MainLive and registered under the "EndLiveDialog" tag, the
        // same as the live-to-vod dialog.
        final MainLive mainLiveView = SlidingMenuManager.getMainLive(true);

        //结束点播确认框
        PcEmDialogType[] types = {PcEmDialogType.normal, PcEmDialogType.cancel};
        View.OnClickListener liOK = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currActivity != null) {
                    currActivity.closeCurrDialogFragment();
                }
                // doQuitVodAction clears mTVodPrgBaseInfo, and openVodVideoUI then sets the new
                // program; reversing these two calls would leave no program stored.
                VodManager.doQuitVodAction();
                VodManager.openVodVideoUI(currActivity, info);
            }
        };

        View.OnClickListener liCancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currActivity != null) {
                    currActivity.closeCurrDialogFragment();
                }
            }
        };
        View.OnClickListener[] liOkAndCancel = {liOK, liCancel};

        String title = TruetouchApplication.getApplication().getString(R.string.end_vod_join_vod_title);
        String subTitle = TruetouchApplication.getApplication().getString(R.string.end_vod_join_vod_subtitle);

        final DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(transaction, "EndLiveDialog",
                liOkAndCancel, null, R.array.ok_and_cancel, null, types, title, subTitle);

        if (mainLiveView != null) {
            mainLiveView.setDialogFragment(df, "EndLiveDialog", true);
        } else if (currActivity != null) {
            currActivity.setDialogFragment(df, "EndLiveDialog", true);
        }
    }

    /**
     * 打开点播UI
     */
    public static void openVodVideoUI(Activity activity, TVodPrgBaseInfo info){
        // Stores the program before starting the activity, so getVodStreamJsonPath and isVoding
        // already reflect it when VodVideoUI opens.
        mTVodPrgBaseInfo = info;
        ActivityUtils.openActivity(activity, VodVideoUI.class);
    }

    /**
     * 校验流信息后重新显示点播UI
     */
    public static void ReOpenVodVideoUI(final Activity activity, final TVodPrgBaseInfo info){
        // Fetches the stream JSON on a new background thread because it is a network call. Success
        // is judged only by a non-null response, and any failure shows the exception notice and
        // fully quits the session.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(info == null){
                    PcToastUtil.Instance().showWithBackGround(R.string.vod_exception_notice, R.drawable.vconf_share_common_background);
                    doQuitVodAction();
                }else {
                    // The path comes from the stored program rather than from info; openVod only
                    // reaches here when the two are equal.
                    String jsonPah = getVodStreamJsonPath();
                    String vodStreamJson = null;
                    try {
                        vodStreamJson = StringUtils.getJsonFromNet(jsonPah);
                    } catch (IOException e) {
                        e.printStackTrace();
                        PcToastUtil.Instance().showWithBackGround(R.string.vod_exception_notice, R.drawable.vconf_share_common_background);
                        doQuitVodAction();
                        return;
                    }
                    if (vodStreamJson != null) {
                        openVodVideoUI(activity, info);
                    } else {
                        PcToastUtil.Instance().showWithBackGround(R.string.vod_exception_notice, R.drawable.vconf_share_common_background);
                        doQuitVodAction();
                    }
                }
            }
        }).start();
    }

    /**
     * 已废弃
     */
    @Deprecated
    public static void pupEndCall2VodDialog(final TVodPrgBaseInfo info) {
        final PcActivity currActivity =  (PcActivity) AppGlobal.getCurrPActivity();
        // Unlike the other dialogs, this one builds its own transaction from the current activity
        // instead of taking one from the caller.
        FragmentTransaction transaction = currActivity.getSupportFragmentManager().beginTransaction();
        final MainVod mainVodView = SlidingMenuManager.getMainVod(true);

        PcEmDialogType[] types = {PcEmDialogType.normal, PcEmDialogType.cancel};
        View.OnClickListener liOK = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currActivity != null) {
                    currActivity.closeCurrDialogFragment();
                }

                // OK here ends nothing itself; it only revalidates and reopens the given program.
                ReOpenVodVideoUI(currActivity, info);
            }
        };

        View.OnClickListener liCancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currActivity != null) {
                    currActivity.closeCurrDialogFragment();
                }
            }
        };
        View.OnClickListener[] liOkAndCancel = {liOK, liCancel};

        String title = TruetouchApplication.getApplication().getString(R.string.end_call2vod_title);
        String subTitle = TruetouchApplication.getApplication().getString(R.string.end_call2vod_subtitle);

        final DialogFragment df = PcDialogFragmentUtilV4.bottomPopupDialogExtras(transaction, "EndCall2VodDialog",
                liOkAndCancel, null, R.array.ok_and_cancel, null, types, title, subTitle);

        if(mainVodView != null){
            mainVodView.setDialogFragment(df, "EndCall2VodDialog", true);
        }else if(currActivity != null){
            currActivity.setDialogFragment(df, "EndCall2VodDialog", true);
        }
    }

    /**
     * 关闭UI操作
     */
    public static void doQuitVodAction(){
        // The UI is finished, the vconfVod notification cancelled and the state cleared even when
        // no VodVideoUI is open, so this can be called when nothing is playing.
        VodVideoUI vodUI = (VodVideoUI) AppGlobal.getActivity(VodVideoUI.class);
        if(vodUI != null){
            vodUI.finish();
        }

        TTNotificationsManager.cancelNotification(TruetouchApplication.getContext(), "", EmNotifyType.vconfVod.type);
        cleanVod();
        TruetouchApplication.getApplication().stopReturnVconfService();
    }

}
