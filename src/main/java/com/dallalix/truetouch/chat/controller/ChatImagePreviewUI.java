/*
 * Shows a picked image as a zoomable preview and returns a processed copy of it to the caller.
 * onCreate starts CompressImageTask, which shows a loading dialog and decodes the image under a
 * size rule. It then rotates the image by its stored orientation, writes it as a temp_ JPEG and
 * displays a bitmap that fits the screen. mSendPath is shared state: the task writes it, ok()
 * returns it as the "sendPath" result, and onBackPressed() deletes that file when cancelling.
 */
package com.dallalix.truetouch.chat.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TTActivity;
import com.dallalix.truetouch.path.TTPathManager;
import com.pc.ui.photoview.PhotoViewAttacher;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.dialog.PcDialogFragmentUtilV4;
import com.pc.utils.file.FileUtil;
import com.pc.utils.imgs.ImageUtil;
import com.pc.utils.network.NetWorkUtils;

import java.io.File;

public class ChatImagePreviewUI extends TTActivity{
	public static final String TMEP_HEAD = "temp_";
	public static final int COMPRESS_ROTATE_IMAGE = 17;
	private final String TAG = "CompressImage";
	/**
	 * 300*1024 = 307200; passed together with MAXSIZE to ImageUtil.getImageByRule as its decode
	 * limits.
	 */
	private final int MINLENTH = 300*1024;
	private final int MAXSIZE = 2048;
	/**
	 * The save quality is picked per network: 90 when on Wi-Fi, otherwise QUALITY_MNC (80).
	 */
	private final int QUALITY_WIFI = 90;
	private final int QUALITY_MNC = 80;
	private String mSendPath;
	private ImageView mImageView;
	private PhotoViewAttacher mAttacher;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_image_preview);
		onViewCreated();
		String mImagepath = getIntent().getStringExtra("ImagePath");
		// Until this task has set mSendPath, it stays null, and that null is what ok() would place
		// in "sendPath".
		new CompressImageTask().execute(mImagepath);
	}

	public void cancel(View v){
		onBackPressed();
	}

	public void ok(View v){
		Intent intent = new Intent();
		intent.putExtra("sendPath",mSendPath);
		setResult(RESULT_OK, intent);
		finish(R.anim.fast_fade_in,R.anim.fast_fade_out);
	}
	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
	    finish(R.anim.fast_fade_in,R.anim.fast_fade_out);
	    // This runs after finish() has been requested. force=true deletes mSendPath whatever
	    // directory it is in, unless it is unset or still the picked image itself.
	    if (mSendPath != null && !mSendPath.equals(getIntent().getStringExtra("ImagePath"))) {
	    	delFileInCameraDir(mSendPath,true);
	    }
	}

	/**
	 * With force false, a file is deleted only when its path string begins with the camera
	 * directory, so images picked from elsewhere stay untouched.
	 */
	private void delFileInCameraDir(String srcPath,boolean force) {
       if (force) {
    	 File file = new File(srcPath);
    	 file.delete();
	   } else if (srcPath.startsWith(new TTPathManager().getCarmerDir())) {
		 File file = new File(srcPath);
		 file.delete();
	   }
	}

    @Override
    public void findViews() {
    	mImageView = (ImageView) findViewById(R.id.preview_image);
    }
    
    @Override
    public void initComponentValue() {
    }

    
    private class CompressImageTask extends AsyncTask<String, String, Bitmap> {
		@Override
		protected void onPreExecute() {
			DialogFragment df = PcDialogFragmentUtilV4.loadDialog(getSupportFragmentManager().beginTransaction(),TAG,getString(R.string.reading));
			setDialogFragment(df, TAG, true);
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap output = null;
			try {
				String srcpath = params[0];
				if(StringUtils.isNull(srcpath)){
					return null;
				}else{
					String outPath = new TTPathManager().getPiccountDir();
					// Produces names such as "temp_123456.jpg" inside the Piccount directory;
					// mSendPath becomes outPath+outName, so outPath must end with a separator.
					String outName = TMEP_HEAD +System.currentTimeMillis()+".jpg";
					String rotation = ImageUtil.getOrientationByPath(srcpath);
					boolean iswifi = NetWorkUtils.isWiFi(ChatImagePreviewUI.this);
					Bitmap bitmap = ImageUtil.getImageByRule(srcpath,MAXSIZE,MINLENTH);
					int dwidth = TerminalUtils.terminalW(getApplicationContext());
					int dheight = TerminalUtils.terminalH(getApplicationContext());
					// When the image cannot be decoded, the file is copied as is, without rotation
					// or recompression.
					if(bitmap == null){
						boolean success = FileUtil.copyFileByName(srcpath, outName, outPath);
						if (success) {
							// The source is removed only after a successful copy, and only when it
							// lies in the camera directory.
							delFileInCameraDir(srcpath,false); 
							mSendPath = outPath+outName; 
						}else{
							mSendPath = srcpath;
						}
					} else{
						output = ImageUtil.rotateImage(rotation, bitmap);
						int qua =  iswifi? QUALITY_WIFI:QUALITY_MNC;
						boolean success =ImageUtil.saveImage(output,outName,outPath,qua);
						if (success) {
							delFileInCameraDir(srcpath,false);
							mSendPath = outPath+outName;
						}else{
							// If saving fails, the original path is sent instead, and
							// onBackPressed then leaves it alone because it equals "ImagePath".
							mSendPath = srcpath;
						}
						if(output != null){
							// Both sides must be strictly smaller than the screen; on a 1080x1920
							// screen a 1000x1500 image is shown directly, while 1200x1600 is
							// recycled and reloaded shrunk.
							if(output.getWidth() < dwidth && output.getHeight() < dheight){
								return output;
							}
							output.recycle();
						}
					}
					// Reload a screen-sized copy from the saved file
					output = ImageUtil.ShrinkBitmap(mSendPath, dwidth, dheight);
				}
			}  catch (OutOfMemoryError e) { 
				output = null;
			}
			return output;
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {
			// result is also null when the "ImagePath" extra is empty.
			if(result != null){
				mImageView.setImageBitmap(result);
				mAttacher = new PhotoViewAttacher(mImageView);
				mAttacher.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
			}else{
				showShortToast(getString(R.string.load_pic_failed)+"\nPATH:"+mSendPath);
				finish();
			}
			// The dialog is closed in both branches, after the image or the toast.
			closeCurrDialogFragment();
		}
	}
}
