package com.belravel.nba.mobile.appetize;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.valtetro.android.AppetizeSession;
import com.valtetro.android.AppetizeSettings;
import com.valtetro.android.proxy.ActionBarSettings;
import com.valtetro.android.proxy.CustomNavigationProxy;
import com.lucidappeal.appmold.R;
import com.belravel.common.android.location.GeoFencedVenueActivity;
import com.belravel.common.android.location.LocationCache;
import com.belravel.common.android.ui.Titlebar;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;

/**
 * Purpose:
 * Launches the appetize venues module, optionally only when the user is in the venue.
 */

public class AppetizeLauncherActivity extends GeoFencedVenueActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		boolean inVenueOnly = false;
		// An id of 0 means the boolean resource is absent; inVenueOnly then stays false and the
		// module launches at once.
		int venueModeResId = ResourceCache.retrieveBooleanResourceId(this, "appetize_in_venue_only");

		if (venueModeResId != 0)
			inVenueOnly = getResources().getBoolean(venueModeResId);
		
		if (inVenueOnly)
		{
			initiateVenueCheck(false);
		}
		else
		{
			// With no venue restriction there is nothing to overlay. launchAppetize finishes this
			// activity straight away.
			overlayView.setVisibility(View.GONE);
			launchAppetize();
		}
	}

	@Override
	protected void populateTitlebar()
	{
		super.populateTitlebar();

		// Centered label
		titlebar.setCenterTitleAndWidth("EAT / SHOP", Titlebar.LABEL_WIDTH_ONE_BUTTON);
	}
	
	private void initiateVenueCheck(boolean force_update)
	{
		// Unless an update is forced, no check runs when the venue has 4G, the cached location is
		// fresh and the user is known
		// to be in the venue. The cache is bypassed only when the user is out or unknown. The
		// popup is suppressed once the user has canceled the location dialog.
		boolean out_or_unknown = !userIsInVenue();

		//perform check if the venue does not have 4G, the cached location has expired,
		//the user is not known to be in the venue, or an update is forced
		if (!BaseConfig.VENUE_HAS_4G || LocationCache.isExpired(this, CACHE_EXPIRATION_MILLIS) || out_or_unknown || force_update)
			performVenueCheck(!userCanceledLbsDialog(), true, out_or_unknown, force_update);
	}
	
	private void performVenueCheck(boolean showPopup, boolean showSpinner, boolean bypassCache, boolean force_update)
	{
		super.venueCheck(showPopup, showSpinner, new LocationUpdateListener() {
			@Override
			public void onLocationUpdated( boolean locationRequestMade, final boolean locationFetchSuccessful)
			{
					// The overlay and refresh both touch views, so they are posted to the UI
					// thread.
					runOnUiThread(new Runnable(){
					@Override
					public void run() {
						handleOverlay();
						refresh(false, false);
					}});
			}
		}, bypassCache);
	}
	
	private void handleOverlay()
	{ 
		DLog.v("***HANDLING overlay for venue status: " + venueStatus());
		// Inside the venue, the module launches and this activity finishes. Otherwise the overlay
		// stays up until a later check succeeds.
		if (userIsInVenue())
		{
			//hide overlay
			overlayView.setVisibility(View.GONE);
			launchAppetize();
		}
		else
		{
			overlayView.setVisibility(View.VISIBLE);
			overlayView.setOnClickListener(this);
		
			int overlay_text_id = ResourceCache.retrieveStringResourceId(this, "appetize_unavailable_text");
			// A string id of 0 means the resource is absent. The text then falls back to a
			// default, and the header is hidden.
			if (overlay_text_id == 0)
				overlayLabel.setText("Eat/Shop is currently unavailable.");
			else
				overlayLabel.setText(getText(overlay_text_id));
			
			int overlay_header_id = ResourceCache.retrieveStringResourceId(this, "appetize_unavailable_header");
			
			if (overlay_header_id == 0)
				overlayHeader.setVisibility(View.GONE);
			else
				overlayHeader.setText(getText(overlay_header_id));
			
			int bg_res_id = ResourceCache.retrieveDrawableResourceId(this, "unavailable_overlay_background");
			// The background is replaced only when the drawable exists and the overlay has that
			// image view.
			if (bg_res_id > 0)
			{
				ImageView overlayBG = (ImageView)overlayView.findViewById(R.id.yinz_menu_activity_overlay_background);
				if (overlayBG != null)
					overlayBG.setImageResource(bg_res_id);
			}
		}
	}
	
	@Override
	protected int getLoadingPath()
	{
		return R.string.LOADING_PATH_CAMERAS;
	}
	
	@Override
	protected String getLoadingId()
	{
		return "";
	}
	
	@Override
	protected boolean usesRefreshButton()
	{
		return true;
	}
	
	@Override
	protected boolean useHttpCachePolicy()
	{
		return false;
	}
	
	@Override
	protected void loadWithNode(Node node)
	{
	}
	
	@Override
	protected boolean reportLocationParameters()
	{
		return true;
	}
	
	@Override
	protected void populateViews()
	{
		overlayView.setOnClickListener(this);
	}

	private void launchAppetize()
	{
		// Settings for ValteTro that are stored in an xml file in the res/xml directory.
		// The file is parsed to create an AppetizeSettings object
		int appetizeXmlId = ResourceCache.retrieveXmlResourceId(this, "appetize_settings");

		// Without the settings resource the module cannot be configured; the activity finishes
		// once OK is pressed.
		if (appetizeXmlId == 0) {
			Popup.actionPopup(this, "Resource Error", "Couldn't find appetize_settings xml resource", new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, "OK");
		} else {
			AppetizeSettings settings = new AppetizeSettings(this, appetizeXmlId);
			AppetizeSession session = AppetizeSession.getInstance(this);
			session.setAppetizeSettings(settings);

			session.setMenuProxy(null);

			session.setCustomNavigationProxy(new CustomNavigationProxy() {
				@Override
				public void setupActionBar(ActionBarSettings actionBarSettings) {
				}

				@Override
				public void onNavigationPress(AppCompatActivity appCompatActivity) {
					// The back/navigation press closes only the current Appetize screen.
					appCompatActivity.finish();
				}
			});

			session.openAppetizeVenuesModule(this);
			// Finishing right after opening keeps this launcher out of the back stack behind the
			// module.
			finish();
		}
	}
	
	@Override
	public void onClick(View v)
	{
		if (v.equals(refreshButton))
		{
			// A refresh press forces a new venue check before reloading.
			initiateVenueCheck(true);
			refresh(true, false);
		}
		else
			super.onClick(v);
	}
}
