/*
 * Holds the list helpers shared with the other list tests and checks the sectioned adapter's row
 * mapping and pinned section. row, show and layout give every list test the same geometry:
 * 50-pixel rows in a 480 by 200 frame inside a set-up activity, so four rows fit. The test builds
 * three sections of 2, 3 and 4 items plus a title row. It checks the flattened count and items,
 * then sets several top rows and reads the section the list pins.
 */
package com.pc.ui.listview.x;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pc.ui.listview.x.libraries.PinnedSectionedListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pinned sectioned list maps its rows (behind its own header rows) to the right section.
 */
@RunWith(RobolectricTestRunner.class)
public class PinnedSectionedListViewTest {

	/**
	 * Item count per section; Sections reads it for both its section count and each section's
	 * size.
	 */
	private static final int[] COUNTS = { 2, 3, 4 };

	public static TextView row(ViewGroup parent, String text) {
		TextView v = new TextView(parent.getContext());
		v.setText(text);
		// AbsListView params with a fixed 50-pixel height give every row the same size, which the
		// position and touch arithmetic in the tests depends on.
		v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
		return v;
	}

	public static <T extends View> T show(T list) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		root.addView(list, new FrameLayout.LayoutParams(480, 200));
		activity.setContentView(root);
		// Idling the main looper runs the layout work queued by setContentView.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	public static void layout(View list) {
		// Exact specs make the size independent of the parent, so each call lays out the same 480
		// by 200 box.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 200);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sections of 2, 3, 4 items; a title row stands before section 1. */
	static class Sections extends PinnedSectionedListAdapter {
		@Override public Object getItem(int section, int position) { return section + ":" + position; }
		/**
		 * The id is section times 100 plus position; for example, section 1 item 2 gets 102.
		 */
		@Override public long getItemId(int section, int position) { return section * 100 + position; }
		@Override public Object getSectionItem(int section) { return section; }
		@Override public int getSectionCount() { return COUNTS.length; }
		@Override public int getCountForSection(int section) { return COUNTS[section]; }
		@Override public View getItemView(int s, int p, View c, ViewGroup parent) { return row(parent, s + ":" + p); }
		@Override public View getSectionHeaderView(int s, View c, ViewGroup parent) { return row(parent, "S" + s); }
		@Override public View getTitleHeaderView(int p, View c, ViewGroup parent) { return row(parent, "T"); }
		/**
		 * Items, section headers and the title row take types 0, 1 and 2, each counted once below.
		 */
		@Override public int getItemViewType(int section, int position) { return 0; }
		@Override public int getItemViewTypeCount() { return 1; }
		@Override public int getSectionHeaderViewType(int section) { return 1; }
		@Override public int getSectionHeaderViewTypeCount() { return 1; }
		@Override public int getTitleHeaderViewType(int position) { return 2; }
		@Override public int getTitleHeaderViewTypeCount() { return 1; }
	}

	@Test
	public void sectionedListPinsTheSectionOfTheTopRow() {
		Sections adapter = new Sections();
		adapter.setTitlePos(-1, 3, -1);
		adapter.setTitleBeforeSection(-1, 1, -1);
		SPPinnedSectionedListView list = show(new SPPinnedSectionedListView(Robolectric.buildActivity(Activity.class).get()));
		list.setAdapter(adapter);
		// rows: 0 S0, 1-2 items of 0, 3 title, 4 S1, 5-7 items of 1, 8 S2, ...
		assertEquals(13, adapter.getCount());
		assertEquals("1:1", adapter.getItem(6));
		assertEquals("2:0", adapter.getItem(9));
		int header = list.getHeaderViewsCount();
		// Each pair is a top row and its expected pinned section. The title row at 3 expects -1.
		int[][] topToSection = { { 1, 0 }, { 3, -1 }, { 6, 1 }, { 12, 2 } };
		for (int[] c : topToSection) {
			// The list's own header rows precede the adapter's rows, so each adapter row is offset
			// by their count.
			list.setSelection(header + c[0]);
			layout(list);
			assertEquals("row " + c[0], c[1], list.getPinnedSection());
		}
	}

}
