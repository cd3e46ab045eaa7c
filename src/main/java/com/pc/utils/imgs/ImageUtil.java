/*
 * Static helpers that decode image files and resources into Bitmaps, shrink, round-crop,
 * desaturate and rotate them, save them as JPEG or PNG, and map a Uri to a file path. File
 * decoding goes through a header-only pass followed by sampled decoding, with sampleSize shared
 * with BitmapUtil; exact scaling is applied only after that. Most failures, including running out
 * of memory while decoding, become null, false or the input bitmap rather than exceptions.
 */
package com.pc.utils.imgs;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的解码、缩放、旋转、圆形裁剪、灰化与保存
 */
public final class ImageUtil {

	private ImageUtil() {
	}

	/** 使w×h缩到不超过maxW×maxH的2的幂采样率 */
	static int sampleSize(int w, int h, int maxW, int maxH) {
		// Doubles the sample until both integer-divided sides fit. For example, 4000×3000 into
		// 1080×1920: at 2 the width of 2000 is still too wide, at 4 the size 1000×750 fits, so the
		// result is 4. A non-positive limit means no subsampling.
		int sample = 1;
		if (maxW <= 0 || maxH <= 0) {
			return sample;
		}
		while (w / sample > maxW || h / sample > maxH) {
			sample *= 2;
		}
		return sample;
	}

	/** 解码文件，文件不存在或解码不了时返回null */
	public static Bitmap decodeFile(String path) {
		// The isFile check filters out missing paths and directories before the decoder is called.
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		try {
			return BitmapFactory.decodeFile(path);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	/** 按采样解码，结果不超过w×h太多（宽高都不大于2倍） */
	public static Bitmap ShrinkBitmap(String path, int w, int h) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight; non-positive sizes mean the file is
		// not a decodable image. A w or h of zero or less leaves the sample at 1, which is a
		// full-size decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight, w, h);
		options.inJustDecodeBounds = false;
		try {
			return BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	/** 解码并等比缩放到正好放进w×h */
	public static Bitmap getScaledBitmap(String path, int w, int h) {
		Bitmap src = ShrinkBitmap(path, w, h);
		if (src == null || w <= 0 || h <= 0) {
			return src;
		}
		// If the decoded bitmap is still larger than w×h, the smaller ratio keeps the aspect; for
		// example, 1000×500 into 800×800 gives 0.8 and 800×400. A ratio of 1 or more returns the
		// bitmap without enlarging it.
		float scale = Math.min(w / (float) src.getWidth(), h / (float) src.getHeight());
		if (scale >= 1f) {
			return src;
		}
		int dw = Math.max(1, Math.round(src.getWidth() * scale));
		int dh = Math.max(1, Math.round(src.getHeight() * scale));
		Bitmap out = Bitmap.createScaledBitmap(src, dw, dh, true);
		// createScaledBitmap can hand back the same object, and recycling it would then destroy
		// the result, so only a distinct source is recycled.
		if (out != src) {
			src.recycle();
		}
		return out;
	}

	/**
	 * 发送前的图片：长边缩到不超过maxSize像素；文件小于minLength字节且尺寸未超时按原图解码。解码不了时返回null
	 */
	public static Bitmap getImageByRule(String path, int maxSize, int minLength) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		// With maxSize 1280, a small 800×600 file is decoded as is. A 4000×3000 photo goes through
		// getScaledBitmap, whose sample of 4 yields 1000×750. A large file whose long side is
		// within maxSize still takes the scaling path.
		int longSide = Math.max(options.outWidth, options.outHeight);
		if (new File(path).length() < minLength && longSide <= maxSize) {
			return decodeFile(path);
		}
		return getScaledBitmap(path, maxSize, maxSize);
	}

	public static Bitmap getBitmapByResouceId(Context context, int resId) {
		try {
			Bitmap bm = BitmapFactory.decodeResource(context.getResources(), resId);
			// decodeResource returns null for resources that are not bitmap files, such as XML
			// drawables, so those are drawn into a new bitmap instead. A missing id throws
			// Resources.NotFoundException, a RuntimeException, which gives null.
			return bm != null ? bm : drawableToBitmap(context.getResources().getDrawable(resId, context.getTheme()));
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** 资源图片缩放为w×h */
	public static Bitmap getBitmapByResouceId(Context context, int resId, int w, int h) {
		Bitmap src = getBitmapByResouceId(context, resId);
		if (src == null || w <= 0 || h <= 0) {
			return src;
		}
		// Stretches to exactly w×h without keeping the aspect ratio; non-positive sizes return the
		// unscaled bitmap.
		return Bitmap.createScaledBitmap(src, w, h, true);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// A BitmapDrawable hands back its own bitmap object rather than a drawn copy.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without an intrinsic size, such as a ColorDrawable, report -1, so the sizes
		// are clamped to at least 1 pixel. setBounds changes the drawable's bounds as a side
		// effect.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bm;
	}

	/** 从透明渐变到drawable的TransitionDrawable，调用startTransition开始 */
	public static TransitionDrawable drawableToTransitionDrawable(Drawable drawable) {
		// The transparent first layer makes the drawable fade in; with cross-fade on, the first
		// layer fades out while the second fades in.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { new ColorDrawable(Color.TRANSPARENT), drawable });
		td.setCrossFadeEnabled(true);
		return td;
	}

	/** 以短边为直径从中间裁成圆形，null返回null */
	public static Bitmap createCircleBimap(Bitmap src) {
		if (src == null) {
			return null;
		}
		int d = Math.min(src.getWidth(), src.getHeight());
		Bitmap out = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The opaque circle is drawn first as a mask; SRC_IN then keeps the source pixels only
		// where that circle is.
		canvas.drawCircle(d / 2f, d / 2f, d / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Centers the square crop on the longer side; for example, 300×200 gives d = 200, left =
		// 50, top = 0.
		int left = (src.getWidth() - d) / 2;
		int top = (src.getHeight() - d) / 2;
		canvas.drawBitmap(src, new Rect(left, top, left + d, top + d), new Rect(0, 0, d, d), paint);
		return out;
	}

	/** 按饱和度saturation（0为全灰，1为原色）重画 */
	public static Bitmap grayBitmap(Bitmap src, float saturation) {
		if (src == null) {
			return null;
		}
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix cm = new ColorMatrix();
		// Saturation 0 maps each pixel to its gray value and 1 leaves colors unchanged; the result
		// is a new ARGB_8888 bitmap.
		cm.setSaturation(saturation);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		new Canvas(out).drawBitmap(src, 0, 0, paint);
		return out;
	}

	/** 图片的Exif方向，以角度文本表示："0"、"90"、"180"、"270" */
	public static String getOrientationByPath(String path) {
		int degree = 0;
		try {
			int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotations are mapped. Flipped or transposed orientations, a
			// missing tag or an unreadable file all give "0".
			if (o == ExifInterface.ORIENTATION_ROTATE_90) {
				degree = 90;
			} else if (o == ExifInterface.ORIENTATION_ROTATE_180) {
				degree = 180;
			} else if (o == ExifInterface.ORIENTATION_ROTATE_270) {
				degree = 270;
			}
		} catch (IOException e) {
		} catch (RuntimeException e) {
		}
		return String.valueOf(degree);
	}

	/** 按角度文本旋转；0度或文本不是数字时返回原图，bitmap为null时返回null */
	public static Bitmap rotateImage(String rotation, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int degree;
		try {
			// Expects text from getOrientationByPath; a null, blank or non-numeric value counts as
			// 0 degrees.
			degree = rotation == null ? 0 : Integer.parseInt(rotation.trim());
		} catch (NumberFormatException e) {
			degree = 0;
		}
		// Multiples of 360, including negative ones such as -360, need no new bitmap; other
		// values, negative ones included, are rotated by the matrix.
		if (degree % 360 == 0) {
			return bitmap;
		}
		Matrix m = new Matrix();
		m.postRotate(degree);
		try {
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		} catch (OutOfMemoryError e) {
			return bitmap;
		}
	}

	/** 以JPEG（quality）存为dir下的name，目录不存在时建立 */
	public static boolean saveImage(Bitmap bitmap, String name, String dir, int quality) {
		if (bitmap == null || name == null || dir == null) {
			return false;
		}
		// mkdirs also returns false when the directory already exists, so its result is not
		// checked; a failure to create the directory shows up as compress returning false.
		new File(dir).mkdirs();
		return compress(bitmap, new File(dir, name), Bitmap.CompressFormat.JPEG, quality);
	}

	/** 把图片裁成圆形后以PNG存到absPath（quality对PNG无影响） */
	public static boolean saveImage4Rounded2AbsPath(Bitmap bitmap, String absPath, int quality) {
		if (bitmap == null || absPath == null) {
			return false;
		}
		File file = new File(absPath);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		// The circle crop is a new bitmap with transparent corners, which PNG keeps and JPEG would
		// not.
		return compress(createCircleBimap(bitmap), file, Bitmap.CompressFormat.PNG, quality);
	}

	private static boolean compress(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
		FileOutputStream out = null;
		try {
			// FileNotFoundException is an IOException, so an unwritable path returns false; the
			// stream is closed in every case, and a failing close is ignored.
			out = new FileOutputStream(file);
			return bitmap.compress(format, quality, out);
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) try { out.close(); } catch (IOException e) {}
		}
	}

	/** 由Uri得到文件路径：file:直接取路径，content:查MediaStore的DATA列；取不到时返回null */
	@SuppressWarnings("deprecation")
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			Cursor cursor = null;
			try {
				// Only the DATA column is requested. A provider without it, an empty result or a
				// query error all end in null, and the cursor is closed on every path.
				cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					return idx < 0 ? null : cursor.getString(idx);
				}
			} catch (RuntimeException e) {
				return null;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}
}
