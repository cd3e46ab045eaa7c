/*
 * Wraps the caller's adapter so every row is a MenuRow: the adapter's view stacked over a strip of
 * buttons built from a SwipeMenu. onTouchEvent reads each gesture before ListView does. A mostly
 * horizontal drag on a row with buttons is taken from the list by sending it a cancel, and it
 * moves the row's content by translationX; on release the row snaps open or shut. The fields
 * mTouchRow, mOpenRow and mClosingTap carry one gesture's state from the down through the moves to
 * the up or cancel. The adapter clears mOpenRow when the open row is recycled for another
 * position.
 */
package com.pc.ui.listview.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * A ListView whose rows slide left under a swipe to reveal a menu of buttons (made for each row by
 * the SwipeMenuCreator). A button click goes to the OnMenuItemClickListener with the row's
 * position in the adapter and the button's index, and closes the row. One row is open at a
 * time; a tap elsewhere on the list closes it. Header and footer rows have no menu.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mMenuItemClickListener;
	private OnSwipeListener mSwipeListener;
	private final int mTouchSlop;

	/**
	 * Row under the down of the current gesture; null over a header, a footer or empty space,
	 * since none of those is a MenuRow.
	 */
	private MenuRow mTouchRow;
	/**
	 * Row left at its full menu width after a swipe; null when every row is shut.
	 */
	private MenuRow mOpenRow;
	private float mDownX, mDownY;
	/**
	 * Offset of the touched row at the down, so a drag that starts on an open row (offset minus
	 * the menu width) continues from there and can drag it shut.
	 */
	private float mStartOffset;
	private boolean mSwiping;
	/**
	 * Set when the down closed another row's menu; the rest of that gesture is swallowed, so it
	 * neither scrolls the list nor clicks an item.
	 */
	private boolean mClosingTap;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		mMenuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mMenuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		mSwipeListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			mDownX = ev.getX();
			mDownY = ev.getY();
			mSwiping = false;
			// pointToPosition gives -1 away from any row, which stays negative after the first
			// visible position is subtracted, so child becomes null.
			int index = pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition();
			View child = index >= 0 ? getChildAt(index) : null;
			mTouchRow = child instanceof MenuRow ? (MenuRow) child : null;
			mClosingTap = mOpenRow != null && mOpenRow != mTouchRow;
			if (mClosingTap) {
				closeOpenRow();
				// Returning without calling super keeps ListView from seeing this down at all.
				return true;
			}
			if (mTouchRow != null) {
				mStartOffset = mTouchRow.getOffset();
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (mClosingTap) {
				return true;
			}
			float dx = ev.getX() - mDownX;
			float dy = ev.getY() - mDownY;
			// A swipe starts once the horizontal travel passes the touch slop and exceeds the
			// vertical travel, and only on a row whose menu has some width; otherwise the move
			// goes to ListView as a scroll.
			if (!mSwiping && mTouchRow != null && mTouchRow.getMenuWidth() > 0 && Math.abs(dx) > mTouchSlop
					&& Math.abs(dx) > Math.abs(dy)) {
				mSwiping = true;
				// ListView has already seen the down; the cancel drops its pressed state and
				// pending click before the drag starts moving the row.
				cancelListGesture(ev);
				if (mSwipeListener != null) {
					mSwipeListener.onSwipeStart(mTouchRow.mPosition);
				}
			}
			if (mSwiping) {
				mTouchRow.setOffset(mStartOffset + dx);
				return true;
			}
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mClosingTap) {
				mClosingTap = false;
				return true;
			}
			if (mSwiping) {
				mSwiping = false;
				// Snaps open when more than half the menu is showing. With a menu 200 wide, an
				// offset of -120 gives 120 > 100 and opens the row to -200, while -80 shuts it to
				// 0.
				if (-mTouchRow.getOffset() > mTouchRow.getMenuWidth() / 2f) {
					mTouchRow.setOffset(-mTouchRow.getMenuWidth());
					mOpenRow = mTouchRow;
				} else {
					mTouchRow.setOffset(0);
					if (mOpenRow == mTouchRow) {
						mOpenRow = null;
					}
				}
				if (mSwipeListener != null) {
					mSwipeListener.onSwipeEnd(mTouchRow.mPosition);
				}
				return true;
			}
			if (mOpenRow != null && mOpenRow == mTouchRow) {
				// a tap on the open row's content closes it
				closeOpenRow();
				// The cancel keeps this tap from also reaching the list as an item click.
				cancelListGesture(ev);
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void cancelListGesture(MotionEvent ev) {
		// A copy of the current event with its action changed, recycled once ListView has read it.
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
	}

	private void closeOpenRow() {
		if (mOpenRow != null) {
			mOpenRow.setOffset(0);
			mOpenRow = null;
		}
	}

	/**
	 * A row: the adapter's view over its menu, which shows as the view slides left.
	 */
	private class MenuRow extends FrameLayout {
		private final LinearLayout mMenuView;
		private View mContent;
		private int mPosition;
		private int mMenuWidth;

		/**
		 * The menu strip is added first and the content second, so the content draws over the
		 * strip and hides it until the content slides left.
		 */
		MenuRow(Context context, View content, final SwipeMenu menu) {
			super(context);
			mMenuView = new LinearLayout(context);
			mMenuView.setOrientation(LinearLayout.HORIZONTAL);
			final List<SwipeMenuItem> items = menu.getMenuItems();
			for (int i = 0; i < items.size(); i++) {
				SwipeMenuItem item = items.get(i);
				ImageView button = new ImageView(context);
				button.setBackground(item.getBackground());
				button.setImageDrawable(item.getIcon());
				button.setScaleType(ImageView.ScaleType.CENTER);
				final int index = i;
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mMenuItemClickListener != null) {
							mMenuItemClickListener.onMenuItemClick(mPosition, menu, index);
						}
						// closeOpenRow shuts the row recorded as open; setOffset(0) also shuts
						// this row when it is not that one.
						closeOpenRow();
						setOffset(0);
					}
				});
				mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
				// The menu width is the sum of the item widths: items of 90 and 120 make 210,
				// which is also the farthest the row can slide.
				mMenuWidth += item.getWidth();
			}
			addView(mMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
					Gravity.RIGHT | Gravity.CENTER_VERTICAL));
			setContent(content);
			setOffset(0);
		}

		void setContent(View content) {
			if (content != mContent) {
				if (mContent != null) {
					removeView(mContent);
				}
				mContent = content;
				ViewGroup.LayoutParams lp = content.getLayoutParams();
				// A positive fixed height from the content's own params is kept; match_parent,
				// wrap_content or 0 become wrap_content.
				addView(content, new LayoutParams(LayoutParams.MATCH_PARENT,
						lp != null && lp.height > 0 ? lp.height : LayoutParams.WRAP_CONTENT));
			}
		}

		int getMenuWidth() {
			return mMenuWidth;
		}

		float getOffset() {
			return mContent.getTranslationX();
		}

		void setOffset(float offset) {
			// Clamped to the range from minus the menu width to 0: with a menu 200 wide, 50
			// becomes 0 and -300 becomes -200. The strip is hidden whenever the row is fully shut.
			offset = Math.max(-mMenuWidth, Math.min(0, offset));
			mContent.setTranslationX(offset);
			mMenuView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
		}
	}

	/**
	 * Wraps each view of the given adapter in a MenuRow.
	 */
	private class MenuAdapter implements WrapperListAdapter {
		private final ListAdapter mAdapter;

		MenuAdapter(ListAdapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return mAdapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuRow row;
			// A recycled row keeps the menu it was built with and only swaps in the content the
			// wrapped adapter returns for this position, with the old content passed as its
			// convertView.
			if (convertView instanceof MenuRow) {
				row = (MenuRow) convertView;
				row.setContent(mAdapter.getView(position, row.mContent, parent));
				// The row now shows another position, so it can no longer be the open one, and it
				// is shut.
				if (row == mOpenRow) {
					mOpenRow = null;
				}
				row.setOffset(0);
			} else {
				// A new row gets a new SwipeMenu, which the creator, when set, fills before the
				// buttons are built from it.
				SwipeMenu menu = new SwipeMenu(getContext());
				if (mMenuCreator != null) {
					mMenuCreator.create(menu);
				}
				row = new MenuRow(getContext(), mAdapter.getView(position, null, parent), menu);
			}
			// Set on every call, so button clicks and swipe callbacks report the position the row
			// shows now.
			row.mPosition = position;
			return row;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return mAdapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return mAdapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			mAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mAdapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return mAdapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			// Passing the wrapped view types through makes ListView offer as convertView only a
			// MenuRow whose content came from the same type.
			return mAdapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return mAdapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return mAdapter.isEmpty();
		}
	}
}
