/*
 * Shows a list of day entries, one per day of year, with thumbnails fetched lazily. The parsed
 * feed root arrives in loadWithNode and becomes a Garden366Data. populate then hands that data to
 * the adapter and scrolls to the current day. The adapter requests missing thumbnails with this
 * activity as listener, and onImageRetreived patches the matching visible row.
 */
package com.belravel.nba.mobile.custom.msg.garden366;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.loading.ListLoadingActivity;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.web.WebActivity;

import java.util.ArrayList;

public class Garden366Activity extends ListLoadingActivity<Garden366Day> implements ImageCache.ImageCacheListener {

	public static final String EXTRA_TITLE = "Garden366 activity title";
	public static final String EXTRA_ANALYTICS_MAJOR_RES = "Garden366 activity analytics res major";
	
	private String title;
	private String analyticsMajorRes;

	private Garden366Data data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Intent i = getIntent();
		title = i.getStringExtra(EXTRA_TITLE);
		analyticsMajorRes = i.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);

		// The thumbnail cache is cleared both on creation and on destroy, so images from other
		// screens or an earlier visit are not kept.
		ThumbnailCache.clearCache();

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		ThumbnailCache.clearCache();
		super.onDestroy();
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_HISTORIC_EVENTS;
	}

	@Override
	protected boolean shouldRefreshOnResume() {
		return false;
	}

	@Override
	protected void loadWithNode(Node root) {
		data = new Garden366Data(root);
	}

	@Override
	protected void populate() {
		listAdapter.setItems(data);
		list.invalidateViews();
		// The selected position is 366 minus the current day of year: on day 300 the list scrolls
		// to position 66.
		list.setSelection(366-data.currentDayOfYear);
	}

	@Override
	protected ArrayListAdapter<Garden366Day> getAdapter() {
		return new Garden366Adapter(this, new ArrayList<Garden366Day>(), mainHandler, this);
	}

	@Override
	protected void populateTitlebar() {
		super.populateTitlebar();

		setTitle(title);		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onImageRetreived(String url, Bitmap image, Object object) {
		if(object instanceof Garden366Day)
		{
			Garden366Day day = (Garden366Day) object;
			// The adapter tags each row with dayOfYear. Looking up by tag means a recycled row now
			// showing another day does not get this image, and a row that is off screen is
			// skipped.
			View row = list.findViewWithTag(day.dayOfYear);
			if(row != null && image != null)
			{
				format.formatImageView(row, R.id.g366_item_image, image);
				format.setViewVisibility(row, R.id.g366_item_image, View.VISIBLE);
			}
		}
	}

	/**
	 * The web-screen class and its extra key names are exposed as overridable hooks.
	 */
	protected Intent getIntentForWebActivity() {
		return new Intent(this, WebActivity.class);
	}

	protected String getIntentExtraTitleKeyForWebActivity() {
		return "Web activity extra title";
	}
	
	protected String getIntentExtraUrlKeyForWebActivity() {
		return "Web activity extra url";
	}
	
	protected String getIntentExtraResourceMajorKeyForWebActivity() {
		return "Web activity extra analytics major res";
	}
	
	protected String getIntentExtraResourceMinorKeyForWebActivity() {
		return "Web activity extra analytics minor res";
	}
	
	@Override
	public String getAnalyticsMajorString() {
		return analyticsMajorRes;
	}
}
