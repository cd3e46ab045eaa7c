/*
 * Receives a queued request's result; bitmap is null when neither file nor download yields an
 * image.
 */
package com.pc.imgs.download;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片从文件或网络取得之后（主线程）回调；isFromNet为true表示刚从网络下载
 */
public interface PcImageDownloadedListener {

	void update(ImageView imageView, Bitmap bitmap, String imageUrl, boolean isFromNet);
}
