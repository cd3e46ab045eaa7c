/*
 * Shows the incoming-call answer screen: it fills in the caller alias and a network warning, plays
 * a receive ring and shows a local camera preview until the user accepts or refuses. Accept sets
 * send/receive resolutions and protocol from the minimum call rate, then sends the accept command
 * and switches the screen to a connecting state. Refuse sends the reject command and closes. The
 * orientation listener built in registerListeners must exist before onPostCreate enables it. The
 * preview is built in onStart and torn down in onStop, so it exists only while the screen is
 * visible.
 */
package com.dallalix.truetouch.vconf.controller;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.manager.ConfLibCtrl;
import com.dallalix.kdv.mt.mtapi.manager.MonitorLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.content.MtVConfInfo;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.vconf.constant.VconfSoundType;
import com.dallalix.truetouch.vconf.manager.VConferenceManager;
import com.dallalix.truetouch.vconf.modle.service.MediaPlayerVconfSound;
import com.dallalix.truetouch.vconf.ui.video.MyFacingView;
import com.pc.app.view.ioc.IocView;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.ime.ImeUtil;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;

public class VConfAVResponseUIH323 extends TTActivity implements View.OnClickListener {

    // view
    @IocView(id = R.id.peer_alias)
    private TextView mPeerAliasTextView;

    /**
     * Hidden at first and shown only after the call is accepted.
     */
    @IocView(id = R.id.joinVConf_waitingText)
    private TextView mConnTextView;

    @IocView(id = R.id.flow_remind)
    private TextView mFlowTextView;

    // 摄像机预览
    private MyFacingView myFaceSV;
    // 屏幕方向监听变量
    private OrientationEventListener mScreenOrientationEventListener;
    // 手机旋转角度
    private int angle;
    /**
     * Last rotation applied to the camera preview, so the preview is re-oriented only when the
     * angle really changes.
     */
    private int angleOld;
//---------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avresponse_h323);
        initExtras();
        onViewCreated();
        registerReceivers();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Disabled again in onDestroy.
        mScreenOrientationEventListener.enable();
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
        // Shows the first alias entry of the current call link state.
        mPeerAliasTextView.setText(VConferenceManager.currTMtCallLinkSate.tPeerAlias.arrAlias.get(0).achAlias);
        mConnTextView.setVisibility(View.GONE);

        // On WiFi no warning is shown; on 2G the text says joining is not possible; on any other
        // network the flow reminder is shown.
        if (NetWorkUtils.isWiFi(this)) {
            mFlowTextView.setVisibility(View.GONE);
        } else if (NetWorkUtils.is2G(this)) {
            mFlowTextView.setVisibility(View.VISIBLE);
            mFlowTextView.setText(R.string.vconf_2g_unable_tel_join);
        } else {
            mFlowTextView.setVisibility(View.VISIBLE);
            mFlowTextView.setText(R.string.vconf_flow_remind);
        }

        // Resets the stored conference info before the call: start times zero, and both
        // point-to-point mute and quiet off.
        MtVConfInfo mtVConfInfo = new MtVConfInfo();
        mtVConfInfo.putVConfStartTime(0);
        mtVConfInfo.putVConfStartLocalTime(0);
        // 非音频码率时，点对点视频默认显示小图像窗口
        if (!VConferenceManager.isAudioCallRate(VConferenceManager.getMinCallRate())) {
            if (VConferenceManager.isP2PVConf()) {
                mtVConfInfo.putOpenPipFrameState(true);
            } else {
                mtVConfInfo.putOpenPipFrameState(false);
            }
        }
        mtVConfInfo.putMtMuteP2p(false);
        mtVConfInfo.putMtQuietP2P(false);
        startVConfAudio();
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        findViewById(R.id.response_btn).setOnClickListener(this);
        findViewById(R.id.refuse_response_btn).setOnClickListener(this);
        mScreenOrientationEventListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int rotation) {
                // The rotation argument is ignored; the angle comes from TerminalUtils, and since
                // sensor callbacks arrive often, only a changed angle adjusts the camera.
                angle = TerminalUtils.getRotationAngle(VConfAVResponseUIH323.this);
                if (angle != angleOld) {
                    myFaceSV.adjustCameraDisplayOrientation();
                    angleOld = angle;
                }
            }
        };
    }

    // ---------------------------------------
    private boolean mClickResponse;

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilt on every start because onStop removes the preview view.
        initFacingPreviewSurfaceView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.response_btn:
            // Either button stops the ring first.
            stopVConfAudio();
            // Accept proceeds only while a call link state exists and is still incoming; otherwise
            // a short toast names the call as audio or video and the screen closes.
            if (VConferenceManager.currTMtCallLinkSate != null && VConferenceManager.currTMtCallLinkSate.isCallIncoming()) {

                // 设置分辨率和协议
                int minBandRate = VConferenceManager.getMinCallRate();
                // Send and receive resolutions both follow the lowest call rate, e.g. an audio
                // rate and a video rate each pick their own pair.
                MonitorLibCtrl.setCallCapPlusCmd(VConferenceManager.getSendResolutionByCallRate(minBandRate),
                        VConferenceManager.getRecResolutionByCallRate(minBandRate),
                        VConferenceManager.getConfProtocolOrigin());
                // Marks the call as accepted so a later refuse tap no longer rejects it.
                mClickResponse = true;
                mFlowTextView.setVisibility(View.GONE);
                mConnTextView.setVisibility(View.VISIBLE);
                findViewById(R.id.bottom_layout).setVisibility(View.GONE);

                // Sent after the screen shows the connecting text and hides the buttons.
                ConfLibCtrl.confAcceptCmd();
            } else {
                if (VConferenceManager.currTMtCallLinkSate != null && VConferenceManager.currTMtCallLinkSate.isAudio()) {
                    PcToastUtil.Instance().showCustomShortToast(R.string.vconf_avresponse_audio);
                } else {
                    PcToastUtil.Instance().showCustomShortToast(R.string.vconf_avresponse_video);
                }
                this.finish();
            }
            // Hidden in both branches, so accept cannot be sent twice.
            findViewById(R.id.response_btn).setVisibility(View.GONE);
            break;
        case R.id.refuse_response_btn:
            stopVConfAudio();
            // After accepting, refuse only stops the ring and neither rejects the call nor closes
            // the screen.
            if (!mClickResponse) {
                ConfLibCtrl.confRejectConfCmd();
                this.finish();
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        // When the app is in the background, a notification keeps the pending call visible.
        if (!TerminalUtils.appIsForeground(getApplicationContext())) {// 应用处理后台状态，显示通知栏
            TTNotificationsManager.notificationVideoAndAudio(this, getString(R.string.vconf_response),
                    getString(R.string.vconf_response), EmNotifyType.vconfResponse);
        }
        // The camera is released before its view is detached.
        releasMyFacingSV();
        removeFacingView();
        super.onStop();
    }

    public void releasMyFacingSV() {
        if (myFaceSV != null) {
            myFaceSV.removeCallback();
            myFaceSV.releaseCameraDevice();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImeUtil.hideIme(this);
        // Calling this after the ring was stopped does nothing, since stopVConfAudio clears the
        // field.
        stopVConfAudio();
        mScreenOrientationEventListener.disable();
    }

    // -----------------------------------------------------
    private MediaPlayerVconfSound mMediaPlayerVconfSound;

    /**
     * The null check keeps at most one player, so a repeated start does not layer rings.
     */
    private void startVConfAudio() {
        if (mMediaPlayerVconfSound == null) {
            mMediaPlayerVconfSound = new MediaPlayerVconfSound();
            mMediaPlayerVconfSound.startVConfAudio(getApplicationContext(), VconfSoundType.TYPE_RECEIVE);
        }
    }

    private void stopVConfAudio() {
        if (mMediaPlayerVconfSound != null) {
            mMediaPlayerVconfSound.stopVConfAudio();
            // Cleared so that a later start can create a new player.
            mMediaPlayerVconfSound = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored so the user must accept or refuse.
        return; // 返回键取消
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On versions before Honeycomb, a press outside the window is consumed instead of passed
        // on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) { // 低版本系统上拦截窗口外的按下事件
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (isOutOfBounds(this, event)) {
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    // 初始化本地摄像头预览
    private void initFacingPreviewSurfaceView() {
        FrameLayout preFacingView = (FrameLayout) findViewById(R.id.myFace_sv);
        if (preFacingView != null) {
            // Clears any earlier preview so only one MyFacingView is ever attached.
            preFacingView.removeAllViews();
            myFaceSV = new MyFacingView(this);
            preFacingView.addView(myFaceSV);
            preFacingView.setFocusable(false);
            preFacingView.setFocusableInTouchMode(false);
        }
    }

    public void removeFacingView() {
        FrameLayout preFacingView = (FrameLayout) findViewById(R.id.myFace_sv);
        if (preFacingView != null) {
            preFacingView.removeAllViews();
        }
    }

    /**
     * Event coordinates are measured against the decor view, with the window touch slop as a
     * margin; e.g. with slop 8 and width 720, x 725 is inside and x 730 is outside.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
