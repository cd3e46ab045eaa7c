/*
 * Live-stream playback screen. On creation it installs a bottom function fragment, checks that
 * LiveManager has a current room, then loads the stream description JSON in an AsyncTask and
 * stores the result in mLiveStream. While the screen is started, a Timer re-fetches the same JSON
 * every five seconds on a background thread. An empty reply ends the live session; a change in
 * stream count replaces mLiveStream and updates the fragment's dual-stream state on the UI thread.
 * Definition and source choices write the shared LiveManager fields and restart playback through
 * switchStream.
 */
package com.dallalix.truetouch.vrs.live.controller;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dallalix.kdv.mt.mtapi.bean.LiveStream;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.vconf.constant.EmConfModeLocal;
import com.dallalix.truetouch.vrs.controller.AbsVrsBaseUI;
import com.dallalix.truetouch.vrs.live.manager.LiveManager;
import com.dallalix.truetouch.vrs.widget.IjkVideoView;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播
 */
public class LiveVideoUI extends AbsVrsBaseUI implements View.OnClickListener {

    /**
     * Created by doSchedule and nulled by cancelShedulelTimer, so each onStart/onStop cycle runs
     * at most one polling timer.
     */
    private Timer mTimer;
    /**
     * Delay between the video becoming prepared and the dual-stream toast.
     */
    private final long SHOWDUAL_DELAY_MILLIS = 1 * 1000;
    /**
     * Used as both the first delay and the period of the polling task.
     */
    private final long GET_LIVE_JSON_MILLIS = 5 * 1000;

    /**
     * Volatile because the timer thread and the UI thread both read and replace it.
     */
    private volatile LiveStream mLiveStream;
    private LiveInitAsyncTaskLoader mAsyncTaskLoader;
    private LiveFunctionFragment mLiveBottomFunctionFragment;

    /**
     * Read by both the init task and the polling task; set in initComponentValue before the init
     * task starts.
     */
    private String jsonPah;
    /**
     * Set by updateLive when a second stream is reported, and consumed once in onVideoViewPreared.
     */
    private boolean isShowDualNotice;// stream从2到1 不在显示双流通知

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_video_content);

        mLiveBottomFunctionFragment = new LiveFunctionFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.bottomFunction_Frame, mLiveBottomFunctionFragment).commitAllowingStateLoss();

        initExtras();
        onViewCreated();
    }

    @Override
    public void initExtras() {
        super.initExtras();
        getExtra();
    }

    @Override
    public void findViews() {
        mVideoView = (IjkVideoView) findViewById(R.id.video_view);
        mLoadingBarLL = findViewById(R.id.loading_bar_ll);
        mLoadingBarText = ((TextView) findViewById(R.id.loading_info_txt));
    }

    @Override
    public void initComponentValue() {

        // Only a warning on mobile data; playback still proceeds.
        if (NetWorkUtils.isMobile(this)) {
            PcToastUtil.Instance().showWithBackGround(R.string.live_3GInfo_normal, R.drawable.vconf_share_common_background);
        }

        // Without a current room there is no JSON path to load, so the screen closes instead.
        if (LiveManager.mCurrVrsRoom == null) {
            PcToastUtil.Instance().showWithBackGround(R.string.live_exception_notice, R.drawable.vconf_share_common_background);
            onFinish();
        } else {
            jsonPah = LiveManager.getLiveStreamJsonPath();
            ((TextView) findViewById(R.id.live_title)).setText(LiveManager.mCurrVrsRoom.achRoomName);

            // The fetch runs off the UI thread; its result arrives in onPostExecute.
            mAsyncTaskLoader = new LiveInitAsyncTaskLoader();
            mAsyncTaskLoader.execute();
            PcLog.d("AbsVrsBaseUI", "onCreate ===>mAsyncTaskLoader.execute()");
        }
    }

    @Override
    public void registerListeners() {
        super.registerListeners();

        findViewById(R.id.live_frame).setOnClickListener(this);
        findViewById(R.id.refersh_img).setOnClickListener(this);

    }

    @Override
    public void onVideoViewPreared() {
        dismissDialogFragment("WaitingDialog");

        // The flag is cleared before the toast is posted, so one second-stream arrival gives one
        // notice.
        if (isShowDualNotice) {
            isShowDualNotice = false;
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    PcToastUtil.Instance().showWithBackGround(R.string.live_dual_coming_notice, R.drawable.vconf_share_common_background, Toast.LENGTH_LONG);
                }
            }, SHOWDUAL_DELAY_MILLIS);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        doSchedule();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // No break here: tapping live_frame falls through and toggles the function view, the same
        // as netErr.
        case R.id.live_frame:

        case R.id.netErr:
            toggleFunctionview();
            break;

        case R.id.refersh_img:
            startPlay();
            break;
        default:
            break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops polling while hidden; since mTimer becomes null, the next onStart builds a fresh
        // timer.
        cancelShedulelTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void updateTimeUI(String currentTime, String totalTIme) {
    }

    /**
     * Does nothing until the first stream description is loaded. Posts to the UI thread because
     * the timer task calls it from a background thread.
     */
    private void updateLive(final boolean isComing) {
        if (mLiveStream != null) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mLiveBottomFunctionFragment.updateViewDualComing(isComing);
                    if (isComing) {
                        isShowDualNotice = true;
                    } else {
                        isShowDualNotice = false;
                    }
                }
            });

        }
    }

    @Override
    public void playSelectedDef(EmConfModeLocal def) {
        // Definition changes apply only to the first stream and are ignored while the second is
        // playing. isPlayFirst forces the first call through even when def equals mCurrFirstDef.
        if (!LiveManager.mCurrSecStream && ((def != LiveManager.mCurrFirstDef) || isPlayFirst)) {
            LiveManager.mCurrFirstDef = def;
            switchStream();
        }
    }

    @Override
    public void playSelectedSrc(boolean isSecSrc) {
        // The second source is chosen only if the stream has one. For example, isSecSrc true
        // without a second stream gives secTemp false, so nothing switches if the first stream is
        // already current.
        boolean secTemp = hasSecStream() && isSecSrc;
        if ((secTemp != LiveManager.mCurrSecStream) || isPlayFirst) {
            LiveManager.mCurrSecStream = secTemp;
            switchStream();
        }

    }

    @Override
    public void switchStream() {

        // The position is read before release(false) tears down the stream that is playing.
        if (mVideoView.isPlaying()) {
            getCurrentPosition();
            mVideoView.release(false);
        }
        // The first start shows the loading text and later switches show the switch text; playback
        // begins 1000 ms later either way.
        if (isPlayFirst) {
            startSwapProgressBar(R.string.vrs_loading);
            isPlayFirst = false;
        } else {
            startSwapProgressBar(R.string.vrs_switch);
        }
        playVideoDelay(1000);
    }

    private void doSchedule() {

        if (mTimer == null) {

            mTimer = new Timer();
            TimerTask liveJsonTimerTask = new TimerTask() {

                @Override
                public void run() {

                    // A failed check skips only this run; the timer keeps firing.
                    if (!isAvailable() || !TerminalUtils.appIsForeground(getApplicationContext())) {

                        PcLog.d("AbsVrsBaseUI", "doSchedule network error!! return");
                        return;
                    }

                    // mLiveStream stays null until the init task succeeds, so no comparison
                    // happens before the first load.
                    if ((mVideoView == null) || (mLiveStream == null)) {
                        return;
                    }
                    String liveStreamJson;
                    try {
                        liveStreamJson = StringUtils.getJsonFromNet(jsonPah);
                    } catch (IOException e) {
                        PcLog.d("AbsVrsBaseUI", "doSchedule getJsonFromNet IOException  return jsonPah:" + jsonPah + "  " + e.getMessage() + "!! " + e.getStackTrace());
                        e.printStackTrace();
                        return;
                    }
                    PcLog.d("AbsVrsBaseUI", "doSchedule:jsonPah= " + jsonPah + "  \nliveStreamJson=" + liveStreamJson);
                    // An empty reply is treated as the live having ended. The toast and the quit
                    // are posted to mHandler because this runs on the timer thread.
                    if (StringUtils.isNull(liveStreamJson)) {
                        PcLog.d("AbsVrsBaseUI", "doSchedule live end!!");
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                PcToastUtil.Instance().showWithBackGround(R.string.live_end_msg, R.drawable.vconf_share_common_background);
                                LiveManager.doQuitLiveAction();
                            }
                        }, 200);

                    } else {
                        LiveStream newLiveStream = new LiveStream().fromJson(liveStreamJson);

                        if (newLiveStream != null) {

                            // Only streamNum is compared, and an equal count keeps the old object.
                            // Going from 1 to 2 marks a second stream as coming. Going from 2 to 1
                            // replaces the object, but only calls updateLive(false) if the second
                            // stream was selected.
                            if (newLiveStream.streamNum > mLiveStream.streamNum) {
                                mLiveStream = newLiveStream;
                                updateLive(true);

                            } else if (newLiveStream.streamNum < mLiveStream.streamNum) {
                                mLiveStream = newLiveStream;
                                if (LiveManager.mCurrSecStream) {
                                    updateLive(false);

                                }
                            }
                        }
                    }
                }
            };
            // First run after 5 s, then every 5 s on the timer's own thread.
            mTimer.schedule(liveJsonTimerTask, GET_LIVE_JSON_MILLIS, GET_LIVE_JSON_MILLIS);
        }
    }

    public LiveFunctionFragment getBottomFunctionFragment() {

        return mLiveBottomFunctionFragment;
    }

    @Override
    public void onBackPressed() {
        // back key is ignored on this screen
    }

    class LiveInitAsyncTaskLoader extends AsyncTask<String, String, LiveStream> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns null when the network is unavailable, the fetch throws, or the reply is empty;
         * onPostExecute treats every null as a failure.
         */
        @Override
        protected LiveStream doInBackground(String... params) {
            String liveStreamJson;
            // This local shadows the field. The field itself is assigned only in onPostExecute, on
            // the UI thread.
            LiveStream mLiveStream = null;
            if (NetWorkUtils.isAvailable(TruetouchApplication.getContext())) {
                try {
                    liveStreamJson = StringUtils.getJsonFromNet(jsonPah);
                    PcLog.d("AbsVrsBaseUI", "LiveInitAsyncTaskLoader:jsonPah= " + jsonPah + "  \nliveStreamJson= " + liveStreamJson);
                    if (!StringUtils.isNull(liveStreamJson)) {
                        mLiveStream = new LiveStream().fromJson(liveStreamJson);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            return mLiveStream;

        }

        @Override
        protected void onPostExecute(LiveStream result) {
            super.onPostExecute(result);

            // Without a stream description there is nothing to play, so the live session is quit
            // after a 200 ms delay.
            if (result == null) {
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        LiveManager.doQuitLiveAction();
                        PcToastUtil.Instance().showWithBackGround(R.string.live_exception_notice, R.drawable.vconf_share_common_background);

                    }
                }, 200);

            } else {
                mLiveStream = result;
                // The starting definition is taken from the first stream of the new description.
                LiveManager.mCurrFirstDef = mLiveStream.getFirstStreamDef();

                // Keeps any earlier source choice and only defaults to the first stream when none
                // is set yet.
                if (LiveManager.mCurrSecStream == null) {
                    LiveManager.mCurrSecStream = false;
                }
                // updateLive(true) sets isShowDualNotice, so the dual-stream toast follows once
                // the video is prepared.
                if (hasSecStream()) {
                    updateLive(true);
                } else {
                    updateLive(false);
                }
            }
        }

    }

    /**
     * Passes the current mLiveStream, which may still be null, to LiveManager.
     */
    public EmConfModeLocal currDef() {
        return LiveManager.getCurrDef(mLiveStream);
    }

    @Override
    protected String getCurrPlayingPath() {
        // Resolves the playing path from the latest polled description, so it changes after a
        // stream-count change.
        return LiveManager.getCurrPlayingPath(mLiveStream);
    }

    public String getStreamPath4Def(EmConfModeLocal def) {

        // Looks up the path for a given definition in the current description through LiveManager.
        return LiveManager.getStreamPath4Def(def, mLiveStream);
    }

    public void cancelShedulelTimer() {
        // Nulling the timer lets doSchedule create a new one on the next start.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public boolean hasSecStream() {

        // Reports false until the init task has produced a description.
        return mLiveStream == null ? false : mLiveStream.hasSecStream();
    }

}
