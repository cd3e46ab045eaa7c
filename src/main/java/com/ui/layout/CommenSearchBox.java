/*
 * Search header bar whose child views come from XML. onFinishInflate looks up the text field, the
 * clean icon and the search icon by id and caches them, and the methods that use these three skip
 * any that came back null. Most methods switch views between VISIBLE and GONE, and several keep
 * pairs opposite so that only one of search icon and clean icon, or of search and cancel button,
 * shows at a time. The button frame and the two buttons are looked up by id on every call instead
 * of being cached. toggleSearchBtn and the two-argument visibilityCleanImg apply their changes
 * through post, so they take effect after any direct visibility calls made in the same UI-thread
 * turn.
 */
package com.ui.layout;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallalix.truetouchlibs.R;

/**
 * 
 *<p>
 * 公共头部搜索控件
 *</p>
 *<p>
 * Class:CommenSearchBox
 *</p>
 */
public class CommenSearchBox extends LinearLayout {
	private EditText mSearchEdit;
	private ImageView mCleanImg;
	private ImageView mSearchImg;

	/**
	 * Neither constructor inflates content, so the three fields stay null until onFinishInflate
	 * runs after the children are inflated from XML.
	 */
	public CommenSearchBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommenSearchBox(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mSearchEdit = (EditText) findViewById(R.id.search_edit);
		mCleanImg = (ImageView) findViewById(R.id.clean_Img);
		mSearchImg = (ImageView) findViewById(R.id.searchImg);
	}

	/**
	 * 设置搜索内容
	 * 
	 * @param str
	 */
	public void setText(CharSequence str) {
		if (mSearchEdit != null) {
			if (str == null) {
				// A null argument empties the field instead of being passed to setText.
				mSearchEdit.setText("");
			} else {
				mSearchEdit.setText(str);
			}
		}
	}

	/** 获取搜索EditText控件 **/
	public EditText getSearchEdit() {
		return mSearchEdit;
	}

	public void addTextChangedListener(TextWatcher listener) {
		if (mSearchEdit != null) {
			mSearchEdit.addTextChangedListener(listener);
		}
	}

	/**
	 * imageView切换
	 */
	public void toggleImageView() {
		// The flip is decided by the search icon alone. If it is VISIBLE, it is hidden and the
		// clean icon is shown; otherwise search is shown and clean hidden, whatever state the
		// clean icon was in.
		if (mCleanImg != null && mSearchImg != null) {
			if (mSearchImg.getVisibility() == View.VISIBLE) {
				mSearchImg.setVisibility(View.GONE);
				if (mCleanImg.getVisibility() != View.VISIBLE) {
					mCleanImg.setVisibility(View.VISIBLE);
				}
			} else {
				mSearchImg.setVisibility(View.VISIBLE);
				if (mCleanImg.getVisibility() != View.GONE) {
					mCleanImg.setVisibility(View.GONE);
				}
			}
		}
	}

	public void visibilitySearchOrCleanImg(boolean isShowSearchImg,
			boolean isShowCleanImg) {
		// The clean icon is updated before the search icon. No rule links the two here, so both
		// can end up visible or both hidden.
		visibilityCleanImg(isShowCleanImg);
		visibilitySearchImg(isShowSearchImg);
	}

	public void visibilitySearchImg(boolean isShow) {
		if (mSearchImg != null) {
			if (isShow) {
				// Visibility is set only when it differs from the current state, which avoids a
				// redundant setVisibility call.
				if (mSearchImg.getVisibility() != View.VISIBLE) {
					mSearchImg.setVisibility(View.VISIBLE);
				}
			} else {
				if (mSearchImg.getVisibility() != View.GONE) {
					mSearchImg.setVisibility(View.GONE);
				}
			}
		}
	}

	public void visibilityCleanImg(boolean isShow) {
		if (mCleanImg != null) {
			if (isShow) {
				if (mCleanImg.getVisibility() != View.VISIBLE) {
					mCleanImg.setVisibility(View.VISIBLE);
				}
			} else {
				if (mCleanImg.getVisibility() != View.GONE) {
					mCleanImg.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * With isMutual true the clean icon takes the opposite state, e.g. isShow=false gives search
	 * GONE and clean VISIBLE. With isMutual false only the search icon changes, and nothing
	 * happens at all if mSearchImg is null.
	 */
	public void visibilitySearchImg(boolean isShow, boolean isMutual) {
		if (mSearchImg != null) {
			if (isShow) {
				if (mSearchImg.getVisibility() != View.VISIBLE) {
					mSearchImg.setVisibility(View.VISIBLE);
				}
			} else {
				if (mSearchImg.getVisibility() != View.GONE) {
					mSearchImg.setVisibility(View.GONE);
				}
			}
			if (isMutual && mCleanImg != null) {
				if (isShow) {
					if (mCleanImg.getVisibility() != View.GONE) {
						mCleanImg.setVisibility(View.GONE);
					}
				} else {
					if (mCleanImg.getVisibility() != View.VISIBLE) {
						mCleanImg.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	public void visibilityBtnFramelayout(boolean isShow) {
		// The frame is looked up on each call and is shown or hidden without checking its current
		// state.
		View frameview = findViewById(R.id.btn_framelayout);
		if (frameview != null) {
			if (isShow) {
				frameview.setVisibility(View.VISIBLE);
			} else {
				frameview.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 搜索和取消按钮切换
	 * 
	 * @param isShowSearch
	 */
	public void toggleSearchBtn(boolean isShowSearch) {
		// Passes needlessBackBtn as false, so the cancel button always takes the opposite state of
		// the search button.
		toggleSearchBtn(isShowSearch, false);
	}

	/**
	 * 搜索和取消按钮
	 * 
	 * @param isShowSearch
	 *            是否显示搜索
	 * @param needlessBackBtn
	 *            是否不需要取消按钮
	 */
	public void toggleSearchBtn(final boolean isShowSearch,
			final boolean needlessBackBtn) {
		// The frame's visibility is checked when the runnable runs, not when this is called. If
		// btn_framelayout is not VISIBLE by then, neither button changes.
		post(new Runnable() {
			@Override
			public void run() {
				View frameview = findViewById(R.id.btn_framelayout);
				if (frameview != null && frameview.getVisibility() == View.VISIBLE) {
					View backBtn = findViewById(R.id.searchback_btn);
					View searchBtn = findViewById(R.id.search_btn);
					// When the back button is not needed, it is hidden in both branches and only
					// the search button follows isShowSearch.
					if (needlessBackBtn) {
						if(backBtn!=null){
							backBtn.setVisibility(View.GONE);
						}
						if (isShowSearch) {
							if(searchBtn!=null){
								searchBtn.setVisibility(View.VISIBLE);
							}
						} else {
							if(searchBtn!=null){
								searchBtn.setVisibility(View.GONE);
							}
						}
					} else {
						// Otherwise exactly one button shows: search for true, cancel for false.
						if (isShowSearch) {
							if(searchBtn!=null){
								searchBtn.setVisibility(View.VISIBLE);
							}
							if(backBtn!=null){
								backBtn.setVisibility(View.GONE);
							}
						} else {
							if(searchBtn!=null){
								searchBtn.setVisibility(View.GONE);
							}
							if(backBtn!=null){
								backBtn.setVisibility(View.VISIBLE);
							}
						}
					}	
				}
			}
		});
	}

	/**
	 * 显示隐藏键 清除事件
	 * 
	 * @param isShowCleanImg
	 * @param isMutual
	 */
	public void visibilityCleanImg(final boolean isShowCleanImg,
			final boolean isMutual) {
		// mCleanImg is checked now, but mSearchImg is read inside the runnable at run time.
		if (mCleanImg != null) {
			post(new Runnable() {

				@Override
				public void run() {
					if (isShowCleanImg) {
						if (mCleanImg.getVisibility() != View.VISIBLE) {
							mCleanImg.setVisibility(View.VISIBLE);
						}
					} else {
						if (mCleanImg.getVisibility() != View.GONE) {
							mCleanImg.setVisibility(View.GONE);
						}
					}
					// Mutual mode mirrors visibilitySearchImg(boolean, boolean) from the clean
					// icon's side: showing clean hides search, and hiding clean shows search.
					if (isMutual && mSearchImg != null) {
						if (isShowCleanImg) {
							if (mSearchImg.getVisibility() != View.GONE) {
								mSearchImg.setVisibility(View.GONE);
							}
						} else {
							if (mSearchImg.getVisibility() != View.VISIBLE) {
								mSearchImg.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			});
		}

	}

	public void setSearchOnClickListener(OnClickListener listener) {
		View searchBtn = findViewById(R.id.search_btn);
		if (searchBtn != null) {
			searchBtn.setOnClickListener(listener);
		}
	}

	public void setCancelOnClickListener(OnClickListener listener) {
		View backBtn = findViewById(R.id.searchback_btn);
		if (backBtn != null) {
			backBtn.setOnClickListener(listener);
		}
	}

	public void setCleanOnClickListener(OnClickListener listener) {
		// Finds clean_Img by id at call time instead of reading the cached mCleanImg.
		View cleanBtn = findViewById(R.id.clean_Img);
		if (cleanBtn != null) {
			cleanBtn.setOnClickListener(listener);
		}
	}
}
