/*
 * Stand-in for the PDFView of the outside library com.joanzapata.pdfview (served by no registry
 * here): written from this app's callers, with only the members they use. Android's own
 * PdfRenderer reads and draws the pages.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.joanzapata.pdfview.listener.OnErrorListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;

/**
 * Shows one page of a PDF file at a time, fitted to the view's width; a swipe (up/down, or
 * left/right unless swipeVertical) turns to the next or previous page. Pages count from 1.
 */
public class PDFView extends View {

	private PdfRenderer mRenderer;
	private ParcelFileDescriptor mFd;
	private Bitmap mPageBitmap;
	private int mPage = 1;
	private boolean mSwipeVertical;
	private OnPageChangeListener mPageChangeListener;
	private final GestureDetector mGestureDetector;

	public PDFView(Context context, AttributeSet set) {
		super(context, set);
		// Only a fling turns the page here, with no dragging or pinch zoom as in the library's
		// view.
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				float v = mSwipeVertical ? vy : vx;
				if (Math.abs(v) > Math.abs(mSwipeVertical ? vx : vy)) {
					jumpTo(mPage + (v < 0 ? 1 : -1));
				}
				return true;
			}
		});
	}

	public Configurator fromFile(File file) {
		return new Configurator(file);
	}

	public int getCurrentPage() {
		return mPage;
	}

	public int getPageCount() {
		return mRenderer == null ? 0 : mRenderer.getPageCount();
	}

	/**
	 * Shows a page (from 1), if the document has it.
	 */
	public void jumpTo(int page) {
		if (mRenderer == null || page < 1 || page > mRenderer.getPageCount()) {
			return;
		}
		mPage = page;
		renderPage();
		if (mPageChangeListener != null) {
			mPageChangeListener.onPageChanged(mPage, mRenderer.getPageCount());
		}
	}

	/**
	 * Just the current page is drawn into one bitmap, rather than the library's strip of pages
	 * scrolling past.
	 */
	private void renderPage() {
		if (mRenderer == null || getWidth() == 0) {
			return;
		}
		PdfRenderer.Page page = mRenderer.openPage(mPage - 1);
		int width = getWidth();
		int height = Math.max(1, (int) ((long) page.getHeight() * width / Math.max(1, page.getWidth())));
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
		page.close();
		if (mPageBitmap != null) {
			mPageBitmap.recycle();
		}
		mPageBitmap = bitmap;
		invalidate();
	}

	private void recycle() {
		try {
			if (mRenderer != null) {
				mRenderer.close();
			}
			if (mFd != null) {
				mFd.close();
			}
		} catch (Exception ignored) {
		}
		mRenderer = null;
		mFd = null;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		renderPage();
	}

	@Override
	protected void onDetachedFromWindow() {
		recycle();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mPageBitmap != null) {
			canvas.drawBitmap(mPageBitmap, 0, Math.max(0, (getHeight() - mPageBitmap.getHeight()) / 2f), null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	/**
	 * Options of one load of a file.
	 */
	public class Configurator {
		private final File mFile;
		private int mDefaultPage = 1;
		private boolean mVertical;
		private OnPageChangeListener mOnPageChange;
		private OnErrorListener mOnError;

		private Configurator(File file) {
			mFile = file;
		}

		public Configurator defaultPage(int page) {
			mDefaultPage = page;
			return this;
		}

		public Configurator swipeVertical(boolean vertical) {
			mVertical = vertical;
			return this;
		}

		public Configurator onPageChange(OnPageChangeListener listener) {
			mOnPageChange = listener;
			return this;
		}

		public Configurator onError(OnErrorListener listener) {
			mOnError = listener;
			return this;
		}

		/**
		 * The file is opened at once on the calling thread by the platform PdfRenderer, where the
		 * library decodes in a background task; no load-complete callback is ever made.
		 */
		public void load() {
			recycle();
			mSwipeVertical = mVertical;
			mPageChangeListener = mOnPageChange;
			try {
				mFd = ParcelFileDescriptor.open(mFile, ParcelFileDescriptor.MODE_READ_ONLY);
				mRenderer = new PdfRenderer(mFd);
			} catch (Throwable t) {
				recycle();
				if (mOnError != null) {
					mOnError.onError(t);
				}
				return;
			}
			jumpTo(Math.max(1, Math.min(mDefaultPage, mRenderer.getPageCount())));
		}
	}
}
