package com.pc.ui.listview.x.libraries;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * An expandable list adapter whose groups are sections: RPinnedExpandableListView pins the header
 * of the group at the top of the list while its children scroll under it. The header views are
 * kept per section type.
 */
public abstract class PinnedSectionedExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * @return the type (0 to getSectionTypeCount() - 1) of the pinned header of a group
	 */
	public abstract int getSectionType(int groupPosition);

	public abstract int getSectionTypeCount();

	/**
	 * The header pinned at the top of the list for a group.
	 */
	public abstract View getSectionHeaderView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent);

	/**
	 * Rows of the whole list: every group and every child, so any group or child position (and
	 * the position ids the adapters give) is below it.
	 */
	public int getCount() {
		int count = getGroupCount();
		for (int i = 0; i < getGroupCount(); i++) {
			count += getChildrenCount(i);
		}
		return count;
	}
}
