/*
 * Hosts a file preview in a fragment and shares it as a stream of captured frames. Subclasses load
 * the file in prepareShow on a background thread and display it in show on the UI thread;
 * KAsyncTask runs the two in that order, starting from onActivityCreated. A state field moves from
 * idle to previewing, then to sharing when share is called. Freeze, unfreeze, onPause and onResume
 * park the state in frozen and later restore the one saved in stateBeforeFrozen. KLayout builds
 * the toolbar and loading overlay and turns flings, taps and over-scroll into capture pauses and
 * Callback calls.
 */
package com.dallalix.truetouch.freader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.v4fragment.TFragment;

public abstract class KReader extends TFragment implements View.OnClickListener {
    /**
     * Timings passed to KCapture.schedule by share. The SEND_ values go to KSendCapture.schedule,
     * where they are milliseconds and a zero duration means the timer runs until stop is called.
     */
    private static final int CAP_DELAY = 500;
    private static final int CAP_PERIOD = 500;
    private static final int CAP_DURATION = 0;
    private static final int SEND_DELAY = 500;
    private static final int SEND_PERIOD = 500;
    private static final int SEND_DURATION = 0;

    /**
     * Argument key read in onViewCreated for the path of the file to show; prompt also derives the
     * reader type from that path's extension.
     */
    public static final String KEY_SRC_FILE_PATH = "srcFilePath";

    /**
     * Values held in state, which only switchState writes. STATE_STOPED is set only briefly in
     * onDestroy, so that prompt picks the stop message.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREVIEWING = 1;
    private static final int STATE_SHARING = 2;
    private static final int STATE_FROZEN = 3;
    private static final int STATE_STOPED = 4;

    protected Context ctx;
    protected String srcFilePath;
    /**
     * Called from KAsyncTask.onPostExecute on the UI thread after prepareShow has finished;
     * returning true makes prompt show the previewing toast.
     */
    protected abstract boolean show();
    /**
     * Runs inside doInBackground, off the UI thread, so it must not touch views.
     */
    protected abstract void prepareShow();

    /**
     * Optional; every call made through it is guarded by a null check.
     */
    protected Callback callback;

    private int state = STATE_IDLE;
    /**
     * The state to return to when leaving STATE_FROZEN; onDestroy also reads it to learn whether
     * sharing was under way at the last pause.
     */
    private int stateBeforeFrozen = STATE_IDLE;
    private KLayout klayout;

    private KAsyncTask kasynctask;
    private KCapture capture;
    private KSendCapture sendCapture;

    public interface Callback {
        void onBack();
        void onTap();
        void onGoAhead();
        void onError();
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for KLayout, which onCreateView builds after this has run.
        ctx = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Also stored in klayout, because the click handler, the gesture listener and the loader
        // task reach the toolbar and overlay through it.
        return klayout = new KLayout(ctx);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The capture objects and the loader task are created only when arguments are present, and
        // onActivityCreated, onPause and onDestroy use them without checks, so the fragment needs
        // its arguments set.
        Bundle bundle = getArguments();
        if(null != bundle)    {
            srcFilePath = bundle.getString(KEY_SRC_FILE_PATH);

            // Treats the last child added so far as the view whose scroll position flingMonitor
            // watches, then raises previewLayout so the toolbar and spinner draw over it.
            klayout.shareView = klayout.getChildAt(klayout.getChildCount()-1);
            klayout.previewLayout.bringToFront();

            klayout.backImg.setOnClickListener(this);
            klayout.goAheadImg.setOnClickListener(this);

            capture = new KCapture(view);
            sendCapture = new KSendCapture(capture);
            kasynctask = new KAsyncTask();
            switchState(STATE_IDLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // execute returns before onPostExecute can run, since that step is posted back to this UI
        // thread, so the state is already PREVIEWING when show and prompt run.
        kasynctask.execute(srcFilePath);
        switchState(STATE_PREVIEWING);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Undoes a freeze made by onPause or freeze, then resets stateBeforeFrozen to idle, so a
        // later onDestroy shows the stop toast only if the fragment was sharing at its last pause.
        if(isState(STATE_FROZEN)) {
            if(STATE_SHARING == stateBeforeFrozen)  {
                capture.resume();
            }
            switchState(stateBeforeFrozen);
            stateBeforeFrozen = STATE_IDLE;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Capture pauses while the fragment is hidden, and the current state is saved so that
        // onResume can restore it.
        if(isState(STATE_SHARING)) {
            capture.pause();
        }
        stateBeforeFrozen = state;
        switchState(STATE_FROZEN);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops the sender first, then the capture source it pulls frames from, then the loader
        // task.
        sendCapture.stop();
        sendCapture = null;

        capture.stop();
        capture = null;

        kasynctask.cancel(true);
        kasynctask = null;

        // prompt reads state, so the state is set to STOPED before the call to pick the stop
        // message; the toast appears only when the last pause came while sharing.
        switchState(STATE_STOPED);
        if(STATE_SHARING == stateBeforeFrozen)  {
            prompt();
        }

        switchState(STATE_IDLE);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initComponentValue() {
    }

    @Override
    public void registerListeners() {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    protected class KWebView extends WebView {
        public KWebView(Context context) {
            super(context);
        }

        @Override
        protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
            // clampedY means the vertical scroll hit a limit; a position of 0 is the top edge, and
            // any other clamped position is treated as the bottom.
            if(clampedY) {
                if(0 == scrollY) {
                    onTop();
                } else {
                    onBottom();
                }
            }
        }
    }

    /**
     * Hooks for subclasses that use KWebView; both do nothing here.
     */
    protected void onTop() { }
    protected void onBottom() { }

    private void switchState(int state) {
        this.state = state;
    }

    private boolean isState(int state) {
        return state == this.state;
    }

    /**
     * Picks a toast from the reader type and the current state. Document types split .ppt from the
     * rest for previewing and sharing but share one stop message. Every other type, unknown
     * extensions included, gets the picture messages, and states with no case, such as idle or
     * frozen, show nothing.
     */
    private void prompt() {
        if(KReaderManager.READER_TYPE_DOC == KReaderManager.getReaderType(KFileUtility.getExt(srcFilePath))) {
            boolean isPpt = ".ppt".equalsIgnoreCase(KFileUtility.getExt(srcFilePath));
            switch(state) {
                case STATE_PREVIEWING:
                    if(isPpt) {
                        KToast.show(0, R.string.vconf_SharePpt_Previewing, R.drawable.vconf_share_preview_prompt);
                    } else {
                        KToast.show(0, R.string.vconf_ShareDoc_Previewing, R.drawable.vconf_share_preview_prompt);
                    }
                    break;
                case STATE_SHARING:
                    if(isPpt) {
                        KToast.show(0, R.string.vconf_SharePpt_Sharing, R.drawable.vconf_sharing_prompt);
                    } else {
                        KToast.show(0, R.string.vconf_ShareDoc_Sharing, R.drawable.vconf_sharing_prompt);
                    }
                    break;
                case STATE_STOPED:
                    KToast.show(0, R.string.vconf_ShareDoc_Stoped, R.drawable.vconf_share_stop_prompt);
                    break;
            }
        } else {
            switch(state) {
                case STATE_PREVIEWING:
                    KToast.show(0, R.string.vconf_SharePic_Previewing, R.drawable.vconf_share_preview_prompt);
                    break;
                case STATE_SHARING:
                    KToast.show(0, R.string.vconf_SharePic_Sharing, R.drawable.vconf_sharing_prompt);
                    break;
                case STATE_STOPED:
                    KToast.show(0, R.string.vconf_SharePic_Stoped, R.drawable.vconf_share_stop_prompt);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Back returns the state to idle before the callback. Go ahead only hides the overlay and
        // leaves the state at previewing, so share can follow.
        if(v == klayout.backImg) {
            switchState(STATE_IDLE);
            if(null != callback) {
                callback.onBack();
            }
        } else if(v == klayout.goAheadImg) {
            klayout.previewLayout.setVisibility(View.GONE);
            if(null != callback) {
                callback.onGoAhead();
            }
        }
    }

    /**
     * Starts sharing only from PREVIEWING, so a second call while sharing does nothing; both
     * timers start after 500 ms and then fire every 500 ms.
     */
    public void share() {
        if(isState(STATE_PREVIEWING)) {
            capture.schedule(CAP_DELAY, CAP_PERIOD, CAP_DURATION);
            sendCapture.schedule(SEND_DELAY, SEND_PERIOD, SEND_DURATION);
            switchState(STATE_SHARING);
            prompt();
        }
    }

    /**
     * Previewing hides the toolbar and sharing pauses capture. A call while already frozen is
     * ignored, so stateBeforeFrozen is not overwritten.
     */
    public void freeze() {
        if(!isState(STATE_FROZEN)) {
            if(isState(STATE_PREVIEWING)) {
                klayout.toolBar.setVisibility(View.INVISIBLE);
            } else if(isState(STATE_SHARING)) {
                capture.pause();
            }
            stateBeforeFrozen = state;
            switchState(STATE_FROZEN);
        }
    }

    /**
     * Reverses freeze step for step and returns to the saved state; stateBeforeFrozen itself is
     * left unchanged.
     */
    public void unfreeze() {
        if(isState(STATE_FROZEN)) {
            if(STATE_PREVIEWING == stateBeforeFrozen) {
                klayout.toolBar.setVisibility(View.VISIBLE);
            } else if(STATE_SHARING == stateBeforeFrozen) {
                capture.resume();
            }
            switchState(stateBeforeFrozen);
        }
    }

    /**
     * Wraps loading between a spinner shown and hidden; the go-ahead button stays hidden until
     * loading ends, so the user cannot move on before show has run.
     */
    protected class KAsyncTask extends AsyncTask<String, Integer, Long> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            klayout.loadProgressBar.setVisibility(View.VISIBLE);
            klayout.goAheadImg.setVisibility(View.INVISIBLE);
        }

        @Override
        protected Long doInBackground(String... params) {
            prepareShow();
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Long result) {
            super.onPostExecute(result);
            klayout.loadProgressBar.setVisibility(View.GONE);
            klayout.goAheadImg.setVisibility(View.VISIBLE);
            if(show()) {
                prompt();
            }
        }
    }

    /**
     * Root view: a white, full-size frame holding previewLayout, which holds the top toolbar with
     * back and go-ahead buttons and a centred spinner.
     */
    private class KLayout extends FrameLayout {
        private final float ucdDens;
        private final float scaleFactor;

        private ImageView backImg;
        private ImageView goAheadImg;
        private RelativeLayout toolBar;
        private RelativeLayout previewLayout;
        private ProgressBar loadProgressBar;
        private View shareView;

        /**
         * Scroll position seen at the previous flingMonitor tick.
         */
        private int prePos;

        GestureDetector gesDtc;

        public KLayout(Context context) {
            super(context);

            this.ucdDens = 1.5f;
            // Scales pixel sizes written for density 1.5 to the device: at density 3.0 the factor
            // is 2, so the 25 px back margin becomes 50 px.
            this.scaleFactor = getResources().getDisplayMetrics().density / ucdDens;

            gesDtc = new GestureDetector(ctx, new KOnGestureListener());

            {
                this.backImg = new ImageView(ctx);
                this.backImg.setImageResource(R.drawable.vconf_share_backward_selector);

                this.goAheadImg = new ImageView(ctx);
                this.goAheadImg.setImageResource(R.drawable.vconf_share_send_selector);

                this.toolBar = new RelativeLayout(context);
                {
                    RelativeLayout.LayoutParams backLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    {
                        backLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        backLp.setMargins((int)(25*scaleFactor), (int)(28*scaleFactor), 0, 0);
                    }
                    this.toolBar.addView(this.backImg, backLp);

                    RelativeLayout.LayoutParams goAheadLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    {
                        goAheadLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        goAheadLp.setMargins(0, (int)(28*scaleFactor), (int)(28*scaleFactor), 0);
                    }
                    this.toolBar.addView(this.goAheadImg, goAheadLp);
                }

                this.previewLayout = new RelativeLayout(context);
                {
                    RelativeLayout.LayoutParams tbLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    {
                        tbLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }
                    this.previewLayout.addView(this.toolBar, tbLp);

                    this.loadProgressBar = new ProgressBar(ctx);
                    this.loadProgressBar.setVisibility(View.INVISIBLE);
                    RelativeLayout.LayoutParams loadBarLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    {
                        loadBarLp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                    this.previewLayout.addView(this.loadProgressBar, loadBarLp);
                }
                this.addView(this.previewLayout);
            }

            ViewGroup.LayoutParams klp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.setLayoutParams(klp);
            this.setBackgroundColor(Color.WHITE);
        }

        // Resumes capturing once the shared view has stopped scrolling after a fling
        private Runnable flingMonitor = new Runnable() {
            public void run() {
                if(null == KLayout.this.shareView || null == capture) return;

                int position = KLayout.this.shareView.getScrollY();
                // Polls every 200 ms; once two consecutive readings match, scrolling is taken as
                // finished and capture resumes.
                if(position - prePos == 0) {
                    KLayout.this.removeCallbacks(flingMonitor);
                    capture.resume();
                } else {
                    prePos = KLayout.this.shareView.getScrollY();
                    KLayout.this.postDelayed(flingMonitor, 200);
                }
            }
        };

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            boolean result;
            // While frozen every touch is taken here, so child views such as the shared content
            // get none. Otherwise the detector only observes the event and the default decides
            // whether to intercept.
            if(isState(STATE_FROZEN)) {
                result = true;
            } else {
                gesDtc.onTouchEvent(event);
                result = super.onInterceptTouchEvent(event);
            }
            return result;
        }

        private class KOnGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Capture is paused for the fling only while sharing, and flingMonitor resumes it
                // once the scroll position stops changing.
                if(isState(STATE_SHARING)) {
                    capture.pause();
                    post(flingMonitor);
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Compares the Y within this layout with the toolbar's height, as the toolbar
                // sits at the top of this layout.
                boolean isTouchToolBar = e.getY() < klayout.toolBar.getHeight();
                // Taps on the toolbar are left to its buttons; only taps below the toolbar reach
                // onTap.
                if(null!=callback && !isTouchToolBar) {
                    callback.onTap();
                }
                return super.onSingleTapConfirmed(e);
            }
        }
    }
}
