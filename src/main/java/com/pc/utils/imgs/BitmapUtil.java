/*
 * Reads an image file in two passes. getOptionsByPath decodes only the header to learn the size,
 * and getBitmapByPath reuses that same Options object to pick a power-of-two sample that fits the
 * screen, then decodes the pixels.
 */
package com.pc.utils.imgs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * 按路径读图片
 */
public final class BitmapUtil {

	private BitmapUtil() {
	}

	/** 只读出图片的宽高等信息；不是可解码的图片时返回null */
	public static BitmapFactory.Options getOptionsByPath(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		return options;
	}

	/** 按options所示的尺寸解码，超过屏幕时按2的幂缩小到不超过屏幕 */
	public static Bitmap getBitmapByPath(Context context, String path, BitmapFactory.Options options) {
		if (path == null || options == null) {
			return null;
		}
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The Options object is changed in place, so it must come from getOptionsByPath with
		// outWidth and outHeight filled. Screen size follows the current orientation; for example,
		// 4000×3000 on a 1080×1920 screen gives sample 4.
		options.inSampleSize = ImageUtil.sampleSize(options.outWidth, options.outHeight, dm.widthPixels, dm.heightPixels);
		options.inJustDecodeBounds = false;
		try {
			return BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}
}
