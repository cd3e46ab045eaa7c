/*
 * The drawn matrix is mBaseMatrix, the ScaleType placement, followed by mSuppMatrix, the user's
 * zoom and pan. update rebuilds the first and resets the second when the view's size, the scale
 * type or the zoom setting changes. The detectors' callbacks post onto mSuppMatrix and call
 * checkAndDisplay, which corrects the pan and sets the image matrix. After cleanup the view is
 * null, and the methods that use it return early.
 */
package com.pc.ui.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * Makes an ImageView zoomable: pinch to zoom, drag to pan, double tap to step the zoom
 * (1x, 1.75x, 3x), a single tap reported to an OnViewTapListener. The picture is placed by the
 * chosen ScaleType first; zoom and pan apply on top of that placement.
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	/**
	 * Zoom limits of mSuppMatrix, relative to the base placement: 1 means the picture as the
	 * ScaleType places it.
	 */
	private static final float MIN_SCALE = 1f, MID_SCALE = 1.75f, MAX_SCALE = 3f;

	private ImageView mImageView;
	private final Matrix mBaseMatrix = new Matrix();
	private final Matrix mSuppMatrix = new Matrix();
	private final Matrix mDrawMatrix = new Matrix();
	private final float[] mValues = new float[9];
	private ScaleType mScaleType = ScaleType.FIT_CENTER;
	private boolean mZoomEnabled = true;
	private OnViewTapListener mViewTapListener;
	private final GestureDetector mGestureDetector;
	private final ScaleGestureDetector mScaleDetector;
	/**
	 * The last size seen; onGlobalLayout rebuilds the placement only when the size differs, since
	 * the callback fires on any layout of the tree.
	 */
	private int mLastWidth, mLastHeight;

	public PhotoViewAttacher(ImageView imageView) {
		mImageView = imageView;
		imageView.setOnTouchListener(this);
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		imageView.setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float factor = detector.getScaleFactor();
						float scale = getScale();
						// Zooms in only below MAX_SCALE and out only above MIN_SCALE, and clamps
						// the factor to the limits. Example: scale 2.8 and factor 1.2 give min(3 /
						// 2.8, 1.2), about 1.071, ending at 3.
						if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
							factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, factor));
							mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
							checkAndDisplay();
						}
						return true;
					}
				});
		mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (mViewTapListener != null && mImageView != null) {
					mViewTapListener.onViewTap(mImageView, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float scale = getScale();
				// Steps 1 to 1.75 to 3 and back to 1; a scale of 2 goes to 3.
				float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
				zoomTo(target, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// Drags pan only when no pinch is running; dx and dy are scroll distances, negated
				// so the picture follows the finger.
				if (!mScaleDetector.isInProgress()) {
					mSuppMatrix.postTranslate(-dx, -dy);
					checkAndDisplay();
				}
				return true;
			}
		});
		update();
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		mViewTapListener = listener;
	}

	public boolean canZoom() {
		return mZoomEnabled;
	}

	public void setZoomable(boolean zoomable) {
		mZoomEnabled = zoomable;
		update();
	}

	public void setScaleType(ScaleType scaleType) {
		// null, MATRIX and the current type are ignored; any other type rebuilds the placement.
		if (scaleType != null && scaleType != ScaleType.MATRIX && scaleType != mScaleType) {
			mScaleType = scaleType;
			update();
		}
	}

	/**
	 * Detaches from the ImageView; the attacher does nothing afterwards.
	 */
	@SuppressWarnings("deprecation")
	public void cleanup() {
		if (mImageView != null) {
			mImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			mImageView.setOnTouchListener(null);
		}
		mViewTapListener = null;
		mImageView = null;
	}

	public float getScale() {
		mSuppMatrix.getValues(mValues);
		return mValues[Matrix.MSCALE_X];
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (mImageView == null || mImageView.getDrawable() == null) {
			return false;
		}
		// With zoom off, pinches are skipped and zoomTo ignores double taps, but drags still pan.
		if (mZoomEnabled) {
			mScaleDetector.onTouchEvent(ev);
		}
		mGestureDetector.onTouchEvent(ev);
		return true;
	}

	@Override
	public void onGlobalLayout() {
		if (mImageView != null && (mImageView.getWidth() != mLastWidth || mImageView.getHeight() != mLastHeight)) {
			mLastWidth = mImageView.getWidth();
			mLastHeight = mImageView.getHeight();
			update();
		}
	}

	private void update() {
		if (mImageView == null) {
			return;
		}
		mSuppMatrix.reset();
		updateBaseMatrix(mImageView.getDrawable());
		checkAndDisplay();
	}

	private void zoomTo(final float target, final float focusX, final float focusY) {
		if (!mZoomEnabled || mImageView == null) {
			return;
		}
		// Goes linearly from the current scale to target over 200 ms; each frame posts the ratio
		// of the wanted scale to the present one. Example: 1 to 1.75 wants 1.375 at 100 ms.
		final float start = getScale();
		final long startTime = System.currentTimeMillis();
		final int duration = 200;
		Compat.postOnAnimation(mImageView, new Runnable() {
			@Override
			public void run() {
				if (mImageView == null) {
					return;
				}
				float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) duration);
				float scale = start + (target - start) * t;
				float factor = scale / getScale();
				mSuppMatrix.postScale(factor, factor, focusX, focusY);
				checkAndDisplay();
				if (t < 1f) {
					Compat.postOnAnimation(mImageView, this);
				}
			}
		});
	}

	private void updateBaseMatrix(Drawable d) {
		mBaseMatrix.reset();
		// Identity is kept for no drawable, an unmeasured view or a drawable without intrinsic
		// size.
		if (d == null || mImageView.getWidth() == 0 || mImageView.getHeight() == 0) {
			return;
		}
		float viewW = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
		float viewH = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
		int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
		if (dw <= 0 || dh <= 0) {
			return;
		}
		float ws = viewW / dw, hs = viewH / dh;
		switch (mScaleType) {
		case CENTER:
			mBaseMatrix.postTranslate((viewW - dw) / 2f, (viewH - dh) / 2f);
			break;
		case CENTER_CROP: {
			// The larger factor fills both sides. Example: 200x50 in 100x100 gives ws 0.5 and hs
			// 2, so s is 2 and a 400x100 picture moved by (-150, 0).
			float s = Math.max(ws, hs);
			mBaseMatrix.postScale(s, s);
			mBaseMatrix.postTranslate((viewW - dw * s) / 2f, (viewH - dh * s) / 2f);
			break;
		}
		case CENTER_INSIDE: {
			float s = Math.min(1f, Math.min(ws, hs));
			mBaseMatrix.postScale(s, s);
			mBaseMatrix.postTranslate((viewW - dw * s) / 2f, (viewH - dh * s) / 2f);
			break;
		}
		default: {
			RectF src = new RectF(0, 0, dw, dh);
			RectF dst = new RectF(0, 0, viewW, viewH);
			Matrix.ScaleToFit fit = mScaleType == ScaleType.FIT_START ? Matrix.ScaleToFit.START
					: mScaleType == ScaleType.FIT_END ? Matrix.ScaleToFit.END
							: mScaleType == ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER;
			mBaseMatrix.setRectToRect(src, dst, fit);
			break;
		}
		}
	}

	/**
	 * Keeps a zoomed picture from being dragged off the view, then shows the matrix.
	 */
	private void checkAndDisplay() {
		if (mImageView == null) {
			return;
		}
		Drawable d = mImageView.getDrawable();
		if (d != null) {
			mDrawMatrix.set(mBaseMatrix);
			mDrawMatrix.postConcat(mSuppMatrix);
			RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			mDrawMatrix.mapRect(rect);
			float w = mImageView.getWidth(), h = mImageView.getHeight();
			// A picture no larger than the view is centred; a larger one is pulled back only where
			// it leaves a gap. Example: view 100 wide, picture from 20 to 220 gives dx = -20; from
			// 0 to 80 gives dx = 10.
			float dx = rect.width() <= w ? (w - rect.width()) / 2f - rect.left
					: rect.left > 0 ? -rect.left : rect.right < w ? w - rect.right : 0;
			float dy = rect.height() <= h ? (h - rect.height()) / 2f - rect.top
					: rect.top > 0 ? -rect.top : rect.bottom < h ? h - rect.bottom : 0;
			// At scale 1 with the picture inside the view, the user matrix is reset, dropping any
			// pan.
			if (getScale() > MIN_SCALE || rect.width() > w || rect.height() > h) {
				mSuppMatrix.postTranslate(dx, dy);
			} else {
				mSuppMatrix.reset();
			}
		}
		mDrawMatrix.set(mBaseMatrix);
		mDrawMatrix.postConcat(mSuppMatrix);
		mImageView.setImageMatrix(mDrawMatrix);
	}
}
