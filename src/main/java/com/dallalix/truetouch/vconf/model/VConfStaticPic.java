package com.dallalix.truetouch.vconf.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.pc.utils.log.PcLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 静态图片: the picture a video conference sends instead of the camera while the app is in the
 * background. It is made once in the media folder.
 */
public class VConfStaticPic {

	public static final String STATIC_PIC_NAME = "vconf_static_pic.jpg";
	private static final int WIDTH = 352;
	private static final int HEIGHT = 288;

	/**
	 * Makes the picture in dir unless it is there; a null dir (no storage) makes nothing.
	 */
	public static boolean checkStaticPic(Context context, String dir) {
		if (dir == null) {
			return false;
		}
		File file = new File(dir, STATIC_PIC_NAME);
		if (file.exists() && file.length() > 0) {
			return true;
		}
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(0x26, 0x32, 0x38));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(0x90, 0xA4, 0xAE));
		canvas.drawCircle(WIDTH / 2f, HEIGHT / 2f, HEIGHT / 4f, paint);
		FileOutputStream out = null;
		try {
			file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			PcLog.e("VConfStaticPic", "cannot write " + file, e);
			return false;
		} finally {
			bitmap.recycle();
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
