/*
 * Loads local image files into ImageViews off the main thread through one shared instance. A hit
 * in the LRU memory cache is shown at once. A miss queues a decode task and submits a pool job
 * that takes the newest queued task, so recent requests run first. The decoded bitmap is cached by
 * path and posted to the main thread, where the view's tag decides whether it is still wanted.
 */
package com.pc.utils.imgs;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片异步加载：内存缓存 + 固定线程数，按LIFO顺序处理排队的任务
 */
public class ImageLoader {

	public enum Type {
		LIFO
	}

	private static ImageLoader instance;

	private final LruCache<String, Bitmap> cache;

	private final ExecutorService pool;

	private final LinkedList<Runnable> tasks = new LinkedList<Runnable>();

	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	private ImageLoader(int threadCount, Type type) {
		// The cache budget is one eighth of the heap in kilobytes, matching the unit used by
		// sizeOf; a 256 MB heap gives 32768 KB.
		int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		cache = new LruCache<String, Bitmap>(maxKb) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount() / 1024;
			}
		};
		pool = Executors.newFixedThreadPool(Math.max(1, threadCount));
	}

	/** 第一次调用时按参数建立，之后返回同一实例 */
	public static synchronized ImageLoader getInstance(int threadCount, Type type) {
		if (instance == null) {
			instance = new ImageLoader(threadCount, type);
		}
		return instance;
	}

	/** 把path的图片显示到imageView；imageView之后换了路径时不再显示旧图 */
	public void loadImage(final String path, final ImageView imageView) {
		if (path == null || imageView == null) {
			return;
		}
		// Tagging comes before anything else so the later callback can see that a reused view has
		// since been given another path.
		imageView.setTag(path);
		Bitmap cached = cache.get(path);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		// An unmeasured view (width 0) falls back to a square one third of the screen width, for
		// example 360×360 on a 1080-pixel-wide screen.
		final int w = imageView.getWidth() > 0 ? imageView.getWidth() : imageView.getResources().getDisplayMetrics().widthPixels / 3;
		final int h = imageView.getHeight() > 0 ? imageView.getHeight() : w;
		synchronized (tasks) {
			tasks.add(new Runnable() {
				@Override
				public void run() {
					final Bitmap bm = ImageUtil.ShrinkBitmap(path, w, h);
					if (bm == null) {
						return;
					}
					cache.put(path, bm);
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							if (path.equals(imageView.getTag())) {
								imageView.setImageBitmap(bm);
							}
						}
					});
				}
			});
		}
		pool.execute(new Runnable() {
			@Override
			public void run() {
				Runnable task;
				synchronized (tasks) {
					// Each loadImage adds one task and submits one pool job, so every task is
					// eventually run; pollLast picks whichever task is newest when the job starts.
					task = tasks.pollLast();
				}
				if (task != null) {
					task.run();
				}
			}
		});
	}
}
