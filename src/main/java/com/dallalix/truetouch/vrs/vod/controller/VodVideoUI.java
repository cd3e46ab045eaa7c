/*
 * Plays a video-on-demand program in an activity and handles the user's playback controls. It
 * reads the program info that VodManager holds in static fields, restores the last playback
 * position from HistoryVodRecordDao, and fetches the stream description JSON on a background task.
 * When that task succeeds, it fills mVodStream and tells the bottom VodFunctionFragment about the
 * stream. Clicks and callbacks then switch between main and secondary sources and between
 * definitions, using VodManager's static fields and inherited flags such as isPlayFirst and
 * isPlay. onPause writes the current position back to the history record.
 */
package com.dallalix.truetouch.vrs.vod.controller;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.bean.VodStream;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.vconf.constant.EmConfModeLocal;
import com.dallalix.truetouch.vrs.bean.HistoryVodRecord;
import com.dallalix.truetouch.vrs.controller.AbsVrsBaseUI;
import com.dallalix.truetouch.vrs.dao.HistoryVodRecordDao;
import com.dallalix.truetouch.vrs.vod.manager.VodManager;
import com.dallalix.truetouch.vrs.widget.IjkVideoView;
import com.pc.app.dialog.OnOkListener;
import com.pc.utils.StringUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.file.FileUtil;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.time.TimeUtils;
import com.pc.utils.toast.PcToastUtil;

import java.io.IOException;

/**
 * 点播播放界面,播放交互
 */
public class VodVideoUI extends AbsVrsBaseUI implements View.OnClickListener {

    /**
     * Created and executed once in initComponentValue; its result fills mVodStream.
     */
    private VodInitAsyncTaskLoader mAsyncTaskLoader;
    private VodFunctionFragment mVodBottomFunctionFragment;
    /**
     * Stays null until the loader succeeds, and hasSecStream and updateVod treat null as no
     * stream. initVodParams dereferences it without a check.
     */
    private VodStream mVodStream;
    /**
     * Read on the UI thread before the loader starts, then used by doInBackground as the address
     * of the stream JSON.
     */
    private String jsonPah;
    private View mVodDetails;
    /**
     * True while the details panel is slid in; onClickVodFrame checks it to choose between closing
     * the panel and toggling the function view.
     */
    private boolean isShowDetailsLayout;
    //记录播放进度
    private HistoryVodRecord mRecord;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vod_video_content);

        // The field is set at once even though commitAllowingStateLoss applies the transaction
        // later, so later calls such as updateVod always have a fragment object.
        mVodBottomFunctionFragment = new VodFunctionFragment();
        getSupportFragmentManager().beginTransaction().replace(
                R.id.bottomFunction_Frame, mVodBottomFunctionFragment)
                .commitAllowingStateLoss();
        initExtras();
        onViewCreated();

    }


    @Override
    public void initExtras() {
        super.initExtras();
        getExtra();
    }

    // ------------------------view basic-----------------------------//

    @Override
    public void findViews() {
        mVideoView = ((IjkVideoView) findViewById(R.id.video_view));
        mLoadingBarLL = findViewById(R.id.loading_bar_ll);
        mLoadingBarText = ((TextView) findViewById(R.id.loading_info_txt));
        mVodDetails = findViewById(R.id.vod_details_sv);
    }

    @Override
    public void initComponentValue() {

        // On a mobile network this only shows a notice; playback still goes ahead.
        if (NetWorkUtils.isMobile(this)) {
            PcToastUtil.Instance().showWithBackGround(
                    R.string.vod_3GInfo_normal,
                    R.drawable.vconf_share_common_background);

        }

        // Without program info there is nothing to play, so the screen shows a notice and finishes
        // without starting the loader.
        if (VodManager.mTVodPrgBaseInfo == null) {
            PcToastUtil.Instance().showWithBackGround(R.string.vod_exception_notice,R.drawable.vconf_share_common_background);
            onFinish();
        } else {
            // mCurrSecStream can be null, so it is given a default here. Otherwise the unboxing in
            // playSelectedDef (!VodManager.mCurrSecStream) would throw.
            if (VodManager.mCurrSecStream == null) {
                VodManager.mCurrSecStream = false;
            }

            //标题
            ((TextView) findViewById(R.id.vod_title)).setText(VodManager.mTVodPrgBaseInfo.achPrgAlias);
            // The record is looked up by the program id as a string. Stored positions are in
            // seconds, so a saved 95 becomes setCurrentPosition(95000). A record at 100 percent
            // starts again from 0.
            mRecord = new HistoryVodRecordDao().queryByPrgId(String.valueOf(VodManager.mTVodPrgBaseInfo.dwPrgId));
            if(mRecord == null){
                //没有播放过
                mRecord = new HistoryVodRecord();
                mRecord.setDwPrgId(VodManager.mTVodPrgBaseInfo.dwPrgId);
                mRecord.setDwPrgAllDuration(VodManager.mTVodPrgBaseInfo.dwPrgAllDuration);
            }else{
                //已经播放
                if(100 == mRecord.getPlayedPercent()){
                    //已经全部播放完成，不设置起始位置
                    setCurrentPosition(0);
                }else {
                    //设置了起始位置，从上次结束的位置开始播放
                    setCurrentPosition(mRecord.getCurrPositon()*1000);
                }

            }
            // Captured before execute() so the background thread only reads a value that is
            // already set.
            jsonPah = VodManager.getVodStreamJsonPath();
            initDetailsValues();
            mAsyncTaskLoader = new VodInitAsyncTaskLoader();
            mAsyncTaskLoader.execute();

        }

    }

    /**
     * Fills the details panel only when program info exists. dwCreateTime is in seconds and is
     * multiplied by 1000L, so the product is a long and cannot overflow int.
     */
    private void initDetailsValues() {
        if(VodManager.mTVodPrgBaseInfo != null) {
            ((TextView) findViewById(R.id.vod_details_vodname)).setText(VodManager.mTVodPrgBaseInfo.achPrgAlias);
            ((TextView) findViewById(R.id.vod_details_createtime)).setText(TimeUtils.longTime2StringTime(VodManager.mTVodPrgBaseInfo.dwCreateTime * 1000L, "yyyy/MM/dd  HH:mm"));
            ((TextView) findViewById(R.id.vod_details_size)).setText(FileUtil.formetFileSize(VodManager.mTVodPrgBaseInfo.dwPrgAllSize));
            ((TextView) findViewById(R.id.vod_details_describe)).setText(VodManager.mTVodPrgBaseInfo.achPrgDesc);
        }
        // Posted so the panel has been laid out and getWidth is non-zero. Shifting it right by its
        // own width moves it off screen, which is its hidden state.
        mVodDetails.post(new Runnable() {
            @Override
            public void run() {
                mVodDetails.setTranslationX(mVodDetails.getWidth());
                isShowDetailsLayout = false;
            }
        });
    }


    // --------------------------- view listener------------------------------------//

    @Override
    public void registerListeners() {
        super.registerListeners();
        findViewById(R.id.vod_frame).setOnClickListener(this);
        findViewById(R.id.vod_quit).setOnClickListener(this);
        findViewById(R.id.vod_datails).setOnClickListener(this);
        findViewById(R.id.refersh_img).setOnClickListener(this);
        findViewById(R.id.replay_img).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // ---------------------process data--------------------------------//

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.netErr://暂时和vod_frame是一样的功能
            case R.id.vod_frame:
                onClickVodFrame();
                break;
            case R.id.refersh_img:
                // Refresh sets state 331, restarts playback and then syncs the pause/play icon
                // with the player.
                changeState(331);
                startPlay();
                updatePausePlayImage();
                break;
            case R.id.replay_img:
                // Replay hides the replay overlay and resets to the start with the first
                // definition. It then reports the main source (false) to the fragment.
                findViewById(R.id.replay_rl).setVisibility(View.GONE);
                initVodParams();
                changeState(330);
                updateVod(false);
                break;
            case R.id.vod_quit:
                pupConfirmExitDialog();
                break;
            case R.id.vod_datails:
                onDetailsLayoutVisibilityChange(true);
                hideFunctionview();
                break;
        }
    }

    @Override
    protected void onPause() {
        // mRecord is null when program info was missing. The position is saved in whole seconds
        // before super.onPause; for example, 95800 ms becomes 95.
        if (mRecord != null) {
            mRecord.setCurrPositon(getCurrentPosition()/ 1000);
            PcLog.i("AbsVrsBaseUI","onPause getCurrentPosition(): "+getCurrentPosition() + "  "+ mRecord.getCurrPositon()+ " " + mRecord.getPlayedPercent()+"  getDwPrgId:"+ mRecord.getDwPrgId());
            HistoryVodRecordDao dao = new HistoryVodRecordDao();
            dao.updateOrSaveData(mRecord);
        }


        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * ******************************************************************************
     * 中间部分点击显示或隐藏功能界面
     */
    private void onClickVodFrame() {
        // A tap on the frame first closes an open details panel; only when the panel is closed
        // does it toggle the function view.
        if (isShowDetailsLayout) {
            onDetailsLayoutVisibilityChange(false);
        } else {
            toggleFunctionview();

        }
    }

    /**
     * Translation 0 shows the panel and its width hides it. The flag changes immediately, not when
     * the animation ends.
     */
    private void onDetailsLayoutVisibilityChange(boolean show) {
        mVodDetails
                .animate()
                .translationX(show ? 0 : mVodDetails.getWidth())
                .setDuration(
                        getResources().getInteger(
                                android.R.integer.config_mediumAnimTime))
                .start();
        isShowDetailsLayout = show;
    }


    /**
     * 确认退出
     */
    private void pupConfirmExitDialog() {
        final String noticeText = getString(R.string.vod_quit_msg);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Pressing OK dismisses the dialog first and then hands quitting to VodManager.
        DialogFragment df = PcDialogFragmentUtilV4.bottomPopupConfirmDialogFragment(transaction, "ConfirmDialog", noticeText, null, null,
                new OnOkListener() {

                    @Override
                    public void onOkClick(Dialog dialog, String exitRoomString) {
                        dismissCurrDialogFragment();
                        VodManager.doQuitVodAction();
                    }
                });

        setDialogFragment(df, "ConfirmDialog", true);
    }

    class VodInitAsyncTaskLoader extends
            AsyncTask<String, String, VodStream> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Returns null when the network is unavailable, when fetching throws IOException, or when
         * the JSON is empty. onPostExecute treats null as a failure.
         */
        @Override
        protected VodStream doInBackground(String... params) {
            VodStream o = null;
            if (NetWorkUtils.isAvailable(TruetouchApplication.getContext())) {
                String vodStreamJson = null;
                try {
                    vodStreamJson = StringUtils.getJsonFromNet(jsonPah);
                    PcLog.d("AbsVrsBaseUI", "VodInitAsyncTaskLoader:jsonPah= " + jsonPah
                            + "  " + "\nvodStreamJson= " + vodStreamJson);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    return o;
                }
                if (!StringUtils.isNull(vodStreamJson)) {
                    o = new VodStream().fromJson(vodStreamJson);
                }
            }
            return o;
        }

        @Override
        protected void onPostExecute(VodStream result) {
            super.onPostExecute(result);
            if (result == null) {
                // On failure, quitting and the notice run 200 ms later through mHandler rather
                // than inline.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VodManager.doQuitVodAction();
                        PcToastUtil.Instance().showWithBackGround(R.string.vod_exception_notice,R.drawable.vconf_share_common_background);
                    }
                }, 200);
            } else {
                mVodStream = result;

                // Times in the JSON are in seconds and are stored in milliseconds; for example,
                // totalTime 60 gives duration 60000. updateVod(false) then reports the main
                // source.
                VodManager.mCurrFirstDef = mVodStream.getFirstStreamDef();
                mVodSecStreamStartTime = mVodStream.secStreamStartTime * 1000;

                duration = mVodStream.totalTime * 1000L;

                updateVod(false);
            }
        }
    }

    /**
     * 更新双流显示，视频流信息
     *
     * @param isSecSrc
     */
    private void updateVod(final boolean isSecSrc) {
        // Does nothing until a stream is loaded. runOnUiThread lets it be called from any thread.
        if (mVodStream != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mVodBottomFunctionFragment.updateViewDualComing(isSecSrc);
                }
            });
        }

    }

    // ------------------------process VodStream-----------------------//

    @Override
    public void playSelectedDef(EmConfModeLocal def) {
        // Switches only while the main source is shown, and only when the definition changes;
        // isPlayFirst forces the switch on the first play.
        if (!VodManager.mCurrSecStream && (def != VodManager.mCurrFirstDef || isPlayFirst)) {// 主流切换流
            VodManager.mCurrFirstDef = def;
            switchStream();
        }
    }

    @Override
    public void playSelectedSrc(boolean isSecSrc) {
        // A secondary source is chosen only if the stream has one. If isSecSrc is true but
        // hasSecStream is false, secTemp is false, so nothing changes unless the main source is
        // already shown or this is the first play.
        boolean secTemp = hasSecStream() && isSecSrc;
        if (secTemp != VodManager.mCurrSecStream || isPlayFirst) {// 源切换流
            VodManager.mCurrSecStream = secTemp;
            switchStream();
        }
    }

    @Override
    public void switchStream() {
        // Releases the current player before loading the new path. Only the first load shows the
        // vrs_loading text; later switches show vrs_switch, and playback starts after a 1000 ms
        // delay.
        if (mVideoView.isPlaying()) {
            getCurrentPosition();
            mVideoView.release(false);
        }
        if (isPlayFirst) {// 默认显示不同的loading
            startSwapProgressBar(R.string.vrs_loading);
            isPlayFirst = false;
        } else {
            startSwapProgressBar(R.string.vrs_switch);
        }
        playVideoDelay(1000);
    }

    public VodFunctionFragment getBottomFunctionFragment() {
        return mVodBottomFunctionFragment;
    }

    @Override
    protected String getCurrPlayingPath() {
        return VodManager.getCurrPlayingPath(mVodStream);
    }

    public String getStreamPath4Def(EmConfModeLocal def) {
        return VodManager.getStreamPath4Def(def, mVodStream);
    }

    public boolean hasSecStream() {
        // Null-safe, so callers can ask before the loader has finished.
        return mVodStream == null? false :mVodStream.hasSecStream();
    }


    public EmConfModeLocal currDef() {
        return VodManager.getCurrDef(mVodStream);
    }


    /**
     * 播放暂停
     */
    protected void updatePausePlay() {
        findViewById(R.id.replay_rl).setVisibility(View.GONE);
        // While the secondary stream shows black, play and pause follow the isPlay flag instead of
        // the player, except in state 336.
        if (isVodSecStreamShowBlack() && getState() != 336) { //显示黑屏，播放或暂停
            togglePausePlayImageWhenShowBlack();
        } else {
            if (mVideoView.isPlaying()) {//播放时自动暂停
                pausePlay();
            } else {//暂停时自动播放
                // Without a network it returns early, so the icon is not updated.
                if (!checkNetAvailable()) {
                    return;
                }
                // In state 336 this does the same reset as the replay button instead of resuming.
                if (getState() == 336) {//播放结束时，则从头开始播放
                    changeState(330);
                    initVodParams();
                    updateVod(false);
                    return;
                }
                startPlay();
                PcLog.d("AbsVrsBaseUI", "updatePausePlay =============" + mVideoView.isPlaying());
                changeState(332);
                hideLoadingBar();

            }
            updatePausePlayImage();
        }

    }

    @Override
    protected void updateTimeUI(String currentTime, String totalTIme) {
        PcLog.d("AbsVrsBaseUI", "currentTime  totalTIme " + currentTime + "  " + totalTIme);
        getBottomFunctionFragment().updateTime(currentTime, totalTIme);
    }


    @Override
    protected void playCompleted() {
        super.playCompleted();
        findViewById(R.id.replay_rl).setVisibility(View.VISIBLE);
    }

    /**
     * Left empty, so the back key does nothing; leaving goes through the vod_quit confirmation
     * dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onVideoViewPreared() {

    }

    @Override
    public void updatePausePlayImage() {
        // isPlay mirrors the player here so that togglePausePlayImageWhenShowBlack can later
        // decide from the flag alone.
        if (mVideoView.isPlaying()) {
            getBottomFunctionFragment().updatePausePlayImage(true);
            isPlay = true;
        } else {
            getBottomFunctionFragment().updatePausePlayImage(false);
            isPlay = false;
        }
    }


    /**
     * Decides from isPlay rather than mVideoView, because during the black screen the flag is what
     * the start and pause methods keep up to date.
     */
    public void togglePausePlayImageWhenShowBlack() {
        if (!isPlay) {
            startWhenShowBlack();
        } else {
            pauseWhenShowBlack();
        }
    }

    @Override
    public void startWhenShowBlack() {
        super.startWhenShowBlack();
        getBottomFunctionFragment().updatePausePlayImage(true);
        isPlay = true;
    }

    @Override
    public void pauseWhenShowBlack() {
        super.pauseWhenShowBlack();
        getBottomFunctionFragment().updatePausePlayImage(false);
        isPlay = false;
    }

    /**
     * Requires mVodStream to be non-null. Setting isPlayFirst makes the next playSelectedDef or
     * playSelectedSrc switch streams even if nothing changed, with the loading text shown.
     */
    private void initVodParams() {
        isPlayFirst = true;
        VodManager.mCurrFirstDef = mVodStream.getFirstStreamDef();
        setCurrentPosition(0);
        seekTo(0);
        setmCurrent(null);
        initSeekBarProgress();
    }
}
