/*
 * Keeps decoded images in one process-wide memory cache and builds the keys they are stored under.
 * A plain key comes from PcMd5.MD5 of the address. A processed variant's key is hashed from the
 * address with its type and size appended, so an original and its scaled copies never share an
 * entry.
 */
package com.pc.imgs.download;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.pc.utils.encryption.PcMd5;
import com.pc.utils.imgs.EmImageOperationType;

/**
 * 图片的内存缓存（按占用字节的LRU，最多可用内存的1/8）与缓存键
 */
public final class PcImageDownloadCache {

	/**
	 * The budget is an eighth of the maximum heap in bytes, clamped so the int cast cannot
	 * overflow; a 256 MB heap gives 32 MB.
	 */
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
			(int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Entries are weighed in bytes, so adding one large image can evict several older
			// ones.
			return value.getByteCount();
		}
	};

	private PcImageDownloadCache() {
	}

	/** 地址的缓存键：其MD5（32位小写十六进制），null按空串 */
	public static String getCacheKey(String url) {
		return PcMd5.MD5(url == null ? "" : url);
	}

	/** 带处理方式与尺寸的缓存键；原图（或type为null）且不限尺寸时同getCacheKey(url) */
	public static String getCacheKey(String url, int width, int height, EmImageOperationType type) {
		// Both sizes must be non-positive: ORIGINALIMG at 0x0 shares the plain key, while SCALEIMG
		// at 100x80 hashes the url joined with the type and "100x80".
		if ((type == null || type == EmImageOperationType.ORIGINALIMG) && width <= 0 && height <= 0) {
			return getCacheKey(url);
		}
		return getCacheKey(url + "#" + type + "#" + width + "x" + height);
	}

	public static Bitmap getBitmapFromCache(String key) {
		// LruCache rejects null keys, so nulls are screened out here and in the methods below.
		return key == null ? null : CACHE.get(key);
	}

	public static void addBitmapToCache(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			CACHE.put(key, bitmap);
		}
	}

	public static void removeBitmapFromCache(String key) {
		if (key != null) {
			CACHE.remove(key);
		}
	}
}
