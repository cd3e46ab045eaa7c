/*
 * Emoji picker panel that inflates its own layout, fills three pager pages with grids of face
 * drawables plus one delete cell each, and reports taps through two listener interfaces. A tap is
 * mapped to a global face index using mCurIndex, the page last recorded by onPageSelected. That
 * index picks a string from FaceConstant's smiley values, while a page's last cell fires the
 * delete listener instead. onPageSelected also updates the dot indicator row, and setVisibility
 * reapplies it for the stored page.
 */
package com.ui.plus;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.face.FaceConstant;
import com.pc.pager.indicator.PagerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatFaceLayout extends RelativeLayout implements
		AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

	private ViewPager mFacePager;
	private LinearLayout mDotsContainer;

	/**
	 * Number of faces per page. Each grid gets this many face cells plus one trailing delete cell,
	 * so every page has 21 cells.
	 */
	private final int MAX_COUNT_PER_ITEM = 20;
	private int mCurIndex;
	private OnFaceClickListener mOnFaceClickListener;
	private OnDelClickListener mOnDelClickListener;

	public ChatFaceLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.chat_face_layout, this);
		init(context);
	}

	public ChatFaceLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.chat_face_layout, this);
		init(context);
	}

	public ChatFaceLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.chat_face_layout, this);
		init(context);
	}

	private void init(Context context) {
		mFacePager = (ViewPager) findViewById(R.id.chatwindow_facePager);
		List<View> listViews = new ArrayList<View>();
		// 创建3页表情
		for (int i = 0; i < 3; i++) {
			View gridView = LayoutInflater.from(context).inflate(
					R.layout.chat_facepager_item, null);
			listViews.add(gridView);
		}
		loadData4GridView(listViews, context);
		mFacePager.setAdapter(new PagerViewAdapter(listViews));
		mFacePager.setOnPageChangeListener(this);
		mDotsContainer = (LinearLayout) findViewById(R.id.chatwindow_dots_layout);
	}

	/**
	 * Marks page 0 in the dot row. mDotsContainer is already set because init ran in the
	 * constructor.
	 */
	@Override
	protected void onFinishInflate() {
		onPageSelected(0);
		super.onFinishInflate();
	}

	@Override
	public void setVisibility(int visibility) {
		// Refreshes the dot indicator for the stored page every time visibility is set, before the
		// base call.
		onPageSelected(mCurIndex);
		super.setVisibility(visibility);
	}

	private void loadData4GridView(List<View> listViews, Context context) {
		// Resolves drawables named face0 through face57 by name at runtime. A name with no
		// matching drawable resolves to 0.
		int count = 58;
		int[] faceIds = new int[count];
		for (int i = 0; i < count; i++) {
			faceIds[i] = getResources().getIdentifier("face" + i, "drawable",
					context.getPackageName());
		}
		// Each page view is cast to GridView, and every grid shares this layout as its item click
		// listener.
		for (int i = 0; i < listViews.size(); i++) {
			SimpleAdapter saImageItems = new SimpleAdapter(context,
					getFaceIcons(i, faceIds), R.layout.face_layout_grideitem,
					new String[] { "face" }, new int[] { R.id.face });
			GridView gridView = (GridView) listViews.get(i);
			gridView.setAdapter(saImageItems);
			gridView.setSelector(R.drawable.simile_gridebg_selector);
			gridView.setOnItemClickListener(this);
		}
	}

	private List<? extends Map<String, ?>> getFaceIcons(int position,
			int[] faceIds) {
		ArrayList<HashMap<String, Object>> imageData = new ArrayList<HashMap<String, Object>>();
		// The loop runs MAX_COUNT_PER_ITEM+1 times: i 0 to 19 are faces and i 20 is the delete
		// cell.
		for (int i = 0; i <= MAX_COUNT_PER_ITEM; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			if (i == MAX_COUNT_PER_ITEM) {
				map.put("face", R.drawable.delete_face_selector);
			} else {
				// Only the last page can run past faceIds. Page 2 covers indices 40 to 59, so with
				// 58 ids the cells for 58 and 59 get a null face.
				if (position == 2) {
					if(position*MAX_COUNT_PER_ITEM+i<faceIds.length){
						map.put("face",
								faceIds[position * MAX_COUNT_PER_ITEM + i]);
					}else{
						map.put("face", null);
					}
				} else {
					map.put("face", faceIds[position * MAX_COUNT_PER_ITEM + i]);
				}
			}
			imageData.add(map);
		}
		return imageData;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is within the current page's grid, e.g. page 1 position 5 gives index 25.
		// The delete cell at position 20 gives 20, 40 or 60, which the check below matches.
		int index = mCurIndex * MAX_COUNT_PER_ITEM + position;
		if (mCurIndex == 0 && index == MAX_COUNT_PER_ITEM
				|| mCurIndex == 1 && index == MAX_COUNT_PER_ITEM * 2
				|| mCurIndex == 2 && index == MAX_COUNT_PER_ITEM * 3) {
			mOnDelClickListener.onDelClick();
		} else {
			String[] smileyValues=FaceConstant.getSmileyValues(getContext());
			// A tap whose index has no matching smiley value does nothing.
			if (index >= 0 && index < smileyValues.length) {
				mOnFaceClickListener.onFaceClick(smileyValues[index]);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		mCurIndex = position;
		// Every dot is set selected, then the dot for the current page is cleared, so the active
		// page is the only unselected dot.
		int childCount = mDotsContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			mDotsContainer.getChildAt(i).setSelected(true);
		}
		mDotsContainer.getChildAt(position).setSelected(false);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	public void setOnFaceClick(OnFaceClickListener listener) {
		mOnFaceClickListener = listener;
	}

	public void setOnDelClick(OnDelClickListener listener) {
		mOnDelClickListener = listener;
	}

	public interface OnDelClickListener {
		public void onDelClick();
	}

	public interface OnFaceClickListener {
		public void onFaceClick(String text);
	}
}
