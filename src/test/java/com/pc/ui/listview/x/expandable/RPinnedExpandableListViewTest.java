/*
 * Checks the pinned expandable list with the shared helpers. It uses three groups of 2, 3 and 4
 * children behind an extra header row, with groups 1 and 2 expanded and group 0 collapsed. A click
 * on a flat row must reach the child listener with the right group and child. The pinned group
 * must follow the top row. A tap on the pinned header must collapse only that group.
 */
package com.pc.ui.listview.x.expandable;

import static com.pc.ui.listview.x.PinnedSectionedListViewTest.layout;
import static com.pc.ui.listview.x.PinnedSectionedListViewTest.row;
import static com.pc.ui.listview.x.PinnedSectionedListViewTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.pc.ui.listview.x.libraries.PinnedSectionedExpandableAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pinned expandable list maps its rows (behind its own header rows) to the right group and
 * child.
 */
@RunWith(RobolectricTestRunner.class)
public class RPinnedExpandableListViewTest {

	private static final int[] COUNTS = { 2, 3, 4 };

	/** Groups of 2, 3, 4 children. */
	static class Groups extends PinnedSectionedExpandableAdapter {
		/**
		 * A single section type means every group header uses the same view type.
		 */
		@Override public int getSectionType(int groupPosition) { return 0; }
		@Override public int getSectionTypeCount() { return 1; }
		@Override public View getSectionHeaderView(int g, boolean e, View c, ViewGroup parent) { return row(parent, "G" + g); }
		@Override public int getGroupCount() { return COUNTS.length; }
		@Override public int getChildrenCount(int g) { return COUNTS[g]; }
		@Override public Object getGroup(int g) { return g; }
		@Override public Object getChild(int g, int c) { return g + ":" + c; }
		@Override public long getGroupId(int g) { return g; }
		/**
		 * Child ids are only the index, so they repeat across groups, and hasStableIds returns
		 * false.
		 */
		@Override public long getChildId(int g, int c) { return c; }
		@Override public boolean hasStableIds() { return false; }
		@Override public View getGroupView(int g, boolean e, View c, ViewGroup parent) { return row(parent, "G" + g); }
		@Override public View getChildView(int g, int c, boolean l, View v, ViewGroup parent) { return row(parent, g + ":" + c); }
		@Override public boolean isChildSelectable(int g, int c) { return true; }
	}

	@Test
	public void expandableListMapsRowsToGroupAndChildAndCollapsesThePinnedGroup() {
		RPinnedExpandableListView list = show(new RPinnedExpandableListView(Robolectric.buildActivity(Activity.class).get()));
		// The extend header is why row positions below start from getHeaderViewsCount.
		list.setExtendHeaderView(row(list, "search"));
		list.setAdapter(new Groups());
		list.expandGroup(1);
		list.expandGroup(2);
		layout(list);
		final int[] clicked = new int[2];
		list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
				clicked[0] = group;
				clicked[1] = child;
				// Returning true marks the click as handled.
				return true;
			}
		});
		// rows after the list's header rows: G0, G1, 1:0, 1:1, 1:2, G2, 2:0 ...
		int flat = list.getHeaderViewsCount() + 4;
		// Because group 0 is collapsed, row 4 after the headers is the third child of group 1.
		list.performItemClick(null, flat, 0);
		assertEquals(1, clicked[0]);
		assertEquals(2, clicked[1]);

		list.setSelection(flat);
		layout(list);
		// With 1:2 at the top, group 1 is pinned. With G0 at the top, the next check expects -1.
		assertEquals(1, list.getPinnedGroup());
		list.setSelection(list.getHeaderViewsCount());
		layout(list);
		assertEquals(-1, list.getPinnedGroup());

		// a tap on the pinned header collapses its group
		list.setSelection(list.getHeaderViewsCount() + 7);
		layout(list);
		// Row 7 after the headers is child 1 of group 2, so group 2 is pinned.
		assertEquals(2, list.getPinnedGroup());
		long t = SystemClock.uptimeMillis();
		// The tap at (10, 5) falls inside the top 50 pixels, where the pinned header sits.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 5, 0));
		assertFalse(list.isGroupExpanded(2));
		// Only the pinned group collapses; group 1 stays open.
		assertTrue(list.isGroupExpanded(1));
	}
}
