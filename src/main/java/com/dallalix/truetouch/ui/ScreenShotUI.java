/*
 * Activity that loads an image named in its intent and lets the user drag, pinch-zoom and rotate
 * it behind a square frame, then crops that square from the window's drawing cache and uploads it
 * as the user's portrait. initExtras loads the image and scales it up toward the screen size,
 * finishing the activity if no image can be read. initComponentValue sizes the frame and centres
 * the image, and touch events edit the shared mMatrix. done crops and saves the image, then
 * updatePortrait sends the request and starts a timeout. updatePortraitSuccessOrFailed closes the
 * upload from either the result or the timeout, with mIsBeingupdate making sure only one of them
 * takes effect.
 */
package com.dallalix.truetouch.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.manager.RmtContactLibCtrl;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.AppGlobal;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.path.TTPathManager;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.imgs.BitmapUtil;
import com.pc.utils.imgs.ImageUtil;
import com.pc.utils.log.PcLog;
import com.pc.utils.network.NetWorkUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class ScreenShotUI extends TTActivity implements View.OnTouchListener,
        View.OnClickListener {
    /**
     * Intent extra key that holds the file path of the image to crop.
     */
    public static final String IMAGEPATH = "imagePath";
    /**
     * Only intents with this action have their image path read; with any other action no bitmap
     * loads, so the error toast is shown and the activity finishes.
     */
    public static final String TAKEPICTURE_ACTION_OR_CHOOSE_ACTION = AppGlobal.createAction("takePhoto_or_choosePhoto");
    
    /**
     * Read once in onCreate; it selects the landscape or portrait branch for both frame sizing and
     * cropping.
     */
    private boolean isLandscape;
	private View mTopPanelLinear;
    private ImageView mView;
    private Bitmap mBmp;

    private int mDisplayWidth;
    private int mDisplayHeight;
    /**
     * Screen size from terminalWH, with width at index 0 and height at index 1.
     */
    private int wh[];
    /**
     * Once true, rotateImage keeps the current mMidPoint as its pivot instead of computing the
     * centre of the view area.
     */
    private boolean isClickRotate;

    private final String TAG = "ScreenShot";

    /**
     * mMatrix is the live image matrix. mSavedMatrix is a snapshot taken when a gesture starts, so
     * each move is applied relative to that snapshot instead of piling up.
     */
    Matrix mMatrix = new Matrix();
    Matrix mSavedMatrix = new Matrix();

    final int NONE = 0;
    final int DRAG = 1;
    final int ZOOM = 2;
    int mMode = NONE;

    PointF mStartPoint = new PointF();
    PointF mMidPoint = new PointF();
    /**
     * Finger distance when the second pointer went down; each zoom factor is the new distance
     * divided by this one.
     */
    float m_fOldDist = 1f;
    boolean hasMeasured = false;
    /**
     * Zoom limits, checked against the x-scale of the matrix currently on the view.
     */
    float mZoomMax = 3f;
    float mZoomMin = .3f;
    /**
     * Last zoom factor accepted during the current pinch; it is reapplied when the scale is at a
     * limit.
     */
    float oldScale = 1.0f;
    private String orientation;
    
    private ImageView mSaveImage;
    private LinearLayout mTopOrLeftLL;// 上部或左部布局
    private LinearLayout mBootomOrRightLL;// 下部或右部布局
    
    private ImageView mRotateButton;
    /**
     * True while a portrait upload is in flight. It blocks a second upload, and only the first
     * result or timeout is acted on.
     */
    private boolean mIsBeingupdate;
    private Timer mTimer;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot_main);
        isLandscape = TerminalUtils.isOrientationLandscape(this);
        initExtras();
        onViewCreated();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // This size is reused for frame layout, centring and cropping; takeScreenShot may later
        // swap the two values to match the orientation.
        wh = TerminalUtils.terminalWH(this);
        mDisplayWidth = wh[0];
        mDisplayHeight = wh[1];
        String action;
        android.content.Intent intent = getIntent();
        Bitmap bitmap = null;
        action = intent.getAction();
        if (!StringUtils.isNull(action)
                && TAKEPICTURE_ACTION_OR_CHOOSE_ACTION.equals(action)) {
            String imagePath = intent.getStringExtra(IMAGEPATH);
            // A null options object counts as an unreadable path and leaves bitmap null.
            BitmapFactory.Options options = BitmapUtil.getOptionsByPath(imagePath);
            if (options != null) {
                // Kept so initComponentValue can rotate the bitmap upright.
                orientation = ImageUtil.getOrientationByPath(imagePath);
                // 1、先根据imagePath获取bitmap
                bitmap = BitmapUtil.getBitmapByPath(getApplicationContext(),
                        imagePath, options);
            }
        }

        // 2、通过bitmap的宽高与屏幕的宽高做比较。看是否是全屏图片，如果不是放大到全屏
        if (bitmap != null) {
            // Height left for the image once the status bar, top spacing and action bar are taken
            // off the screen height.
            int screenHeight = mDisplayHeight
                    - TerminalUtils.getStatusBarHeight(ScreenShotUI.this)
                    - (int) getResources().getDimension(
                            R.dimen.action_bar_default_topspaceH)
                    - (int) getResources().getDimension(
                            R.dimen.abc_action_bar_default_height);
            // A bitmap that already covers both the width and this height is used as is; any other
            // bitmap is scaled uniformly.
            if (bitmap.getWidth() >= mDisplayWidth &&
                bitmap.getHeight() >= screenHeight) {
                mBmp = bitmap;
            } else {
            	Matrix tMa = new Matrix();
                final float fScaleX = (float) mDisplayWidth
                        / (float) bitmap.getWidth();
                final float fScaleY = (float) screenHeight
                        / (float) bitmap.getHeight();
                // The smaller factor keeps the aspect ratio and fits both bounds. For example, a
                // 540x400 image on a 1080-wide screen with 1600 of height gets factors 2 and 4, so
                // it is scaled by 2 to 1080x800.
                final float fScale = (fScaleX > fScaleY ? fScaleY
                        : fScaleX);
                tMa.postScale(fScale, fScale);
                mBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), tMa, true);
            }
        } else {
            showShortToast(R.string.picture_error);
            finish();
        }
    }

    @Override
    protected void onViewCreated() {
		// Applies the language configuration before the base setup, so the title set below is
		// resolved in that language.
		AppGlobal.updateConfiguration4Language(); 
        super.onViewCreated();
        final TextView titleNameTv = ((TextView) this.findViewById(R.id.titleName));
        titleNameTv.setText(R.string.shot_picture);
        this.findViewById(R.id.ll).setBackgroundColor(
                this.getResources().getColor(R.color.white));
    }

    @Override
    public void findViews() {
        mTopPanelLinear = findViewById(R.id.ll);
        mView = (ImageView) findViewById(R.id.imageView);
        mRotateButton = (ImageView) findViewById(R.id.rotate_image);
        mSaveImage = (ImageView) findViewById(R.id.image_view_save);
        mTopOrLeftLL = (LinearLayout) findViewById(R.id.top_or_left_linear);
        mBootomOrRightLL = (LinearLayout) findViewById(R.id.bottom_or_right_linear);
    }

    @Override
    public void initComponentValue() {
        final TextView titleNameTv = ((TextView) this.findViewById(R.id.titleName));
        titleNameTv.setTextColor(getResources().getColor(R.color.white));
        
        // Screen height minus the status bar height.
        final int windowsHeight = wh[1]
                - TerminalUtils.getStatusBarHeight(ScreenShotUI.this);// 屏幕 高度减去状态栏的高度
        
        // The pre-draw listener fires on every draw; hasMeasured limits the sizing to the first
        // pass, when the top panel already has a measured height.
        ViewTreeObserver vto = mTopPanelLinear.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    int height = mTopPanelLinear.getMeasuredHeight();
                    hasMeasured = true;
                    // In landscape, the frame is a square with a side equal to the height left
                    // under the top panel, and the side panels split the rest of the width. For
                    // example, width 1920, windowsHeight 1020 and panel 120 give a side of 900 and
                    // side panels of 510 each.
                    if(isLandscape){
                    	mSaveImage.setMinimumWidth(windowsHeight
                                - height);
                    	mTopOrLeftLL.setMinimumWidth((mDisplayWidth
                                - (windowsHeight - height)) / 2);
                        mBootomOrRightLL.setMinimumWidth((mDisplayWidth
                                - (windowsHeight - height)) / 2);
                    }else{
                    	// In portrait, the frame is a square with a side equal to the screen
                    	// width. For example, windowsHeight 1860, panel 150 and width 1080 give
                    	// top and bottom panels of 315 each.
                    	mSaveImage.setMinimumHeight(mDisplayWidth);
	                    mTopOrLeftLL.setMinimumHeight((windowsHeight - height
	                            - mDisplayWidth) / 2);
	                    mBootomOrRightLL.setMinimumHeight((windowsHeight - height
	                            - mDisplayWidth) / 2);
                    }
                    if (mBmp != null) {
                    	// Moves the bitmap centre to the centre of the area under the top panel;
                    	// it runs once, on the still-untouched matrix.
                    	mMatrix.postTranslate(mDisplayWidth / 2.0f
                                - mBmp.getWidth() / 2.0f, (windowsHeight - height)
                                / 2.0f - mBmp.getHeight() / 2.0f);
                        mView.setImageMatrix(mMatrix);
                    }
                }
                // Returning true lets the draw go ahead.
                return true;
            }
        });

        if (mView != null && mBmp != null) {
            // If rotating by the file's orientation fails and returns null, the unrotated bitmap
            // is shown instead.
            Bitmap btmRotate = ImageUtil.rotateImage(orientation, mBmp);
            if (btmRotate != null) {
                mBmp = btmRotate;
                mView.setImageBitmap(btmRotate);
            } else {
                mView.setImageBitmap(mBmp);
            }
        }
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        mView.setOnTouchListener(this);
        mRotateButton.setOnClickListener(this);
        findViewById(R.id.titleBtnRightImage).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = -1;
        if(v!=null){
            id = v.getId();
            switch (id) {
            case R.id.titleBtnRightImage:
                done();
                break;
            case R.id.rotate_image:
                rotateImage();
                break;
            default:
                break;
            }
         }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touch listener is registered only on mView, so the cast holds.
        ImageView view = (ImageView) v;
        // Masking strips the pointer index, so second-finger down and up events match their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        // 主点按下
        case MotionEvent.ACTION_DOWN: {
            mSavedMatrix.set(mMatrix);
            mStartPoint.set(event.getX(), event.getY());
            if (PcLog.isPrint) {
                Log.d(TAG, "mode=DRAG");
            }
            mMode = DRAG;
        }
            break;
        // 副 点按下
        case MotionEvent.ACTION_POINTER_DOWN: {
            // Resetting oldScale to 1 stops a factor from an earlier pinch being reapplied before
            // this pinch has accepted one.
            m_fOldDist = spacing(event);
            oldScale = 1f;
            if (PcLog.isPrint) {
                Log.d(TAG, "oldDist=" + m_fOldDist);
            }
            // Fingers 10 pixels apart or closer don't enter ZOOM. This keeps the later division by
            // m_fOldDist from using a near-zero distance.
            if (m_fOldDist > 10f) {
                mSavedMatrix.set(mMatrix);
                midPoint(mMidPoint, event);
                // A pinch sets this, so rotateImage then pivots on the last pinch midpoint
                // instead of the screen centre.
                isClickRotate = true;
                mMode = ZOOM;
                if (PcLog.isPrint) {
                    Log.d(TAG, "mode=ZOOM");
                }
            }
        }
            break;
        // Lifting any finger ends the gesture; the finger still down does not drag again until a
        // new ACTION_DOWN.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP: { // 副点离开屏幕
            mMode = NONE;
            if (PcLog.isPrint) {
                Log.d(TAG, "mode=NONE");
            }
        }
            break;
        case MotionEvent.ACTION_MOVE: {
            if (mMode == DRAG) { // 拖动
                // Each move applies the total offset since ACTION_DOWN to the snapshot, so the
                // translation is absolute, not added up event by event.
                mMatrix.set(mSavedMatrix);
                mMatrix.postTranslate(event.getX() - mStartPoint.x, event.getY()
                        - mStartPoint.y);
            } else if (mMode == ZOOM) { // 缩放
                final float newDist = spacing(event);
                if (PcLog.isPrint) {
                    Log.d(TAG, "newDist1= " + newDist);
                }
                if (newDist > 10f) {
                    // Factor relative to the start of the pinch. For example, fingers that started
                    // 200 apart and are now 300 apart give 1.5.
                    final float scale = newDist / m_fOldDist;
                    mMatrix.set(mSavedMatrix);
                    float[] datas = new float[9];
                    view.getImageMatrix().getValues(datas);
                    // The x-scale of the matrix currently on the view, taken from the scale and
                    // skew entries so rotation does not affect it. It reflects the last drawn
                    // state, before this move.
                    float currentScale = (float) Math.sqrt(datas[Matrix.MSCALE_X] * datas[Matrix.MSCALE_X]
                            + datas[Matrix.MSKEW_Y] * datas[Matrix.MSKEW_Y]);
                    // Scaling is allowed inside the limits. At or above the maximum it is allowed
                    // only when shrinking, and at or below the minimum only when growing.
                    if ((currentScale < mZoomMax && currentScale > mZoomMin)
                            || (currentScale >= mZoomMax && scale < 1f)
                            || (currentScale <= mZoomMin && scale > 1f)) {
                        mMatrix.postScale(scale, scale, mMidPoint.x,
                                mMidPoint.y);
                        oldScale = scale;
                    } else {
                        // Outside those cases, the last accepted factor is reapplied when the
                        // nested conditions hold. If no factor has been accepted yet in this
                        // pinch, the event returns without redrawing.
                        if (oldScale != 1f) {
                            if ((currentScale >= mZoomMax && scale >= 1f)
                                    || (currentScale <= mZoomMax && scale <= 1f)) {
                                mMatrix.postScale(oldScale, oldScale, mMidPoint.x,
                                        mMidPoint.y);
                            }
                        } else
                            return true;
                    }
                }
            }
        }
            break;
        }
        // Every handled event pushes mMatrix to the view.
        view.setImageMatrix(mMatrix);
        return true;
    }

    /**
     * 完成
     */
    private void done() {
        // 先检测网络
        if (!NetWorkUtils.isAvailable(getApplicationContext())) {// 网络不可用
            // Network is checked first, so nothing is cropped or saved when the upload could not
            // be sent.
            pupErrorDialog(R.string.error_network_fail);
        } else {
            // Crops the framed square from the window's current drawing.
            Bitmap resultBmp = takeScreenShot();// 返回头像bitmap
            if (resultBmp != null) {
            	String headPath = new TTPathManager().getHeadDir();
        		// Target file is the head directory joined with the name from createMoidPortrait.
        		String headFile = headPath+TruetouchApplication.getApplication().createMoidPortrait();
        		if(!StringUtils.isNull(headFile)){
        			// The size check below reads back the file written here.
        			ImageUtil.saveImage4Rounded2AbsPath(resultBmp, headFile, 0);
        		}
                long imageSize = 0;
                final int imageWidth = resultBmp.getWidth();
                final int imageHeight = resultBmp.getHeight();
                if (imageWidth > 0 && imageHeight > 0 && !StringUtils
                        .isNull(headFile)) {
                    final File file = new File(headFile);
                    if (file.exists()) {
                        imageSize = file.length();
                        // 15 << 20 is 15,728,640 bytes (15 MiB). Under this cap the length fits
                        // the int cast passed to updatePortrait.
                        if (imageSize > (15 << 20)) {// 图片大小超过15M
                            pupErrorDialog(R.string.upload_head_max);// 头像已达上限
                            return;
                        }
                    } else {
                        // A file still missing after the save is reported as storage unavailable.
                        pupErrorDialog(R.string.sdcard_unavail);// sdcard不可用
                        return;
                    }
                    updatePortrait(imageWidth, imageHeight, (int) imageSize,
                            headFile);
                }else{
                    pupErrorDialog(R.string.cut_head_fail);
                }
            } else {

                pupErrorDialog(R.string.cut_head_fail);
            }
        }
    }
    
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
    
    /**
     * Does nothing while an upload is already in flight.
     */
    private void updatePortrait(int imageWidth, int imageHeight, int imageSize, String headPath) {
        if(!mIsBeingupdate) {
            cancelTimer();
            mTimer = new Timer();
            // Timeout of 24*60*60*1000 = 86,400,000 ms, one day. If the upload is still pending
            // when it fires, the failure is reported from the Timer's thread with the timeout
            // message.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    cancelTimer();
                    if(mIsBeingupdate) {
                        updatePortraitSuccessOrFailed(false, getString(R.string.update_head_timeout));
                    }
                }
            }, 24*60*60*1000);

            // If the user cancels the waiting dialog, the flag is cleared, so a late result is
            // ignored and a new upload can start.
            pupWaitingDialog(R.string.uploading_head, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelTimer();
                    mIsBeingupdate = false;
                	dismissAllDialogFragment();
                }
            });
            // The flag is set before the requests go out, so a result that arrives at once still
            // passes the check in updatePortraitSuccessOrFailed.
            mIsBeingupdate = true;
            RmtContactLibCtrl.setPortraitPathCmd(new TTPathManager().getHeadDir());
            RmtContactLibCtrl.motifyUserPortraitReq(imageWidth, imageHeight, imageSize, headPath);
        }
    }
    
    /**
     * Synchronized and guarded by the flag, so only the first of the result and the timeout acts;
     * later calls find the flag false and do nothing.
     */
    public synchronized void updatePortraitSuccessOrFailed(boolean success, String failedMsg) {
        if(mIsBeingupdate) {
            mIsBeingupdate = false;
            cancelTimer();
            if(success) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // A null or empty message falls back to the generic upload failure text.
                final String hint = TextUtils.isEmpty(failedMsg) ? getString(R.string.upload_head_failed) : failedMsg; 
                pupAlertDialog(getString(R.string.hint_tip), hint);
            }
        }
    }
    
    /**
     * Builds the decor view's drawing cache and crops the framed square out of it. Returns null
     * when the cache is missing or the crop origin falls outside the allowed range.
     */
    private Bitmap takeScreenShot() {
		int y;
    	int x;
        View decorview = getWindow().getDecorView();
        decorview.setDrawingCacheEnabled(true);
        decorview.buildDrawingCache();
        Bitmap bitmap = decorview.getDrawingCache();
        final int statusBarHeight = TerminalUtils.getStatusBarHeight(ScreenShotUI.this);
        int statuspadding;
        // When the status bar height reads 0, the top of the visible display frame is used as the
        // offset instead.
        if(statusBarHeight == 0){
        	Rect frame = new Rect();
        	decorview.getWindowVisibleDisplayFrame(frame);
        	if(frame != null){
        		statuspadding = frame.top;
        	}else{
        		statuspadding = 0;
        	}
        }else{
        	statuspadding = statusBarHeight;
        }
        int topPanelHeigth = 0;
		if (mTopPanelLinear != null) {
            topPanelHeigth = mTopPanelLinear.getHeight();// 顶部工具条高度
        }
        // 截取区域之外时返回null
        Bitmap bitmapTemp = null;
        if (isLandscape) {//横屏
        	// Swaps the fields so width is the longer side; the swap persists for later uses such
        	// as rotateImage.
        	if (mDisplayWidth < mDisplayHeight){
    			int temp = mDisplayWidth;
    			mDisplayWidth = mDisplayHeight;
    			mDisplayHeight = temp;
    		}
	        y = statuspadding + topPanelHeigth;
	        // The crop side is mDisplayHeight - y, centred horizontally. For example, 1920x1080
	        // with status 60 and panel 120 gives y=180, side 900 and x=510, matching the frame
	        // built in initComponentValue.
	        x  = (mDisplayWidth - (mDisplayHeight - y))/2;
	        if(bitmap ==null){
				decorview.destroyDrawingCache();
				return null;
			}else if(y >= 0 && x >0){
	            bitmapTemp = Bitmap.createBitmap(bitmap, x,
	                    y,  mDisplayHeight - y,  mDisplayHeight - y);
	        }
		}else{
			if (mDisplayHeight < mDisplayWidth){
    			int temp = mDisplayHeight;
    			mDisplayHeight = mDisplayWidth;
    			mDisplayWidth = temp;
    		}
    		// This is the top of the centred square, using integer division. For example,
    		// 1080x1920 with status 60 and panel 150 gives 960-540+30+75=525, which is 210 of bars
    		// plus the 315 top panel.
    		y = mDisplayHeight / 2 - mDisplayWidth
            / 2 + statuspadding/2 + topPanelHeigth/2; // 设置截取Y值
    		if(bitmap ==null){
				decorview.destroyDrawingCache();
				return null;
			}else if(y >= 0){
				bitmapTemp = Bitmap.createBitmap(bitmap, 0, y,
						mDisplayWidth, mDisplayWidth);
			}
		}
        // The cache is destroyed on every exit path, including the early null returns above.
        decorview.destroyDrawingCache();
        return bitmapTemp;
    }

    private void rotateImage() {
        // The first rotation with no earlier pinch pivots on the centre of the area under the
        // status bar and top panel; later rotations reuse that pivot.
        if (!isClickRotate) {
            isClickRotate = true;
            mMidPoint.x = mDisplayWidth / 2;
            mMidPoint.y = (mDisplayHeight
                    - TerminalUtils.getStatusBarHeight(ScreenShotUI.this)
                    - mTopPanelLinear.getHeight()) / 2;
        }
        mSavedMatrix.set(mMatrix);
        final float x = mMidPoint.x;
        final float y = mMidPoint.y;
        mMatrix.set(mSavedMatrix);
        // Each click adds a 90-degree rotation about the pivot on top of any drag and zoom already
        // applied.
        mMatrix.postRotate(90, x, y);
        mView.setImageMatrix(mMatrix);
    }

    // 触碰两点间距离
    private float spacing(MotionEvent event) {
        // Uses pointers 0 and 1, so it needs two fingers down; it is called only on second-pointer
        // down and during ZOOM. For example, offsets of 3 and 4 give 5.
        final float x = event.getX(0) - event.getX(1);
        final float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 取手势中心点
    private void midPoint(PointF point, MotionEvent event) {
        // The midpoint is the average of the first two pointers.
        final float x = event.getX(0) + event.getX(1);
        final float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
    
    @Override
    protected void onDestroy() {
    	// Cancelling the timer stops a timeout callback from running after the activity is
    	// destroyed.
    	cancelTimer();
    	if(mBmp != null && !mBmp.isRecycled()){//释放Bitmap资源
    		mBmp.recycle();
    	}
    	super.onDestroy();
    }
}
