/*
 * Fetches images for download requests on a fixed pool of worker threads, shared through one
 * lazily created instance. Each task first decodes a file in the item's directory named after the
 * address's plain cache key. Only if that yields nothing does it fetch over HTTP, into that file
 * or into a temporary file when there is no directory, and decode again. A bitmap is stored on the
 * item and cached under the key that includes type and size. The outcome, bitmap or null, is then
 * posted to the main thread.
 */
package com.pc.imgs.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.pc.utils.imgs.EmImageOperationType;
import com.pc.utils.imgs.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片下载线程池：先找item.dir下的文件，没有时从网络下载存为该文件，再按item.type处理，
 * 放入内存缓存后在主线程回调item的监听
 */
public class PcImageDownloadPool {

	private static final int THREADS = 3;

	private static PcImageDownloadPool instance;

	/**
	 * Three threads cap concurrent work; further requests wait in the executor's unbounded queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(THREADS);

	/**
	 * Bound to the main looper so listener callbacks may touch views.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	private PcImageDownloadPool() {
	}

	public static synchronized PcImageDownloadPool getInstance() {
		if (instance == null) {
			instance = new PcImageDownloadPool();
		}
		return instance;
	}

	/** 排队取得item的图片；地址为空时什么也不做 */
	public void download(final PcImageDownloadItem item) {
		if (item == null || item.imageUrl == null || item.imageUrl.length() == 0) {
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				boolean fromNet = false;
				File file = item.dir == null ? null : new File(item.dir, PcImageFileUtil.getFilename(item.imageUrl));
				Bitmap bm = file == null ? null : decode(file.getAbsolutePath(), item);
				if (bm == null) {
					// Without a directory the download goes to a temporary file that the finally
					// block deletes, so only the memory cache keeps the result.
					File target = file;
					try {
						if (target == null) {
							target = File.createTempFile("img", null);
						}
						if (fetch(item.imageUrl, target)) {
							bm = decode(target.getAbsolutePath(), item);
							// fromNet is true only when this download produced a decodable image;
							// a file found on disk reports false.
							fromNet = bm != null;
						}
					} catch (IOException e) {
						bm = null;
					} finally {
						if (file == null && target != null) {
							target.delete();
						}
					}
				}
				if (bm != null) {
					item.bitmap = bm;
					PcImageDownloadCache.addBitmapToCache(
							PcImageDownloadCache.getCacheKey(item.imageUrl, item.width, item.height, item.type), bm);
				}
				final boolean net = fromNet;
				// Posted whether or not a bitmap was obtained, so callers also learn of failures.
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						if (item.listener != null) {
							item.listener.update(null, item.bitmap, item.imageUrl, net);
						}
					}
				});
			}
		});
	}

	/** 按处理方式解码文件，不存在或解码不了时返回null */
	static Bitmap decode(String path, PcImageDownloadItem item) {
		if (!new File(path).isFile()) {
			return null;
		}
		EmImageOperationType type = item.type == null ? EmImageOperationType.ORIGINALIMG : item.type;
		// Any non-positive dimension means a plain decode, whatever the type.
		if (item.width <= 0 || item.height <= 0 || type == EmImageOperationType.ORIGINALIMG) {
			return ImageUtil.decodeFile(path);
		}
		switch (type) {
		case SCALEIMG:
			return ImageUtil.getScaledBitmap(path, item.width, item.height);
		case CUTIMG:
			return cut(ImageUtil.decodeFile(path), item.width, item.height);
		case SCALEIMG_CUTIMG:
		default:
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, o);
			if (o.outWidth <= 0 || o.outHeight <= 0) {
				return null;
			}
			// 先等比缩放到能盖住目标，再从中间裁出目标大小
			float scale = Math.max(item.width / (float) o.outWidth, item.height / (float) o.outHeight);
			Bitmap src = ImageUtil.decodeFile(path);
			if (src == null) {
				return null;
			}
			// The larger ratio makes both sides reach the target: 400x200 for 100x100 gives scale
			// 0.5, hence 200x100, and cut keeps the middle 100x100. The max guards against
			// rounding leaving a side one pixel short.
			Bitmap scaled = Bitmap.createScaledBitmap(src, Math.max(item.width, Math.round(o.outWidth * scale)),
					Math.max(item.height, Math.round(o.outHeight * scale)), true);
			return cut(scaled, item.width, item.height);
		}
	}

	/** 从中间裁出至多w×h */
	private static Bitmap cut(Bitmap src, int w, int h) {
		if (src == null) {
			return null;
		}
		int cw = Math.min(w, src.getWidth());
		int ch = Math.min(h, src.getHeight());
		// A 200x100 source cut to 100x100 starts at (50,0); a source smaller than the target keeps
		// its own size on that side.
		return Bitmap.createBitmap(src, (src.getWidth() - cw) / 2, (src.getHeight() - ch) / 2, cw, ch);
	}

	/** GET url存为target，成功返回true */
	private static boolean fetch(String url, File target) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		File tmp = null;
		try {
			// Any status other than 200 returns false without creating a file.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			// Writing to a uniquely named .part file and renaming at the end keeps a partial
			// download from appearing under the name decode looks for.
			tmp = File.createTempFile("img", ".part", target.getParentFile());
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
			} finally {
				in.close();
				out.close();
			}
			// After a successful rename tmp no longer exists, so the delete in finally affects
			// only failed writes; a failed rename is reported as no image.
			return tmp.renameTo(target);
		} finally {
			conn.disconnect();
			// 每次下载的临时文件名都不同，失败时删掉，不留在目录里
			if (tmp != null) {
				tmp.delete();
			}
		}
	}
}
