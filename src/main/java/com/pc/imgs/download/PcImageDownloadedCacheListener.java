/*
 * Receives the memory-cache lookup result synchronously, before any download is queued.
 */
package com.pc.imgs.download;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 显示前查内存缓存的结果回调，没有缓存时bitmap为null
 */
public interface PcImageDownloadedCacheListener {

	void update(ImageView imageView, Bitmap bitmap, String imageUrl);
}
