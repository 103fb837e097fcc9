/*
 * Binds each day entry to a reusable list row that shows its date, text and thumbnail. A cached
 * thumbnail is shown at once. Otherwise a generic news icon fills the slot while the thumbnail
 * cache fetches the image and reports to the supplied listener, passing the row's entry back with
 * it.
 */
package com.belravel.nba.mobile.custom.msg.garden366;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.nba.mobile.media.MediaIconFactory;
import com.belravel.common.android.model.MediaItem;

import java.util.ArrayList;

public class Garden366Adapter extends ArrayListAdapter<Garden366Day> 
{
	private Handler handler;
	private Context context;
	private ImageCache.ImageCacheListener listener;
	
	public Garden366Adapter(Context context, ArrayList<Garden366Day> items, Handler handler, ImageCache.ImageCacheListener listener) 
	{
		super(context, items);
		this.handler = handler;
		this.context = context;
		this.listener = listener;
	}
	
	public void setImageCacheListener(ImageCache.ImageCacheListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	protected View getView(View convertView, Garden366Day row, int position) 
	{
		if(convertView == null) convertView = inflate.inflate(R.layout.garden_366_item, null);
		
		format.formatTextView(convertView, R.id.g366_item_date, row.date);
		format.formatTextView(convertView, R.id.g366_item_text, row.text);
		
		if(ThumbnailCache.containsImageForUrl(row.imageUrl))
		{
			format.formatImageView(convertView, R.id.g366_item_image, ThumbnailCache.cachedImageForUrl(row.imageUrl));
		} else {
			format.formatImageView(convertView, R.id.g366_item_image, MediaIconFactory.getGenericBitmap(context, MediaItem.Type.NEWS));
			// The entry goes with the request as its context object, so the listener can tell
			// which day the image belongs to.
			ThumbnailCache.retreiveImage(this.handler, row.imageUrl, this.listener, row);
		}

		// The tag must be the day of year, because the listener finds rows with findViewWithTag on
		// that value.
		convertView.setTag(row.dayOfYear);
		
		return convertView;
	}
}
