package com.pc.ui.listview.x.libraries;

import android.view.View;
import android.view.ViewGroup;

/**
 * A sectioned list adapter: rows are title rows, section headers and items, and each flat
 * position maps to a section and a position inside it. The pinned list view draws the header of
 * the section at the top of the list over the rows.
 */
public interface IPinnedSectionedAdapter {

	Object getItem(int section, int position);

	long getItemId(int section, int position);

	Object getSectionItem(int section);

	int getSectionCount();

	int getCountForSection(int section);

	View getItemView(int section, int position, View convertView, ViewGroup parent);

	View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	View getTitleHeaderView(int position, View convertView, ViewGroup parent);

	int getItemViewType(int section, int position);

	int getItemViewTypeCount();

	int getSectionHeaderViewType(int section);

	int getSectionHeaderViewTypeCount();

	int getTitleHeaderViewType(int position);

	int getTitleHeaderViewTypeCount();

	int getSectionForPosition(int position);

	int getPositionInSectionForPosition(int position);

	boolean isSectionHeader(int position);
}
