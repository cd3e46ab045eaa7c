/*
 * Builds the control bar for video-on-demand playback and forwards every user action to the
 * hosting activity, which onAttach casts to VodVideoUI. Clicks on the play button, the quality
 * label and the source image arrive in onClick. Clicks on entries inside the two lazily created
 * popup windows are routed through the same onClick. Choosing a source or a quality dismisses the
 * popups, asks the activity to play the choice and refreshes the quality label. While a popup is
 * open, resetFunctionHide keeps the activity's controls visible and stops their auto-hide, and
 * each popup's dismiss listener turns auto-hide back on. The popups are thrown away on
 * configuration changes and when the view is destroyed.
 */
package com.dallalix.truetouch.vrs.vod.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.v4fragment.TFragment;
import com.dallalix.truetouch.vconf.constant.EmConfModeLocal;
import com.dallalix.truetouch.vrs.vod.manager.VodManager;
import com.pc.app.v4fragment.ioc.FragmentIocView;
import com.pc.utils.StringUtils;

public class VodFunctionFragment extends TFragment implements OnClickListener {

    /**
     * Popup listing the available qualities. It is created on the first toggle and reset to null
     * on configuration change and in onDestroyView.
     */
    private PopupWindow mDefinitionWin;
    /**
     * Popup for choosing between the first video and the secondary stream, with the same lifetime
     * as mDefinitionWin.
     */
    private PopupWindow mChooseSrcWin;

    /**
     * The host activity. Every playback action and every visibility change of the controls goes
     * through it, so the activity must implement VodVideoUI or onAttach throws ClassCastException.
     */
    private VodVideoUI mVod;

    @FragmentIocView(id = R.id.definition_text)
    private TextView mDefinitionText;
    @FragmentIocView(id = R.id.vod_video_seekBar)
    private SeekBar mVodSeekar;
    @FragmentIocView(id = R.id.vod_video_currentTime)
    private TextView mVodCurrentTime;
    @FragmentIocView(id = R.id.vod_video_endTime)
    private TextView mVodEndTime;
    @FragmentIocView(id = R.id.vod_play)
    private ImageView mVodPlay;
    @FragmentIocView(id = R.id.vod_choose_img)
    private ImageView mVodChooseImg;

    @SuppressWarnings("unused")
    private class ItemAdapter extends BaseAdapter {

        private int selectedPostion;
        private int selectedColor = getResources().getColor(R.color.black_35);
        private int blackColor = getResources().getColor(R.color.black_35);
        String[] items = getResources().getStringArray(R.array.live_quality);

        public ItemAdapter(String[] items) {
            this.items = items;
        }

        public void setItems(String[] items) {
            this.items = items;
        }

        public int getSelectedPostion() {
            return selectedPostion;
        }

        public void setSelectedPostion(int postion) {
            this.selectedPostion = postion;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public String getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                TextView item = new TextView(getActivity());
                item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                item.setTextSize(getResources().getDimension(R.dimen.Large_TextSize));
                item.setGravity(Gravity.CENTER);
                item.setLines(1);
                item.setTextColor(getResources().getColor(R.color.gray_494949));
                convertView = item;
            }

            if (convertView != null) {
                ((TextView) convertView).setText(getItem(position));
                if (position == selectedPostion) {
                    ((TextView) convertView).setTextColor(selectedColor);
                } else {
                    ((TextView) convertView).setTextColor(blackColor);
                }
            }

            return convertView;
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails at attach time if the host activity does not implement VodVideoUI.
        mVod = (VodVideoUI) activity;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.vod_function_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void findViews() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // The popups are dismissed and dropped so that the next toggle rebuilds them. The rebuild
        // reads their width from resources again, which lets the new width apply after a rotation.
        if (mDefinitionWin != null && mDefinitionWin.isShowing()) {
            mDefinitionWin.dismiss();
        }
        mDefinitionWin = null;
        if (mChooseSrcWin != null && mChooseSrcWin.isShowing()) {
            mChooseSrcWin.dismiss();
        }
        mChooseSrcWin = null;

    }

    @Override
    public void initComponentValue() {
        // The activity receives the seek bar and attaches its own change listener to it.
        mVod.setOnSeekBarChangeListener(mVodSeekar);
    }

    @Override
    public void registerListeners() {
        getView().findViewById(R.id.definition_ll).setOnClickListener(this);
        mVodChooseImg.setOnClickListener(this);
        mVodPlay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if(v == null){
            return;
        }
        // The popup entries (live_video1, live_video2 and the three quality texts) reach this
        // switch because the create methods register this fragment as their click listener.
        switch (v.getId()) {
        /* 第一路视频 */
        case R.id.live_video1:
            // false selects the first video and true the secondary stream, matching the boolean
            // that playSelectedSrc receives.
            updateSelectedVodSrc(false);
            break;
        /* 辅流视频 */
        case R.id.live_video2:
            updateSelectedVodSrc(true);
            break;
        /* 画质按钮 */
        case R.id.definition_ll:
            toggleDefinitionWindow();
            break;
        /* 暂停/播放按钮 */
        case R.id.vod_play:
            mVod.updatePausePlay();
            // Restarts the hide timer so that the bar stays up for a full period after the tap.
            resetFunctionHide();
            break;
        /* 选源按钮 */
        case R.id.vod_choose_img:
            toggleChooseSrcWindow();
            break;
        case R.id.smoothly_Text:
            updateSelectedVodDefinition(EmConfModeLocal.SMOOTHLY);
            break;
        case R.id.sdefinition_Text:
            updateSelectedVodDefinition(EmConfModeLocal.DEF);
            break;
        case R.id.hdefinition_Text:
            updateSelectedVodDefinition(EmConfModeLocal.HD);
            break;
        default:
            break;
        }

    }

    public void updateViewDualComing(boolean isSecSrc) {
        updateSelectedVodSrc(isSecSrc);
    }

    /**
     * The dismissal is posted to the view's queue, so it runs after the activity has been told to
     * switch the source.
     */
    public void updateSelectedVodSrc(boolean isSecSrc) {
        dissPopWin();
        mVod.playSelectedSrc(isSecSrc);
        updateDefText();
    }

    public void updateSelectedVodDefinition(EmConfModeLocal def) {
        dissPopWin();
        mVod.playSelectedDef(def);
        updateDefText();
    }

    public void updateDefText() {
        if (mDefinitionText != null && mVod != null) {
            // The label shows the enum constant's toString value of the activity's current
            // quality.
            mDefinitionText.setText(mVod.currDef().toString());
        }
    }

    public void updatePausePlayImage(boolean isPlay) {
        if (isPlay) {
            // While playing, the button shows the pause icon, and while paused, the play icon.
            mVodPlay.setImageResource(R.drawable.vod_pause_selector);
        } else {
            mVodPlay.setImageResource(R.drawable.vod_play_selector);
        }
    }

    private void toggleDefinitionWindow() {
        if (mDefinitionWin == null) {
            mDefinitionWin = createDefinitionPopWindow();
        }
        if (mDefinitionWin.isShowing()) {
            mDefinitionWin.dismiss();
        } else {
            View view = mDefinitionWin.getContentView();
            if (view != null) {
                TextView text1 = (TextView) view.findViewById(R.id.hdefinition_Text);
                TextView text2 = (TextView) view.findViewById(R.id.sdefinition_Text);
                TextView text3 = (TextView) view.findViewById(R.id.smoothly_Text);
                // All three entries are reset to white first, so a highlight from an earlier
                // showing does not stay on a quality that is no longer current.
                text1.setTextColor(getResources().getColor(R.color.white));
                text2.setTextColor(getResources().getColor(R.color.white));
                text3.setTextColor(getResources().getColor(R.color.white));
                // A quality is offered only when the activity returns a stream path for it; a null
                // path hides the entry. At most one visible entry is drawn blue, the one equal to
                // currDef.
                if (mVod.getStreamPath4Def(EmConfModeLocal.HD) == null) {
                    if (text1.getVisibility() != View.GONE) {
                        text1.setVisibility(View.GONE);
                    }
                } else {
                    if (text1.getVisibility() != View.VISIBLE) {
                        text1.setVisibility(View.VISIBLE);
                    }
                    if (mVod.currDef() == EmConfModeLocal.HD) {
                        text1.setTextColor(getResources().getColor(R.color.blue_17a2fb));
                    }
                }
                if (mVod.getStreamPath4Def(EmConfModeLocal.DEF) == null) {
                    if (text2.getVisibility() != View.GONE) {
                        text2.setVisibility(View.GONE);
                    }
                } else {
                    if (text2.getVisibility() != View.VISIBLE) {
                        text2.setVisibility(View.VISIBLE);
                    }
                    if (mVod.currDef() == EmConfModeLocal.DEF) {
                        text2.setTextColor(getResources().getColor(R.color.blue_17a2fb));
                    }
                }
                if (mVod.getStreamPath4Def(EmConfModeLocal.SMOOTHLY) == null) {
                    if (text3.getVisibility() != View.GONE) {
                        text3.setVisibility(View.GONE);
                    }
                } else {
                    if (text3.getVisibility() != View.VISIBLE) {
                        text3.setVisibility(View.VISIBLE);
                    }
                    if (mVod.currDef() == EmConfModeLocal.SMOOTHLY) {
                        text3.setTextColor(getResources().getColor(R.color.blue_17a2fb));
                    }
                }
                int[] location = new int[2];
                mDefinitionText.getLocationOnScreen(location);
                // The popup is centered horizontally over the label. With the label at x=600 and
                // 100 wide, and the popup 300 wide, x = 600 + 50 - 150 = 500.
                int x = location[0] + mDefinitionText.getWidth() / 2 - mDefinitionWin.getWidth() / 2;
                // With Gravity.BOTTOM the y offset counts from the screen's bottom edge, so the
                // popup's bottom sits a distance equal to this fragment's view height above it.
                int y = getView().getHeight();
                mDefinitionWin.showAtLocation(mDefinitionText, Gravity.LEFT | Gravity.BOTTOM, x, y);
                mDefinitionWin.setOnDismissListener(new OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        // After a dismissal, hasPopWindowShowing is false again unless the other
                        // popup is still open, so auto-hide is turned back on.
                        resetFunctionHide();
                    }
                });
                // This runs after showAtLocation, so hasPopWindowShowing already returns true, the
                // controls are shown and auto-hide is switched off.
                resetFunctionHide();
            }
        }
    }

    private void toggleChooseSrcWindow() {
        if (mChooseSrcWin == null) {
            mChooseSrcWin = createChooseSrcPopWindow();
        }
        if (mChooseSrcWin.isShowing()) {
            mChooseSrcWin.dismiss();
        } else {
            View view = mChooseSrcWin.getContentView();
            if (view != null) {
                TextView text1 = (TextView) view.findViewById(R.id.live_video1);
                TextView text2 = (TextView) view.findViewById(R.id.live_video2);
                text1.setTextColor(getResources().getColor(R.color.white));
                text2.setTextColor(getResources().getColor(R.color.white));
                // The secondary entry is hidden when the activity reports no secondary stream.
                if (!mVod.hasSecStream()) {
                    if (text2.getVisibility() != View.GONE) {
                        text2.setVisibility(View.GONE);
                    }
                } else {
                    if (text2.getVisibility() != View.VISIBLE) {
                        text2.setVisibility(View.VISIBLE);
                    }
                }
                // The highlight follows the static VodManager.mCurrSecStream flag rather than
                // state held in this fragment.
                if (VodManager.mCurrSecStream) {
                    text2.setTextColor(getResources().getColor(R.color.blue_17a2fb));
                } else {
                    text1.setTextColor(getResources().getColor(R.color.blue_17a2fb));
                }
                int[] location = new int[2];
                mVodChooseImg.getLocationOnScreen(location);
                // Centered over the source image the same way the quality popup is centered over
                // its label.
                int x = location[0] + mVodChooseImg.getWidth() / 2 - mChooseSrcWin.getWidth() / 2;
                int y = getView().getHeight();
                mChooseSrcWin.showAtLocation(mVodChooseImg, Gravity.LEFT | Gravity.BOTTOM, x, y);
                mChooseSrcWin.setOnDismissListener(new OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        resetFunctionHide();
                    }
                });
                resetFunctionHide();
            }
        }
    }

    @SuppressLint("InflateParams")
    private PopupWindow createChooseSrcPopWindow() {
        PopupWindow pop = null;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.live_choose_src_layout, null);
        if (view != null) {
            int wLP = getResources().getDimensionPixelSize(R.dimen.VconfExitPopWidth);
            // The window is focusable. Together with the background drawable and outside-touchable
            // flag, this lets a touch outside the window or the back key dismiss it.
            pop = new PopupWindow(view, wLP, LayoutParams.WRAP_CONTENT, true);
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(true);
            pop.setAnimationStyle(android.R.style.Animation_Dialog);
            ((TextView) view.findViewById(R.id.live_video1)).setText(getResources().getString(R.string.video) + "1");
            ((TextView) view.findViewById(R.id.live_video2)).setText(getResources().getString(R.string.video) + "2");
            view.findViewById(R.id.live_video1).setOnClickListener(this);
            view.findViewById(R.id.live_video2).setOnClickListener(this);
        }
        return pop;
    }

    @SuppressLint("InflateParams")
    private PopupWindow createDefinitionPopWindow() {
        PopupWindow pop = null;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.vrs_definition_layout, null);
        if (view != null) {
            int wLP = getResources().getDimensionPixelSize(R.dimen.VconfExitPopWidth);
            pop = new PopupWindow(view, wLP, LayoutParams.WRAP_CONTENT, true);
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(true);
            pop.setAnimationStyle(android.R.style.Animation_Dialog);
            view.findViewById(R.id.smoothly_Text).setOnClickListener(this);
            view.findViewById(R.id.sdefinition_Text).setOnClickListener(this);
            view.findViewById(R.id.hdefinition_Text).setOnClickListener(this);
        }
        return pop;
    }

    /**
     * Call this after any change to popup visibility. The activity gets setAutoHide(false) and
     * showFunctionView while a popup is open, and setAutoHide(true) otherwise, and delayedHide
     * restarts its timer in both cases.
     */
    private void resetFunctionHide() {
        if (mVod != null) {
            if (hasPopWindowShowing()) {
                mVod.showFunctionView();
                mVod.setAutoHide(false);
            } else {
                mVod.setAutoHide(true);
            }
            mVod.delayedHide();
        }
    }

    /**
     * True when either popup is currently on screen; a popup never created counts as not showing.
     */
    public boolean hasPopWindowShowing() {
        return ( (mDefinitionWin != null && mDefinitionWin.isShowing()) 
              || (mChooseSrcWin != null && mChooseSrcWin.isShowing())) ;
    }

    private void disssDefinitionWin() {
        if (mDefinitionWin != null) {
            // Any exception thrown while dismissing is ignored, so closing the window never breaks
            // the caller.
            try {
                if (mDefinitionWin.isShowing()) {
                    mDefinitionWin.dismiss();
                }
            } catch (Exception e) {
            }
        }
    }

    private void disssChooseSrcWin() {
        if (mChooseSrcWin != null) {
            try {
                if (mChooseSrcWin.isShowing()) {
                    mChooseSrcWin.dismiss();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Both popups are dismissed on a later pass of the view's message queue rather than inside the
     * current call. Without an attached view nothing is posted and the popups stay open.
     */
    public void dissPopWin() {
        if (getView() != null) {
            getView().post(new Runnable() {

                @Override
                public void run() {
                    disssDefinitionWin();
                    disssChooseSrcWin();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Here the popups are dismissed directly rather than through dissPopWin, because the view
        // that dissPopWin posts to is going away.
        disssDefinitionWin();
        disssChooseSrcWin();
        mDefinitionWin = null;
        mChooseSrcWin = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Either value is left unchanged when StringUtils.isNull reports it, so the current time can
     * be updated without touching the total.
     */
    public void updateTime(String currentTime, String totalTIme) {
        if (!StringUtils.isNull(currentTime)) {
            mVodCurrentTime.setText(currentTime);
        }
        if (!StringUtils.isNull(totalTIme)) {
            mVodEndTime.setText(totalTIme);
        }
    }

}
