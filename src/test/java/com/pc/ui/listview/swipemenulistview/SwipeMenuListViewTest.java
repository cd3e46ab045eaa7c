/*
 * Drives a swipe menu list with the layout helpers from PinnedSectionedListViewTest. The list has
 * three rows, a footer added before the adapter, and one 100-pixel-wide menu button per row. Its
 * listeners log swipe start, swipe end and menu clicks. A left swipe on the second row must open
 * its menu and shift its content by the button width. Clicking the button must then report adapter
 * position 1 with index 0 and close the row.
 */
package com.pc.ui.listview.swipemenulistview;

import static com.pc.ui.listview.x.PinnedSectionedListViewTest.layout;
import static com.pc.ui.listview.x.PinnedSectionedListViewTest.row;
import static com.pc.ui.listview.x.PinnedSectionedListViewTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A swipe reveals a row's menu, and the menu's button reaches the listener with the row's
 * position in the adapter, as on the login settings' list of server addresses (footer added
 * before the adapter).
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeMenuListViewTest {

	@Test
	public void swipeRevealsTheMenuAndItsClickTellsTheRowPosition() {
		final SwipeMenuListView list = show(new SwipeMenuListView(Robolectric.buildActivity(Activity.class).get()));
		list.addFooterView(row(list, "add"));
		list.setAdapter(new ArrayAdapter<String>(list.getContext(), 0, Arrays.asList("a", "b", "c")) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return row(parent, getItem(position));
			}
		});
		list.setMenuCreator(new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem delete = new SwipeMenuItem(menu.getContext());
				delete.setBackground(android.R.color.holo_red_dark);
				delete.setWidth(100);
				menu.addMenuItem(delete);
			}
		});
		final List<String> events = new ArrayList<String>();
		list.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
			@Override
			public void onSwipeStart(int position) {
				events.add("start " + position);
			}

			@Override
			public void onSwipeEnd(int position) {
				events.add("end " + position);
			}
		});
		list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				events.add("click " + position + " " + index);
			}
		});
		// Measuring and laying out at 480 by 200 attaches the rows, so getChildAt can reach them
		// below.
		layout(list);

		// swipe the second row (y 50 to 100) to the left
		long t = SystemClock.uptimeMillis();
		float y = 75;
		// The finger goes down at x 400 and moves left in 20-pixel steps to 240, covering 160
		// pixels, which is more than the 100-pixel menu.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
		for (int x = 380; x >= 240; x -= 20) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 240, y, 0));
		ViewGroup swiped = (ViewGroup) list.getChildAt(1);
		View menu = swiped.getChildAt(0);
		assertEquals(View.VISIBLE, menu.getVisibility());
		// The swiped row holds the menu at child 0 and the content at child 1. The content moves
		// left by exactly the menu width.
		assertEquals(-100f, swiped.getChildAt(1).getTranslationX(), 0.01f);

		assertTrue(((LinearLayout) menu).getChildAt(0).performClick());
		// Start and end arrive during the swipe and the click after it, all with position 1.
		assertEquals(Arrays.asList("start 1", "end 1", "click 1 0"), events);
		// The click also closes the menu, so the content returns to 0.
		assertEquals(0f, swiped.getChildAt(1).getTranslationX(), 0.01f);
	}
}
