/*
 * Runs live and replay video playback on an IjkVideoView. Subclasses supply the stream path and
 * the time labels. Each start goes through startPlay, which checks the path and the network, sets
 * the URI only when needed, and then starts the player. Player info codes go to statusChanged,
 * which updates mCurrentState, shows or hides the loading bar, restarts the 0–1000 seek-bar
 * refresh loop and schedules a reconnect after errors. onPause and onResume share currentPosition,
 * bgState and mCurrent so playback can resume at the same point and stay paused if it was paused.
 * Subclasses need to set mVideoView, mLoadingBarLL and mLoadingBarText before registerListeners or
 * any playback call.
 */
package com.dallalix.truetouch.vrs.controller;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TTNotificationsManager;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.vconf.constant.EmConfModeLocal;
import com.dallalix.truetouch.vrs.live.manager.LiveManager;
import com.dallalix.truetouch.vrs.vod.manager.VodManager;
import com.dallalix.truetouch.vrs.widget.IjkVideoView;
import com.pc.ui.animations.AnimationController;
import com.pc.utils.StringUtils;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.NetWorkUtils;
import com.pc.utils.toast.PcToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public abstract class AbsVrsBaseUI extends TTActivity {
    protected static final String TAG = "AbsVrsBaseUI";
    protected static final int MESSAGE_SHOW_PROGRESS = 1;
    protected static final int MESSAGE_RESTART_PLAY = 2;
    /**
     * Used as an offset on the replay timeline: getCurrentPosition adds it to the player position
     * and getSeekToPosition subtracts it.
     */
    protected int mVodSecStreamStartTime; // 回放第二码流起始时间

    /**
     * Delay in ms before the control bars hide themselves after they are shown.
     */
    private final int AUTO_HIDE_DELAY_MILLIS = 5000;
    /**
     * Used for two things: toggles closer together than 500 ms are ignored, and statusChanged
     * waits this long before hiding the loading bar.
     */
    private final long TOGGLE_INTERVAL_TIME = 500l;
    protected IjkVideoView mVideoView;
    /**
     * Player state codes, as the logs and comments here label them: 331 error, 332 preparing, 333
     * prepared, 334 playing, 335 paused, 336 completed. 330 is only the starting value.
     */
    private int mCurrentState = 330;
    protected boolean isPlayFirst = true;
    /**
     * Last known position in ms on the full replay timeline, or -1 in live mode. startPlay,
     * onResumePlay and seekTo read it to seek back.
     */
    private int currentPosition;
    /**
     * In replay mode this class only reads this value. In live mode getDuration copies the
     * player's duration into it.
     */
    public long duration;
    private boolean hasRemoveMsgWhatPlay; // 在onPause时,当前是否存在播放消息队列
    protected boolean isPlay;
    private int bgState; // 用于区分 用户 切换后台时  播放器的状态状态, 0 播放器，1 暂停 从后台调回来，根据此状态执行是否暂停

    private boolean isAutoReConnect = true;
    /**
     * After an error, the delay in ms before MESSAGE_RESTART_PLAY retries playback.
     */
    private int autoConnectTime = 5 * 1000; // 自动重连间隔时间
    /**
     * Read once when the activity is built, so later changes in LiveManager do not reach this
     * screen.
     */
    private boolean isLive = LiveManager.isLiving();
    protected boolean isAutoHide = true;
    protected View mLoadingBarLL;
    private int mShortAnimTime;
    protected boolean mIsVisibleFunctionView = true;
    protected TextView mLoadingBarText;
    /**
     * Time of the last accepted control-bar toggle, used by the 500 ms check in
     * toggleFunctionview.
     */
    protected long mLastTime;
    /**
     * Path last given to setVideoURI. startPlay compares it with the current path to decide
     * whether to reload, and startWhenShowBlack clears it to force a reload.
     */
    private String mCurrent;
    private Timer mSwapTimer;
    /**
     * While true, the progress loop and syncProgress stop so the user's drag is not overwritten.
     */
    private boolean isDragging;
    /**
     * Message id for a delayed startPlay. It is kept apart from codes 1 and 2 because all three
     * share mHandler.
     */
    private final int WHAT_PLAYVIEDO = 2403;
    protected final long TO_PLAY_DELAY_MILLIS = 1000l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the native player libraries once per process. native_profileEnd in onDestroy
        // closes the profile started on the next line.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on the
     * looper of the constructing thread. It carries the start, progress and restart messages and
     * the hide runnable.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == msg) {
                return;
            }
            switch (msg.what) {
                case WHAT_PLAYVIEDO:
                    startPlay();
                    break;
                case MESSAGE_SHOW_PROGRESS: {
                    // Works like a self-rescheduling timer: each tick refreshes the bar and queues
                    // the next tick. The loop stops while dragging or after completion (336).
                    long pos = syncProgress();
                    if (!isDragging) {
                        Message message = obtainMessage(MESSAGE_SHOW_PROGRESS);
                        if (isVodSecStreamShowBlack()) { // 回放并且第二码流时间显示黑色
                            sendMessageDelayed(message, 1000);
                        } else {
                            // 336: 播放完成
                            if (mCurrentState != 336) {
                                // Aims the next tick at the next whole second of playback.
                                // Example: pos 12340 gives a delay of 1000 - 340 = 660 ms, so the
                                // next tick lands near 13000.
                                sendMessageDelayed(message, 1000 - (pos % 1000));
                            }
                            updatePausePlayImage();
                        }
                    }
                    break;
                }
                case MESSAGE_RESTART_PLAY:
                    // Setting 331 first makes startPlay set the URI again even when the path has
                    // not changed.
                    changeState(331);
                    startPlay();
                    updatePausePlayImage();
                    break;
            }
        }
    };

    /**
     * Starts or resumes playback of the path returned by getCurrPlayingPath. It also reloads the
     * source and restores the replay position when the path changed or the last state was an
     * error.
     */
    protected void startPlay() {
        String path = getCurrPlayingPath();

        PcLog.i(TAG, "===>startPlay():path: " + path + " mCurrent:" + mCurrent + "  currentPosition: " + currentPosition + "  mCurrentState:" + mCurrentState);
        // An empty path ends the whole live or replay session and shows a toast instead of
        // playing.
        if (StringUtils.isNull(path)) {
            if (!isLive) {
                VodManager.doQuitVodAction(); // 退出回放
            } else {
                LiveManager.doQuitLiveAction(); // 退出直播
            }

            PcToastUtil.Instance().showCustomLongToast("Empty URL");
            return;
        }
        // checkNetAvailable shows the netErr view when offline. Nothing plays, and no retry is
        // queued here.
        if (!checkNetAvailable()) {
            return;
        }

        if (isVodSecStreamShowBlack() && mCurrentState != 336) {
            startWhenShowBlack();
        } else {
            // 重新拖动，切换时，或者异常回退时 都需要设置路径
            if (!path.equals(mCurrent) || mCurrentState == 331) {
                mVideoView.setRender(2);
                mVideoView.setVideoURI(Uri.parse(path));
                PcLog.i(TAG, " startPlay setRender setVideoURI   START_PATH:" + (path));
                mCurrent = path;

                // 拖动进度之前要先setVideoURI，onPlayPrepared之后，seekTo才能拖动
                if (!isLive) {
                    // Maps the timeline position onto the loaded stream. Example: currentPosition
                    // 90000 with a second stream starting at 60000 seeks the player to 30000.
                    mVideoView.seekTo(getSeekToPosition(currentPosition));
                    PcLog.i(TAG, "  mVideoView.seekTo( : " + getSeekToPosition(currentPosition));
                }
            }

            // 直播从头开始播放
            if (isLive)
                mVideoView.seekTo(0);

            // 0: 未设置渲染视图
            if (mVideoView.mCurrentRender == 0) {
                mVideoView.setRender(2);
            }
            // Shown with no text. It is hidden later by the delayed runnable in statusChanged, by
            // cancelSwapTimer or on completion.
            showLoadingBar(null);

            PcLog.i(TAG, "<===isLive:" + isLive + " startPlay():path: " + path + " mCurrent:" + mCurrent + "  currentPosition: " + currentPosition);
            mVideoView.start();
        }
    }

    /**
     * Removing the pending message first means only the last call's delay counts. onPausePlay may
     * cancel the message and replay it on resume.
     */
    protected void playVideoDelay(long delayTime) {
        mHandler.removeMessages(WHAT_PLAYVIEDO);
        mHandler.sendEmptyMessageDelayed(WHAT_PLAYVIEDO, delayTime);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();


        mVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {

                // For info codes 703 and 503, extra is logged as a rate through getFormatSize.
                if (what == 703 || what == 503) {
                    PcLog.e(TAG, "====extra=======" + extra);
                    PcLog.i(TAG, "speed:  " + getFormatSize(extra));
                }
                // Every info code, logged or not, goes to statusChanged. Returning true marks it
                // as handled.
                statusChanged(what);
                return true;
            }
        });
    }

    @Override
    protected void onStart() {
        PcLog.i(TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // bgState is set in onPausePlay. 0 means the player was not paused when the app went to
        // the background, so the loading bar covers the restart.
        if (bgState == 0) { // 切换后台时，播放器不是暂停状态，自动显示加载中
            if (isVodSecStreamShowBlack()) {
                // do nothing
            } else {
                showLoadingBar(null);
            }
        }
    }

    @Override
    protected void onResume() {
        PcLog.i(TAG, "onResume");
        super.onResume();
        // Rearms the auto-hide timer, then resumes the player using the state saved in
        // onPausePlay.
        delayedHide();
        onResumePlay();
        TTNotificationsManager.cancelNotification(this, "", EmNotifyType.vconfLive.type);
        TTNotificationsManager.cancelNotification(this, "", EmNotifyType.vconfVod.type);
    }

    @Override
    protected void onPause() {
        PcLog.i(TAG, "onPause");
        super.onPause();
        // Saves the position and the paused flag and releases the player. This runs on every
        // pause, not only when going to the background.
        onPausePlay();


    }

    @Override
    protected void onStop() {
        PcLog.i(TAG, "onStop");
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        PcLog.i(TAG, "onDestroy");
        super.onDestroy();
        // Stops the swap timer, clears every handler message and runnable, then stops the player.
        // Nothing queued can touch the views afterwards.
        onDestroyPlay();
        IjkMediaPlayer.native_profileEnd();

    }

    protected void changeState(int state){
        mCurrentState = state;
    }

    protected int getState(){
        return mCurrentState;
    }

    /**
     * Shows the loading bar with the given title and arms a 30 s watchdog. If the watchdog is not
     * cancelled first, it hides the bar and reports 331, which starts the error and reconnect
     * path. The runnable goes through runOnUiThread because Timer tasks run on their own thread.
     */
    protected void startSwapProgressBar(int titleId) {
        cancelSwapTimer();
        mSwapTimer = new Timer();
        mSwapTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        hideLoadingBar();
                        statusChanged(331);
                    }
                });
            }
        }, 30 * 1000);
        showLoadingBar(getString(titleId));
    }

    /**
     * Hides the loading bar only when a watchdog exists. This lets statusChanged call it on every
     * ready event without hiding a bar that something else showed.
     */
    public void cancelSwapTimer() {
        if (null != mSwapTimer) {
            hideLoadingBar();
            mSwapTimer.cancel();
            mSwapTimer = null;
        }
    }

    public void toggleFunctionview() {
        boolean isToggle = true;
        // Ignores clicks that come too soon. Example: last toggle at 10000 and now 10300 gives
        // 9800 < 10000, so the click is ignored.
        if (System.currentTimeMillis() - TOGGLE_INTERVAL_TIME < mLastTime) {
            isToggle = false;
        }
        if (isToggle) {
            PcLog.i(TAG, "onClick  mIsVisibleFunctionView= " + mIsVisibleFunctionView);
            if (mIsVisibleFunctionView) {
                hideFunctionview();
            } else {
                showFunctionView();
            }
            mLastTime = System.currentTimeMillis();
        }
    }

    public void hideFunctionview() {
        // Progress ticks are only needed while the bar is visible, so they stop when it hides.
        // showFunctionView starts them again.
        if (!isLive && !isVodSecStreamShowBlack()) { // 直播无进度条，回放第二码流黑色时间的时候，无进度条，无需移除更新message
            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
        }
        mIsVisibleFunctionView = false;
        onFunctionViewVisibilityChange(false);
    }

    public void showFunctionView() {
        if (!isLive) {
            if (!isVodSecStreamShowBlack()) {
                updatePausePlayImage();
            }

            // 暂停后， 主动拖动进度条，然后再切后台，再返回.播放器是暂停，需要继续发送消息，更新进度条进度。
            // （runnable里不判断播放器的mCurrentState，不然
            // 判断停止后，就需要手动发送消息，更新UI.而在这里更新，是装进的消息队列，更新快）
            if (!mHandler.hasMessages(MESSAGE_SHOW_PROGRESS) & mCurrentState != 336
                    && mCurrentState != 330) {
                // Starts the loop only when none is queued and playback is neither completed nor
                // still at the initial 330. This avoids two loops ticking at once.
                mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
            }
        }
        mIsVisibleFunctionView = true;
        onFunctionViewVisibilityChange(true);
    }

    /**
     * Posted by delayedHide. It checks visibility again, because the bars may have been hidden by
     * hand in the meantime.
     */
    private Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsVisibleFunctionView)
                hideFunctionview();
        }
    };

    /**
     * Both branches clear any pending hide. setAutoHide(false) alone does not cancel a queued
     * hide; the next call to this method does.
     */
    protected void delayedHide(int delayMillis) {
        if (isAutoHide == false) {
            mHandler.removeCallbacks(mHideRunnable);
        } else {
            mHandler.removeCallbacks(mHideRunnable);
            mHandler.postDelayed(mHideRunnable, delayMillis);
        }

    }

    public void delayedHide() {
        delayedHide(AUTO_HIDE_DELAY_MILLIS);
    }

    public void setAutoHide(boolean isAutoHide) {
        this.isAutoHide = isAutoHide;
    }

    /**
     * Reads the short animation time on first use. It looks up both bars on each call, so the
     * layout needs both ids. Bars already in the target state are not animated again. Showing the
     * bars also restarts the auto-hide timer.
     */
    public void onFunctionViewVisibilityChange(boolean visible) {
        if (mShortAnimTime == 0) {
            mShortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        }
        View topFunctionView = findViewById(R.id.topFunctionView);
        View bottomFunctionView = findViewById(R.id.bottomFunction_Frame);

        AnimationController animationController = new AnimationController();
        if (visible) {
            if (topFunctionView.getVisibility() != View.VISIBLE) {
                animationController.slideFadeIn(topFunctionView, mShortAnimTime, 0, false, true, false, false);
            }
            if (bottomFunctionView.getVisibility() != View.VISIBLE) {
                animationController.slideFadeIn(bottomFunctionView, mShortAnimTime, 0, false, false, false, true);
            }

        } else {
            if (topFunctionView.getVisibility() != View.GONE) {
                animationController.slideFadeOut(topFunctionView, mShortAnimTime, 0, false, true, false, false);
            }

            if (bottomFunctionView.getVisibility() != View.GONE) {
                animationController.slideFadeOut(bottomFunctionView, mShortAnimTime, 0, false, false, false, true);
            }
        }
        if (visible) {
            if (isAutoHide) {
                delayedHide();
            }
        }

    }

    /**
     * Also stores the result in currentPosition, so pause, resume and seek reuse it. After
     * completion it returns the duration. Example: player at 5000 on a second stream starting at
     * 60000 gives 65000.
     */
    public int getCurrentPosition() {
        /** 直播和回放的应用场景不相同，但都需要获取播放器当前的播放时间点，取值不相同
         * 直播的进度条不支持拖动，所以设置成 -1 (方案可增强)
         * 回放时，播放器已获取到总时长则使用播放器当前的值，否则使用seekbar的百分比计算
         * */
        if (!isLive) {
            if (mCurrentState == 336) {
                return (int) (getDuration());
            }
            // -1 means the player has no duration yet, so its position is not yet usable.
            if (-1 != mVideoView.getDuration()) { // 播放器获取到total时长的时候，获取播放器当前的播放进度
                if (isVodSecStreamPlaying()) {// 回放且第二码流
                    if (!isVodSecStreamShowBlack()) { // 回放且第二码流，且在第二码流播放时间段，取播放器当前播放点，加上第二码流起始时间
                        currentPosition = mVideoView.getCurrentPosition() + mVodSecStreamStartTime;
                        PcLog.i(TAG, " getCurrentPosition1: " + currentPosition);
                    } else { // 回放且第二码流，但是在第二码流播放之前的时间段，取进度条进度并显示位置（无法避免误差，可能最多偏差一秒）
                        currentPosition = getSeekBarPosition();
                        PcLog.i(TAG, " getCurrentPosition2: " + currentPosition);
                    }
                } else {// 回放且第一码流,播放器当前播放点
                    currentPosition = mVideoView.getCurrentPosition();
                    PcLog.i(TAG, " getCurrentPosition3: " + currentPosition);
                }
            } else { // 播放器当前播放进度还不到可用的时候，取进度条值
                currentPosition = getSeekBarPosition();
                PcLog.i(TAG, " getCurrentPosition4: " + currentPosition);
            }
        } else {
            // Live playback has no timeline position.
            currentPosition = -1;
        }

        return currentPosition;
    }

    /**
     * Reverses the offset from getCurrentPosition. On the first stream the position passes through
     * unchanged.
     */
    private int getSeekToPosition(int currentPos) {
        int seekToPosition = currentPos;
        if (isVodSecStreamPlaying()) {
            seekToPosition = currentPos - mVodSecStreamStartTime;
        }
        return seekToPosition;
    }

    /**
     * Progress is per mille of the duration. Example: progress 250 with duration 3600000 gives
     * 900000. It returns -1 when there is no bar or the progress is 0.
     */
    public int getSeekBarPosition() {
        int currPos = -1;
        if (mSeekBar != null && mSeekBar.getProgress() != 0) {
            currPos = (int) (mSeekBar.getProgress() * getDuration() / 1000);
        }
        return currPos;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * During second-stream replay, raises currentPosition to at least the second stream's start
     * time. Every path returns false, so callers take their non-black branch.
     */
    protected boolean isVodSecStreamShowBlack() {
        if(isVodSecStreamPlaying()){
            int pos = currentPosition;
            if(pos < mVodSecStreamStartTime)
                currentPosition = mVodSecStreamStartTime;
        }
        return false;
    }

    private boolean isVodSecStreamPlaying() {
        // mCurrSecStream may be null, which counts as the first stream. Live mode never counts as
        // second-stream replay.
        return (!isLive && (VodManager.mCurrSecStream != null && VodManager.mCurrSecStream == true));
    }

    public void setmCurrent(String mCurrent) {
        this.mCurrent = mCurrent;
    }

    /**
     * Replay returns the stored field. Live refreshes the field from the player unless the player
     * still reports -1.
     */
    public long getDuration() {
        if (!isLive) {
            return duration;
        } else {
            if (-1 != mVideoView.getDuration()) {
                duration = mVideoView.getDuration();
            }
            return duration;
        }
    }

    /**
     * While a drag is in progress, progress ticks and auto-hide are suspended. During the drag
     * only the current-time label follows the thumb. The seek itself happens when the thumb is
     * released.
     */
    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            isDragging = true;
            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
            // 拖动期间不自动隐藏功能栏
            mHandler.removeCallbacks(mHideRunnable);
            setAutoHide(false);

        }


        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // Progress set by syncProgress also fires this callback. It is ignored so the label is
            // not written twice.
            if (!fromuser) {
                PcLog.i(TAG, " 不是用户拖动的，自动播放滑动的情况 " + progress);
                return;
            } else {
                PcLog.i(TAG, " 用户拖动的，自动播放滑动的情况 " + progress);
            }

            long duration = getDuration();
            // Example: progress 500 with duration 120000 gives 60000, shown as "00:01:00". A null
            // total leaves the total label as it is.
            int currPos = (int) (progress * duration * 1.0 / 1000.0);

            String timeString = generateTime(currPos);
            updateTimeUI(timeString, null);
        }

        public void onStopTrackingTouch(SeekBar bar) {
            long duration = getDuration();
            // Same per-mille conversion, done in long arithmetic so a long duration times 1000
            // does not overflow int.
            long newposition = (duration * bar.getProgress() * 1l) / (1000l);

            int currPos = (int) newposition;

            seekTo(currPos);
            // Clears ticks queued during the seek so only the delayed tick below restarts the
            // loop.
            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
            isDragging = false;
            mHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_PROGRESS, 1000);
            setAutoHide(true);
            delayedHide();


        }
    };

    /**
     * Receives formatted HH:MM:SS strings. totalTime is null when only the current time changed.
     */
    protected abstract void updateTimeUI(String currentTime, String totalTime);

    private SeekBar mSeekBar;

    /**
     * Max 1000 is the scale that every position and bar conversion in this class assumes. A null
     * bar is ignored and the earlier bar stays.
     */
    public void setOnSeekBarChangeListener(SeekBar seekBar) {
        if (seekBar != null) {
            mSeekBar = seekBar;
            mSeekBar.setMax(1000);
            mSeekBar.setOnSeekBarChangeListener(mSeekListener);
        }
    }

    public void initSeekBarProgress() {
        if (mSeekBar != null) {
            mSeekBar.setProgress(0);
        }
    }

    /**
     * Returns the position used to align the next tick. It returns 0 while dragging or when the
     * duration is unknown, which makes the next tick come after a full 1000 ms.
     */
    private long syncProgress() {
        if (isDragging) {
            return 0;
        }
        long position = getCurrentPosition();
        long duration = getDuration();

        if (duration <= 0) {
            return 0;
        }


        // Advances a simulated position by 1 s per tick, then starts the real stream once the
        // position passes the second stream's start.
        if (isVodSecStreamShowBlack() && isPlay) {
            position = position + 1000;// 补偿时间
            currentPosition = (int) position;
            PcLog.i(TAG, "syncProgress  currpos:" + position + "   mVodSecStreamStartTime:" + mVodSecStreamStartTime);
            if (!isVodSecStreamShowBlack()) {
                startPlay();
            }
        }

        if (mSeekBar != null) {
            // Example: position 30000 with duration 120000 sets the bar to 250.
            long pos = 1000L * position / duration;
            mSeekBar.setProgress((int) pos);
            int percent = mVideoView.getBufferPercentage();
            PcLog.i(TAG, "syncProgress seekProgress：" + pos + " position:" + position + " setSecondaryProgress:" + percent);
            // The buffer percentage (0–100) is multiplied by 10 to fit the bar's 0–1000 scale.
            mSeekBar.setSecondaryProgress(percent * 10);
        }

        updateTimeUI(generateTime(position), generateTime(duration));

        return position;
    }

    /**
     * Example: 3725000 ms is 3725 s, which gives "01:02:05". Hours do not wrap.
     */
    private String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Thresholds are 1024, 1024² and 1024³. Example: 2048 gives "2KB/s". Negative values, and
     * values of 1073741824 or more, give an empty string.
     */
    private String getFormatSize(int size) {
        long fileSize = size;
        String showSize = "";
        if (fileSize >= 0 && fileSize < 1024) {
            showSize = fileSize + "Kb/s";
        } else if (fileSize >= 1024 && fileSize < 1048576) {
            showSize = Long.toString(fileSize / 1024) + "KB/s";
        } else if (fileSize >= 1048576 && fileSize < 1073741824) {
            showSize = Long.toString(fileSize / 1048576) + "MB/s";
        }
        return showSize;
    }

    /**
     * Returns false when the layout has no netErr view, so such screens never start or seek.
     */
    protected boolean checkNetAvailable() {// 查看网络是否可用
        if (findViewById(R.id.netErr) != null) {
            if (!NetWorkUtils.isAvailable(TruetouchApplication.getContext())) {
                findViewById(R.id.netErr).setVisibility(View.VISIBLE);
                return false;
            } else {
                findViewById(R.id.netErr).setVisibility(View.GONE);
                return true;
            }
        }

        return false;
    }

    protected abstract void switchStream();
    protected abstract void playSelectedDef(EmConfModeLocal emConfModeLocal);
    protected abstract void playSelectedSrc(boolean isSecSrc);


    /**
     * Pauses only while playing, then refreshes the play/pause image. It is synchronized on the
     * activity together with onContinuePlay.
     */
    public synchronized void onStopPlay() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            pausePlay();
            updatePausePlayImage();
        }
    }

    /**
     * Resumes through startPlay, so a reload or seek happens only under startPlay's own
     * conditions.
     */
    public synchronized void onContinuePlay() {
        if (!mVideoView.isPlaying() && isAvailable()) {
            startPlay();
            updatePausePlayImage();
        }
    }

    /**
     * Hook with an empty body, called after each play-state change for subclasses to refresh their
     * button.
     */
    protected void updatePausePlayImage() {

    }

    protected abstract String getCurrPlayingPath();

    /**
     * Hook called once statusChanged accepts a completion.
     */
    protected void playCompleted() {
        PcLog.i(TAG, "paly  Completed");
    }

    /**
     * Hook called when statusChanged receives 333, before the duration is read.
     */
    protected abstract void onVideoViewPreared();

    /**
     * A null text hides the text line and leaves only the loading container visible. Otherwise the
     * text is set and shown.
     */
    public void showLoadingBar(String textValue) {
        if (View.GONE == mLoadingBarLL.getVisibility()) {
            mLoadingBarLL.setVisibility(View.VISIBLE);
        }
        if (textValue != null) {
            mLoadingBarText.setText(textValue);
            if (View.GONE == mLoadingBarText.getVisibility()) {
                mLoadingBarText.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLoadingBarText.getVisibility() == View.VISIBLE) {
                mLoadingBarText.setVisibility(View.GONE);
            }
        }
    }

    public void hideLoadingBar() {
        if (mLoadingBarLL.getVisibility() == View.VISIBLE) {
            mLoadingBarLL.setVisibility(View.GONE);
        }
    }

    /**
     * 335 is set before pausing so the paused branch in statusChanged keeps it. The position is
     * saved first so resume can seek back to it.
     */
    public void pausePlay() {
        PcLog.i(TAG, "pausePlay");
        mCurrentState = 335;
        getCurrentPosition();
        mVideoView.pause();
    }

    public void onPausePlay() {
        PcLog.i(TAG, "onPausePlay");

        // The queued start is cancelled and remembered, so onResumePlay can start playback instead
        // of resuming a player that never started.
        if (mHandler.hasMessages(WHAT_PLAYVIEDO)) { // 迟迟还未播放直播的时候，先停掉播放
            mHandler.removeMessages(WHAT_PLAYVIEDO);
            hasRemoveMsgWhatPlay = true;
        }
        // 335: 暂停
        bgState = mCurrentState == 335 ? 1 : 0;
        // Saves the position before the player is released, for the seek in onResumePlay.
        getCurrentPosition();
        if (isVodSecStreamShowBlack()) { // 黑屏时段只需停止进度更新
            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
        } else {
            mVideoView.onPause();// 回收播放器资源
        }
    }

    /**
     * Does nothing while isPlayFirst is true, which this class never changes.
     */
    public void onResumePlay() {
        if (!isPlayFirst) {
            // A start that was still waiting at pause time runs now as a full startPlay.
            if (hasRemoveMsgWhatPlay) { // 直播播放之前暂停，拿到停播的消息，用于在此回复
                hasRemoveMsgWhatPlay = false;
                startPlay();
                PcLog.i(TAG, "onResumePlay startPlay()");
            } else {
                if (isVodSecStreamShowBlack()) {
                    PcLog.i(TAG, "onResumePlayWhenShowBlack");
                    if (bgState == 0) {// 切换后台时，根据进入后台前，是否是暂停状态
                        startWhenShowBlack();
                    } else {
                        // do nothing
                    }
                    return;
                }

                // Render mode is set again before onResume. Live playback seeks to 0, and replay
                // seeks back to the saved timeline position.
                mVideoView.setRender(2);
                PcLog.i(TAG, "onResumePlay setRender mVideoView.onResume()");
                mVideoView.onResume();
                if (isLive) {
                    mVideoView.seekTo(0);
                } else {
                    mVideoView.seekTo(getSeekToPosition(currentPosition));
                }

            }
            // Also runs after the queued-start branch, so a screen that was paused before going to
            // the background is paused again.
            if (bgState != 0) {// 切换后台时，根据进入后台前，是否是暂停状态
                pausePlay();
            }
        }
    }


    /**
     * Releases the player, clears the render and mCurrent so the next startPlay reloads the URI,
     * and lets progress ticks drive the bar.
     */
    public void startWhenShowBlack() {
        if (isVodSecStreamShowBlack()) {
            PcLog.i(TAG, " startWhenShowBlack");
            mVideoView.onPause();
            mVideoView.setRender(0);
            hideLoadingBar();
            mCurrent = null;


            if (!mHandler.hasMessages(MESSAGE_SHOW_PROGRESS)) {
                mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
            }
        }
    }
    /**
     * Records the paused state and position and stops the simulated progress ticks, without
     * touching the player.
     */
    public void pauseWhenShowBlack() {
        if (isVodSecStreamShowBlack()) {
            PcLog.i(TAG, "pauseWhenShowBlack");
            mCurrentState = 335;
            getCurrentPosition();

            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);

        }
    }
    /**
     * Also called from onDestroy. It needs mVideoView to be set.
     */
    public void onDestroyPlay() {
        cancelSwapTimer();
        mHandler.removeCallbacksAndMessages(null);
        mVideoView.stopPlayback();
    }

    /**
     * The target is stored before the network check, so a later startPlay or resume still uses it.
     */
    public void seekTo(int playtime) {
        PcLog.i(TAG, " seekTo currentPosition: " + playtime);
        currentPosition = playtime;
        if (!checkNetAvailable()) {
            return;
        }
        if (isVodSecStreamPlaying()) {
            if (!isVodSecStreamShowBlack()) {
                if (mVideoView.isPlaying() && isPlay) {
                    // A player that is already playing can seek directly, with the target mapped
                    // onto the second stream.
                    mVideoView.seekTo(getSeekToPosition(playtime));
                } else {// 为从初始黑色视频 拖动进来
                    // startPlay only applies currentPosition when it reloads the URI.
                    startPlay();
                }
            } else {
                startWhenShowBlack();
            }
        } else {
            if (mVideoView.isPlaying() && isPlay) {
                mVideoView.seekTo(playtime);
            } else {// 为从初始黑色视频 拖动进来
                startPlay();
            }
        }
    }

    /**
     * Receives player info codes and the state codes above. It updates mCurrentState and drives
     * the loading bar, progress loop and reconnect.
     */
    public void statusChanged(int newStatus) {
        PcLog.i(TAG, "==>statusChanged==<:" + newStatus + "   duration:" + mVideoView.getDuration() + " currpos:" + mVideoView.getCurrentPosition());
        if (newStatus == 336) {// 视频播放完成，底层返回
            PcLog.i(TAG, "   ==>==>newStatus=====STATE_COMPLETED");
            // A completion reported while the position is past the duration is handled as error
            // 331, which schedules a reconnect.
            if (mVideoView.getDuration() < mVideoView.getCurrentPosition()) {
                statusChanged(331);
                return;
            }
            mCurrentState = 336;

            cancelSwapTimer();
            hideLoadingBar();
            playCompleted();
            if (!isLive) {
                mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
                // Pins the replay UI to the end: bar at 1000 and both labels showing the duration.
                currentPosition = (int) duration;
                mSeekBar.setProgress(1000);
                updateTimeUI(generateTime(duration), generateTime(duration));
                updatePausePlayImage();
            }


        } else if (newStatus == 332 || newStatus == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {// 视频播放准备
            PcLog.i(TAG, "   ==>==>newStatus=====STATE_PREPARING");
            // Buffering start is handled like preparing, so the loading bar shows during both.
            mCurrentState = 332;
            showLoadingBar(null);


        } else if (newStatus == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START || newStatus == 334
                || newStatus == 333
                || newStatus == IMediaPlayer.MEDIA_INFO_BUFFERING_END || newStatus == 335) {


            // If the user paused, buffering-end or render events leave the state at 335 instead of
            // switching it to playing.
            if (mCurrentState == 335) { // 未接收到底层按钮的暂停事件，手动返回暂停按钮状态
                PcLog.i(TAG, "==>==>newStatus=====STATE_PAUSED");
                mCurrentState = 335;
            } else if (newStatus == 333) {
                PcLog.i(TAG, "   ==>==>newStatus=====STATE_PREPARED");
                onVideoViewPreared();
                getDuration();
            } else {
                PcLog.i(TAG, "   ==>==>newStatus=====STATE_PLAYING");
                mCurrentState = 334;
                // Playing again cancels any reconnect queued by an earlier error.
                if (mHandler.hasMessages(MESSAGE_RESTART_PLAY)) {
                    mHandler.removeMessages(MESSAGE_RESTART_PLAY);
                }
            }

            // After 500 ms the watchdog is cancelled and the loading bar hidden. For replay with
            // the bars visible, the progress loop restarts if none is queued.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelSwapTimer();
                    hideLoadingBar();

                    if (mIsVisibleFunctionView && !isLive) {
                        updatePausePlayImage();
                        if (!mHandler.hasMessages(MESSAGE_SHOW_PROGRESS))
                            mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);// 直播没有播放条
                    }
                }
            }, TOGGLE_INTERVAL_TIME);// 缓冲完成时、处理隐藏条件


        } else if (newStatus == -10000) {
            PcLog.i(TAG, "   ==>==>newStatus=====STATE_ERROR");
            // Marks the error. A reconnect is queued only when the network is up; otherwise only
            // the netErr view appears.
            mCurrentState = 331;
            if (checkNetAvailable()) {
                showLoadingBar(null);
                if (isAutoReConnect) {
                    // MESSAGE_RESTART_PLAY runs 5 s later, sets 331 and calls startPlay, which
                    // reloads the URI.
                    mHandler.sendEmptyMessageDelayed(MESSAGE_RESTART_PLAY, autoConnectTime);
                }
            }

        } else if (newStatus == 331
                || newStatus == 1
                || newStatus == -1004
                || newStatus == -1007
                || newStatus == -1010
                || newStatus == -110
                || newStatus == 100

                ) {
            // These codes follow the same error path as -10000: state 331, loading bar, and a
            // delayed restart when online.
            PcLog.i(TAG, "   ==>==>newStatus=====STATE_ERROR");
            if (!isVodSecStreamShowBlack()) { // 第二码流异常情况播放器没黑色
                mCurrentState = 331;
                if (checkNetAvailable()) {
                    showLoadingBar(null);
                    if (isAutoReConnect) {
                        mHandler.sendEmptyMessageDelayed(MESSAGE_RESTART_PLAY, autoConnectTime);
                    }
                }
            }
        }
    }

}
