/*
 * Binds image addresses to ImageViews using per-instance settings: directory, operation type, and
 * the gray, circle and fade options. display tags the view with the address and looks up the
 * memory cache under a key built from the type and the view's current size. A hit is shown at once
 * without fading. On a miss it wraps the caller's listener and queues a request item on the shared
 * pool. The wrapper shows the result only if the view still carries that tag.
 */
package com.pc.imgs.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.pc.utils.imgs.EmImageOperationType;
import com.pc.utils.imgs.ImageUtil;

/**
 * 在ImageView上显示网络图片：先查内存缓存，再经PcImageDownloadPool取文件或下载。
 * 显示前可灰化、裁成圆形，可淡入。
 */
public class PcImageDownloader {

	private final Context context;

	/**
	 * Null sends downloads to a temporary file, so images are kept only in memory.
	 */
	private String dir;

	private EmImageOperationType type = EmImageOperationType.ORIGINALIMG;

	private boolean circle;

	private boolean gray;

	private boolean animation = true;

	public PcImageDownloader(Context context) {
		this.context = context;
	}

	/** 图片文件的存放目录 */
	public void setDir(String dir) {
		this.dir = dir;
	}

	public void setType(EmImageOperationType type) {
		this.type = type;
	}

	public void setCircleAtDisplay(boolean circle) {
		this.circle = circle;
	}

	public void setGrayAtDiaplay(boolean gray) {
		this.gray = gray;
	}

	/** 显示时淡入 */
	public void setAnimation(boolean animation) {
		this.animation = animation;
	}

	public void display(ImageView imageView, String url) {
		display(imageView, url, null, null);
	}

	/**
	 * 显示url的图片。内存缓存的结果（可能为null）先交给cacheListener，有缓存时直接显示；
	 * 否则排队取文件或下载，取得后显示并回调listener。imageView可为null，只取图片。
	 */
	public void display(final ImageView imageView, final String url, final PcImageDownloadedListener listener,
			PcImageDownloadedCacheListener cacheListener) {
		if (url == null || url.length() == 0) {
			return;
		}
		if (imageView != null) {
			// The tag records which address the view currently wants; the download callback
			// compares against it.
			imageView.setTag(url);
		}
		PcImageDownloadItem item = new PcImageDownloadItem();
		item.imageUrl = url;
		item.dir = dir;
		item.type = type;
		// Before layout both sizes are 0, so decode returns the unprocessed image, cached under a
		// key ending "0x0".
		if (imageView != null && type != EmImageOperationType.ORIGINALIMG) {
			item.width = imageView.getWidth();
			item.height = imageView.getHeight();
		}
		Bitmap cached = PcImageDownloadCache.getBitmapFromCache(
				PcImageDownloadCache.getCacheKey(url, item.width, item.height, item.type));
		if (cacheListener != null) {
			// Told even on a miss, with null.
			cacheListener.update(imageView, cached, url);
		}
		if (cached != null) {
			show(imageView, cached, false);
			return;
		}
		item.listener = new PcImageDownloadedListener() {
			@Override
			public void update(ImageView ignored, Bitmap bitmap, String imageUrl, boolean isFromNet) {
				// 列表复用的ImageView已换成别的地址时不再显示
				if (imageView != null && bitmap != null && url.equals(imageView.getTag())) {
					show(imageView, bitmap, animation);
				}
				if (listener != null) {
					listener.update(imageView, bitmap, imageUrl, isFromNet);
				}
			}
		};
		PcImageDownloadPool.getInstance().download(item);
	}

	private void show(ImageView imageView, Bitmap bitmap, boolean fade) {
		if (imageView == null) {
			return;
		}
		Bitmap bm = bitmap;
		if (gray) {
			// Gray runs before circle, and a cache hit is reprocessed on each display because only
			// the unprocessed bitmap is cached.
			bm = ImageUtil.grayBitmap(bm, 0f);
		}
		if (circle) {
			bm = ImageUtil.createCircleBimap(bm);
		}
		if (fade) {
			TransitionDrawable td = ImageUtil.drawableToTransitionDrawable(new BitmapDrawable(context.getResources(), bm));
			imageView.setImageDrawable(td);
			// Cache hits never fade because they call show with false.
			td.startTransition(200);
		} else {
			imageView.setImageBitmap(bm);
		}
	}
}
