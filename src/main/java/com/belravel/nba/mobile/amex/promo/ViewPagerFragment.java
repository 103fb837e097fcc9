package com.belravel.nba.mobile.amex.promo;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that is one ViewPager. Subclasses hand it an adapter and an index, then populate it;
 * onPageSelected reports each page the pager settles on.
 */
public class ViewPagerFragment extends Fragment implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private PagerAdapter adapter;
	private int currentIndex;
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewPager = new ViewPager(getActivity());
		// Fragment pages are added to the pager by its id.
		viewPager.setId(View.generateViewId());
		viewPager.addOnPageChangeListener(this);
		return viewPager;
	}

	public void setAdapter(PagerAdapter adapter) {
		this.adapter = adapter;
	}

	public void setCurrentIndex(int index) {
		currentIndex = index;
	}

	public void setCurrentIndexSmooth(int index, boolean smooth) {
		currentIndex = index;
		if (viewPager != null)
			viewPager.setCurrentItem(index, smooth);
	}

	/**
	 * Shows the adapter's pages, at offset pages from the current index.
	 */
	public void populate(int offset) {
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentIndex + offset, false);
	}

	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	public void postOnUiThread(Runnable r) {
		handler.post(r);
	}
}
