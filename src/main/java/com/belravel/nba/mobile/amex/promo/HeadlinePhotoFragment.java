/*
 * Shows one carousel image, looked up by its position in the list that HeadlineCarouselFragment
 * publishes through HeadlineDataManager. newInstance stores the position and size in the
 * arguments. onCreate reads them back from saved state or from the arguments, onCreateView
 * inflates the layout, and onActivityCreated calls populate to size the image view and load its
 * bitmap. A bitmap that is already cached is taken straight from ImageCache; otherwise it is
 * fetched asynchronously and arrives in onImageRetreived. onAnimationEnd records whether the
 * detail area finished hiding or showing.
 */
package com.belravel.nba.mobile.amex.promo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nba.mobile.amex.promo.HeadlineCarouselFragment.HeadlineDataManager;
import com.belravel.nba.mobile.amex.promo.PromoData.PromoImage;

/*
 * A fragment to display a single photo
 * */
public class HeadlinePhotoFragment extends YinzFragment implements View.OnClickListener, ImageCache.ImageCacheListener, Animation.AnimationListener {

	public static final String EXTRA_ARG_ITEM_DATA = "Photo Fragment args media item data";
	public static final String EXTRA_ARG_PARENT_WIDTH = "Photo Fragment args parent width";
	public static final String EXTRA_ARG_PARENT_HEIGHT = "Photo Fragment args parent height";
	public static final String EXTRA_ARG_DESCRIPTION = "Photo Fragment args description";
	
	private static final int DELAY_DETAIL_HIDE = 3 * 1000;

	private View rootView;
	private ImageView imageView;
	private View pageIndicator;
	private int position;
	private String description;
	private int width;
	private int height;
	private Runnable detailRunnableHide;

	private Animation detailAnimationHide, detailAnimationShow, detailHideQuick;
	private boolean detailHidden;

	public static HeadlinePhotoFragment newInstance(int position,
	    		int width, int height) {
		DLog.v("Promo", "Setting height in HeadlinePhotoFragment: " + height);
		HeadlinePhotoFragment photoFragment = new HeadlinePhotoFragment();
		Bundle args = new Bundle();
        args.putInt(EXTRA_ARG_ITEM_DATA, position);
        args.putInt(EXTRA_ARG_PARENT_WIDTH, width);
        args.putInt(EXTRA_ARG_PARENT_HEIGHT, height);
        photoFragment.setArguments(args);
        return photoFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Saved state takes priority over the arguments; both hold the same three keys, written by
		// onSaveInstanceState and by newInstance.
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt(EXTRA_ARG_ITEM_DATA);
			width = savedInstanceState.getInt(EXTRA_ARG_PARENT_WIDTH);
			height = savedInstanceState.getInt(EXTRA_ARG_PARENT_HEIGHT);
		} else { 
			
			// Gets the arguments
			Bundle bundle = getArguments();
			position = bundle.getInt(EXTRA_ARG_ITEM_DATA);
			width = bundle.getInt(EXTRA_ARG_PARENT_WIDTH);
			height = bundle.getInt(EXTRA_ARG_PARENT_HEIGHT);
		}
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
     public void onSaveInstanceState(Bundle savedInstanceState) {
         // Save the variables
         savedInstanceState.putInt(EXTRA_ARG_ITEM_DATA, this.position);
         savedInstanceState.putInt(EXTRA_ARG_PARENT_WIDTH, this.width);
         savedInstanceState.putInt(EXTRA_ARG_PARENT_HEIGHT, this.height);
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		populate();
	}

	/**
	 * Can run before the view exists, for example when the carousel's updateData reaches a page
	 * whose view has not been created yet; the null imageView check then returns before any view
	 * is touched, and onActivityCreated calls populate again once the view is there.
	 */
	public void populate() {
		// Gets the media item
		PromoImage mediaItem = HeadlineDataManager.getItem(position);
		this.description = "";

		// Use the remaining screen space
		if (imageView == null) {
			return;
		}
		imageView.setVisibility(View.VISIBLE);
		if (pageIndicator != null) {
			pageIndicator.setVisibility(View.VISIBLE);
		}

		// Width and height come from the arguments; the carousel's adapter passes -1 for both,
		// which RelativeLayout reads as MATCH_PARENT.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.width, this.height);
		if (imageView != null) {
			imageView.setLayoutParams(params);
		}
		
		// Populates the image view
		if (mediaItem.url.length() > 0) {
			if (ImageCache.containsImageForUrl(mediaItem.url)) {
				imageView.setImageBitmap(ImageCache.cachedImageForUrl(mediaItem.url));
			} else {
				ImageCache.retreiveImage(handler, mediaItem.url, this, mediaItem);
			}
		}
	}
	
	public void onScrollAway() {
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		
		HeadlineDataManager.getItem(position);
	}
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.amex_headline_photo_fragment, container, false);
		// Find all the necessary views
		imageView = (ImageView) rootView.findViewById(R.id.photo_fragment_photo);
		// The page indicator is looked up in the activity's view tree, not in this page's layout,
		// so it is null when the activity has no such view.
		pageIndicator = getActivity().findViewById(R.id.detail_page_indicator);

		return rootView;
	}
	
	@Override
    public void onClick(View view) {
	}

	@Override
    public void onImageRetreived(String url, Bitmap bmp, Object obj) {
        PromoImage mediaItem = (PromoImage) obj;
        // Drops a bitmap whose item no longer matches the one at this position, as happens when
        // the carousel swaps in new data while a fetch is still running.
        if (!mediaItem.url.equals(HeadlineDataManager.getItem(position).url)) {
            return;
        }

        if (isPortraitOrientation()) {
			if (rootView != null) {

				imageView.setImageBitmap(bmp);
			}
		} else {
			if (imageView != null) {
				imageView.setImageBitmap(bmp);
			}
		}
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // detailHidden follows whichever of the hide, quick hide or show animations finished last;
        // any other animation leaves it unchanged.
        if (animation.equals(detailAnimationHide) || animation.equals(detailHideQuick)) {
            detailHidden = true;
        }
        else if (animation.equals(detailAnimationShow)) {
            detailHidden = false;
        }
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }
    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
