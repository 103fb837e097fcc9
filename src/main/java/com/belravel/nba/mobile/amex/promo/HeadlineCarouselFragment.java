/*
 * Shows a list of promo images as a paging carousel that moves to the next image every ten
 * seconds. newInstance packs a PromoData list and a start index into the arguments. onCreate
 * unpacks them and publishes the list through the static HeadlineDataManager, which each
 * HeadlinePhotoFragment page reads. onActivityCreated builds the pager adapter, and onResume
 * starts a HeadlineRotateThread that posts page changes until pauseCarousel or onDestroy
 * interrupts it. Each selected page updates currentIndex and is passed on to the activity when it
 * implements ViewPagerIndexListener.
 */
package com.belravel.nba.mobile.amex.promo;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.amex.promo.PromoData.PromoImage;

import java.util.ArrayList;
import java.util.List;

public class HeadlineCarouselFragment extends ViewPagerFragment implements View.OnClickListener {
	
	public static final String EXTRA_ARG_MEDIA_DATA = "Carousel args media data";
	public static final String SAVE_INSTANCE_CURRENT_INDEX = "Carousel save current index";
	private static final String EXTRA_ARG_START_INDEX = "Carousel args start index";

	private FragmentPagerAdapter pagerAdapter;
	private ArrayList<PromoImage> items;
	private int startingIndex;
	private int currentIndex;
	private int photo_height;
	private int titlebar_height;
	private String galleryId;
	private HeadlineRotateThread rotateThread;
	
	public ViewPagerIndexListener listener;

	/**
	 * Holds the item list in one static field so pages can look up items by position without their
	 * own copy; every carousel instance shares it, so the last setItems call wins.
	 */
	public static class HeadlineDataManager {

		public static ArrayList<PromoImage> itemsArray;

		public static void setItems(ArrayList<PromoImage> items) {
			itemsArray = items;
		}

		/**
		 * Returns a new PromoImage built from an empty Node when no list is set or pos is at or
		 * past the end, so callers get an object rather than null.
		 */
		public static PromoImage getItem(int pos) {
			if (itemsArray == null || pos >= itemsArray.size())
				return new PromoImage(new Node());
			return itemsArray.get(pos);
		}
	}
	
	public static HeadlineCarouselFragment newInstance(PromoData items,
	    		int start_index) {

        // Creates the fragment object
        HeadlineCarouselFragment fragment = new HeadlineCarouselFragment();

        // Stores the arguments
        Bundle args = new Bundle();
        // PromoData is Serializable, so the whole list, with its extra text fields, travels in the
        // argument bundle and is there again when the fragment is recreated.
        args.putSerializable(EXTRA_ARG_MEDIA_DATA, items);
        args.putInt(EXTRA_ARG_START_INDEX, start_index);
        fragment.setArguments(args);
        
        // Returns the fragment
        return fragment;
        
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Get the media items
		Bundle args = getArguments();
		// The cast holds because PromoData is an ArrayList of PromoImage. Items are read from
		// the arguments on first creation and when the fragment is recreated.
		this.items = (ArrayList<PromoImage>) args.getSerializable(EXTRA_ARG_MEDIA_DATA);
		HeadlineDataManager.setItems(this.items);
		this.startingIndex = args.getInt(EXTRA_ARG_START_INDEX, 0);

		// Get the started index
		if (savedInstanceState == null) {
			this.currentIndex = this.startingIndex;
		} else {
			// A restored index takes priority over the start index, so the carousel stays on the
			// page that was showing; the start index is used when the key is missing.
			this.currentIndex = savedInstanceState.getInt(SAVE_INSTANCE_CURRENT_INDEX, this.startingIndex);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Instantiate the pager adapter
		this.pagerAdapter = new HeadlineCarouselFragmentAdapter(getFragmentManager());
		
		Activity activity = getActivity();
		// The listener stays null unless the host activity implements ViewPagerIndexListener, and
		// onPageSelected checks for null before calling it.
		if (activity instanceof ViewPagerIndexListener) {
			listener = (ViewPagerIndexListener) activity;
		}
		
		// Rehook up the adapter
        super.setAdapter(pagerAdapter);
        super.setCurrentIndex(this.currentIndex);
        super.populate(0);
	}
	
	public void pauseCarousel() {
		if (rotateThread != null) {
			rotateThread.interrupt();
			rotateThread = null;
		}
	}
	
	/**
	 * Any running rotation thread is interrupted first, so repeated calls, such as one on each
	 * onResume, leave only one thread advancing the pages.
	 */
	public void startCarousel() {
		if (rotateThread != null) {
			pauseCarousel();
		}
		rotateThread = new HeadlineRotateThread();
		rotateThread.start();
	}
	
	public void refresh(boolean forceDataUpdate) {
		
	}

	/**
	 * setItems must run before the pages repopulate, because each page reads its item from
	 * HeadlineDataManager rather than from this list. FragmentPagerAdapter keeps the fragments it
	 * has already made, so those are repopulated by hand to show the new data.
	 */
	public void updateData(ArrayList<PromoImage> data) {
		this.items = data;
		HeadlineDataManager.setItems(data);
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
		if (pagerAdapter instanceof HeadlineCarouselFragmentAdapter) {
			for (HeadlinePhotoFragment pf : ((HeadlineCarouselFragmentAdapter)pagerAdapter).fragments) {
				pf.populate();
			}
		}
	}
	
	@Override
    public void onClick(View view) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Every page the adapter has created is told it scrolled away, not only the one that just
		// left the screen.
		if (pagerAdapter instanceof HeadlineCarouselFragmentAdapter) {
			for (HeadlinePhotoFragment pf : ((HeadlineCarouselFragmentAdapter)pagerAdapter).fragments) {
				pf.onScrollAway();
			}
		}
		this.currentIndex = position;
		if (listener != null) {
			listener.updateIndex(position);
		}
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		startCarousel();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate so the carousel comes back on the same page after recreation.
		outState.putInt(SAVE_INSTANCE_CURRENT_INDEX, this.currentIndex);
	}
	
	
	@Override
	public void onAttach(Activity activity) {
		
		super.onAttach(activity);
	}
	
	// Advances the carousel to the next item every 10 seconds until interrupted
	private class HeadlineRotateThread extends Thread {
		public void run() {
			while (true) {
				try {
					// An interrupt during the sleep ends the loop, which is how pauseCarousel and
					// onDestroy stop the rotation.
					sleep(10000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
					return;
				}
				postOnUiThread(new Runnable() {
					@Override
					public void run() {

						if (items != null) {
							// Wraps to the first page after the last one: with 3 items, index 2
							// gives 2 + 1 < 3, which is false, so the next index is 0.
							int newIndex = (currentIndex + 1 < items.size()) ? currentIndex + 1 : 0;
							setCurrentIndexSmooth(newIndex, true);
						}
					}
				});
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (rotateThread != null) {
			rotateThread.interrupt();
		}
	}
	
	// The internal fragment pager adapter class
	private class HeadlineCarouselFragmentAdapter extends FragmentPagerAdapter {

		List<HeadlinePhotoFragment> fragments = new ArrayList<HeadlinePhotoFragment>();
		
		public HeadlineCarouselFragmentAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
	    public int getCount() {
	    	return items == null ? 0 : items.size();
	    }
		
		@Override
	    public Fragment getItem(int position) {

			DLog.v("Promo", "Calling getItem()");
			// Gets the media item
			PromoImage mediaItem = items.get(position);
			
			// Instantiates a new fragment object
			HeadlinePhotoFragment ret = HeadlinePhotoFragment.newInstance(position, -1, -1);
			// Each created page is kept so updateData and onPageSelected can reach it; the -1
			// sizes end up in RelativeLayout.LayoutParams in populate, where -1 means
			// MATCH_PARENT.
			fragments.add(ret);
			return ret;
		}
	}
	
	/**
	 * A Scroller whose scrolls always last mDuration milliseconds, 500 unless setDuration changes
	 * it, whatever duration the caller passes.
	 */
	public static class DurationScroller extends Scroller {
		private int mDuration = 500;

		public DurationScroller(Context context) {
		    super(context);
		}

		public DurationScroller(Context context, Interpolator interpolator) {
		    super(context, interpolator);
		}

		public void setDuration(int duration) {
		    mDuration = duration;
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		    // Ignore received duration, use fixed one instead
		    super.startScroll(startX, startY, dx, dy, mDuration);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
		    // Ignore received duration, use fixed one instead
		    super.startScroll(startX, startY, dx, dy, mDuration);
		}
	}
}
