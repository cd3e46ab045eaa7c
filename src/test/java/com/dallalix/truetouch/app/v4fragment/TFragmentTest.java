/*
 * Checks that the @FragmentIocView fields of a TFragment are bound when its view is created, and
 * before findViews runs. The fragment builds a small view tree in code. Adding it to a bare
 * FragmentActivity and executing the pending transactions drives it through onCreateView at once.
 * The test then compares each field with the view found by id.
 */
package com.dallalix.truetouch.app.v4fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pc.app.v4fragment.ioc.FragmentIocView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TFragmentTest {

	/**
	 * Hand-set ids that match the setId calls in onCreateView; SEARCH serves only as the parent of
	 * EDIT.
	 */
	static final int LIST = 0x7f0f0011, SEARCH = 0x7f0f0012, EDIT = 0x7f0f0013, LOADING = 0x7f0f0014;

	public static class PageFragment extends TFragment {
		@FragmentIocView(id = LIST)
		TextView list;
		@FragmentIocView(id = EDIT, parentId = SEARCH)
		TextView edit;
		/**
		 * The view starts GONE in onCreateView, so seeing VISIBLE afterwards shows that binding
		 * applied the annotation's visibility.
		 */
		@FragmentIocView(id = LOADING, visibility = View.VISIBLE)
		TextView loading;
		String boundInFindViews;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			LinearLayout root = new LinearLayout(getActivity());
			root.addView(text(LIST));
			FrameLayout search = new FrameLayout(getActivity());
			search.setId(SEARCH);
			search.addView(text(EDIT));
			root.addView(search);
			TextView loading = text(LOADING);
			loading.setVisibility(View.GONE);
			root.addView(loading);
			return root;
		}

		private TextView text(int id) {
			TextView t = new TextView(getActivity());
			t.setId(id);
			return t;
		}

		@Override
		public void findViews() {
			// Records whether the fields were already bound when findViews ran; the test expects
			// "bound".
			boundInFindViews = list == null ? null : "bound";
		}

		@Override public void initComponentValue() {}
		@Override public void registerListeners() {}
	}

	@Test
	public void fragmentIocViewFieldsAreBoundWhenTheViewIsCreated() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		PageFragment page = new PageFragment();
		activity.getSupportFragmentManager().beginTransaction().add(page, "page").commit();
		// Runs the commit now, so the view exists before the asserts.
		activity.getSupportFragmentManager().executePendingTransactions();

		assertEquals("bound", page.boundInFindViews);
		assertSame(page.getView().findViewById(LIST), page.list);
		assertSame(page.getView().findViewById(SEARCH).findViewById(EDIT), page.edit);
		assertEquals(View.VISIBLE, page.loading.getVisibility());
	}
}
