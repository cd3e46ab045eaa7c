/*
 * Displays a chat image full-screen with pinch zoom and lets the user copy it into the camera
 * directory. The path comes from the "extraKey" extra; initComponentValue decodes the image at
 * full size or scaled to the screen and attaches PhotoViewAttacher. Tapping the image toggles the
 * bottom bar, and the options menu changes zoom and scale type. Saving copies the file on a new
 * thread and reports back through mhaHandler, which shows a toast and asks the media scanner to
 * pick up the file. imageFileName is shared between that thread and the handler.
 */
package com.dallalix.truetouch.chat.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.path.TTPathManager;
import com.dallalix.truetouch.settings.modle.ImTerminalType;
import com.pc.ui.photoview.PhotoViewAttacher;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.file.FileUtil;
import com.pc.utils.file.sdcard.PcSDcardUtil;
import com.pc.utils.imgs.BitmapUtil;
import com.pc.utils.imgs.ImageUtil;
import com.pc.utils.toast.PcToastUtil;

/**
 * 图片保存
 *
 */
public class ChatImageSaveUI extends TTActivity implements View.OnClickListener {
	/**
	 * These values are Message.what codes sent by the save thread to mhaHandler.
	 */
	private static final int markFailure = 0;
	private static final int markSuccessful = 1;
	/**
	 * This field is set on the save thread before the message is sent, and the handler reads it to
	 * build the path it scans.
	 */
	private String imageFileName;
	private String mImagePath;

	private Bitmap mBitmap;

	private ImageView mImageView;
	private PhotoViewAttacher mPhotoViewAttacher;
	
	private RelativeLayout mBottomLayout; // 底部布局
	private ImageView mGalleryReturnBtn;
	private ImageView mGallerySaveBtn;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		onViewCreated();
	}

	@Override
	protected void onViewCreated() {
		// The extras are read before the base call so that mImagePath is already set for anything
		// that call runs.
		initExtras();// 获取传来的数据
		super.onViewCreated();
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		Intent intent = getIntent();
		if(intent != null){
			mImagePath = intent.getStringExtra("extraKey");
		}
	}
	
	@Override
	public void findViews() {
		mImageView = (ImageView) findViewById(R.id.iv_photo);
		mBottomLayout = (RelativeLayout) findViewById(R.id.chat_bottom_layouts);
		mGalleryReturnBtn = (ImageView) findViewById(R.id.gallery_return_btn);
		mGallerySaveBtn = (ImageView) findViewById(R.id.gallery_save_btn);
	}

	@Override
	public void initComponentValue() {
		int terminalW = TerminalUtils.terminalW(getApplicationContext());
		int terminalH = TerminalUtils.terminalH(getApplicationContext());
		BitmapFactory.Options options = BitmapUtil.getOptionsByPath(mImagePath);
		// A landscape image is decoded at full size when its width fits the screen, and a portrait
		// or square image when its height does. For example, 1000x600 on a 1080-wide screen is
		// decoded whole, while 2000x1500 is scaled down.
		if(options.outWidth > options.outHeight && options.outWidth <= terminalW){
			mBitmap = ImageUtil.decodeFile(mImagePath);
		}else if(options.outHeight >= options.outWidth && options.outHeight <= terminalH){
			mBitmap = ImageUtil.decodeFile(mImagePath);
		}else{
			mBitmap = ImageUtil.getScaledBitmap(mImagePath,terminalW,terminalH);
		}
		if(mBitmap != null){
			mImageView.setImageBitmap(mBitmap);
		}else{
			mImageView.setImageResource(R.drawable.chat_pic_failed_icon);
			// The presence of the marker is checked anywhere in the path, but the characters after
			// the first "OTHERPREFIX".length() are parsed as an ImTerminalType ordinal. Text that
			// cannot be parsed falls back to UNKNOWN and keeps the generic PC/iPad message.
			if(mImagePath.indexOf("OTHERPREFIX") != -1){
				String ss = mImagePath.substring("OTHERPREFIX".length());
				int num = StringUtils.str2Int(ss,ImTerminalType.UNKNOWN.ordinal());
				int msg = R.string.preview_on_pc_ipad;
				if(num == ImTerminalType.TRUE_LINK.ordinal()){
					msg = R.string.preview_on_pc;
				}else if(num == ImTerminalType.TRUE_TOUCH_PAD.ordinal()){

					msg = R.string.preview_on_ipad;
				}
				showShortToast(msg);
			}
		}
		// The attacher is created even when decoding failed, so tap-to-toggle and the menu keep
		// working on the placeholder icon.
		mPhotoViewAttacher = new PhotoViewAttacher(mImageView);
		mPhotoViewAttacher.setScaleType(android.widget.ImageView.ScaleType.CENTER);//设置参考 图片显示上下居中
		mPhotoViewAttacher.setOnViewTapListener(new ViewTapListener());
	}

	@Override
	public void registerListeners() {
		mGallerySaveBtn.setOnClickListener(this);
		mGalleryReturnBtn.setOnClickListener(this);
	}
	
	/**
	 * 修改菜单
	 */
	@Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menus = menu.findItem(R.id.menu_zoom_toggle);
        // The title shows the opposite of the current zoom state, matching the toggle in
        // onOptionsItemSelected.
        menus.setTitle(mPhotoViewAttacher.canZoom() ? R.string.menu_zoom_disable :
                R.string.menu_zoom_enable);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 选择菜单
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.menu_zoom_toggle:
            	mPhotoViewAttacher.setZoomable(!mPhotoViewAttacher.canZoom());
                break;
            case R.id.menu_scale_fit_center:
            	mPhotoViewAttacher.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
                break;
            case R.id.menu_scale_fit_start:
            	mPhotoViewAttacher.setScaleType(android.widget.ImageView.ScaleType.FIT_START);
                break;
            case R.id.menu_scale_fit_end:
            	mPhotoViewAttacher.setScaleType(android.widget.ImageView.ScaleType.FIT_END);
                break;
            case R.id.menu_scale_fit_xy:
            	mPhotoViewAttacher.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
                break;
            case R.id.menu_scale_scale_center:
            	mPhotoViewAttacher.setScaleType(android.widget.ImageView.ScaleType.CENTER);
                break;
            case R.id.menu_scale_scale_center_crop:
            	mPhotoViewAttacher.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                break;
            case R.id.menu_scale_scale_center_inside:
            	mPhotoViewAttacher.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
                break;
            default:
                // Unrecognised items go to the base class, and its answer is returned as handled.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
	
	@Override
	public void onClick(View v) {
		if(v != null){
			switch (v.getId()) {
			case R.id.gallery_return_btn: 
				this.finish();
				break; 
			case R.id.gallery_save_btn:
				// The field is passed explicitly, and the parameter of the same name shadows it
				// inside savePicImage.
				savePicImage(mImagePath);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 判断系统版本是否支持媒体扫描的 API
	 * */
	public static boolean hasKitkat() {
	  return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}
	
	/**
	 * The handler is built when the activity is constructed, so handleMessage runs on the thread
	 * that created the activity while the save thread only posts codes.
	 */
	private Handler mhaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        switch (msg.what) {
            case markSuccessful:
            	PcToastUtil.Instance().showCustomShortToast(getResources().getString(R.string.save_pic_success)+new TTPathManager().getCarmerDir());
            	// On KitKat and later a single file path is scanned. Older versions instead
            	// broadcast ACTION_MEDIA_MOUNTED for the whole external storage root.
            	if(hasKitkat()){
            		MediaScannerConnection.scanFile(ChatImageSaveUI.this,
            				new String[] {Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()+"/"+imageFileName},
            				null,
            				null);
            	}else{
            		sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" +Environment.getExternalStorageDirectory())));
            	}
            	break;
            case markFailure:
            	PcToastUtil.Instance().showCustomShortToast(R.string.save_pic_failed);
            	break;
        	}
        }
    };
	
	
	/**
	 * 保存image 方法 注意更新图库
	 * @param mImagePath
	 *            保存图片的sdcard的路径
	 */
	private void savePicImage(final String mImagePath) {
		// A null path or an unusable SD card ends here silently: no thread starts and no toast
		// appears.
		if (mImagePath != null) {
			if (PcSDcardUtil.isCanUseSD()) {
				new Thread(new Runnable() {

					@Override
					public void run() {
						// Builds a name such as "<approot>_123456.jpg" from the application's root
						// directory name and the current millisecond time.
						String pre = TruetouchApplication.getApplication().getApprootDirName()+"_";
						imageFileName = pre + System.currentTimeMillis() + ".jpg"; // 生成图片名字
						boolean mWhether = FileUtil.copyFileByName(mImagePath, imageFileName, new TTPathManager().getCarmerDir());
						if (mWhether) {
							mhaHandler.sendEmptyMessage(markSuccessful);
						} else {
							mhaHandler.sendEmptyMessage(markFailure);
						}
					}
				}).start();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// The attacher is cleaned up before the activity's own teardown.
		mPhotoViewAttacher.cleanup();
		super.onDestroy();
	}
	
	private class ViewTapListener implements PhotoViewAttacher.OnViewTapListener {
		@Override
		public void onViewTap(View view, float x, float y) {
			// Any state other than VISIBLE, including INVISIBLE, counts as hidden, so a tap shows
			// the bar.
			if(mBottomLayout.getVisibility() == View.VISIBLE){
				mBottomLayout.setVisibility(View.GONE);
			}else{
				mBottomLayout.setVisibility(View.VISIBLE);
			}
		}
    }
	
 }
