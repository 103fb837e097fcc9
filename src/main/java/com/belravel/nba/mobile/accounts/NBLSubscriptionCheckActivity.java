/*
 * Fetches a video token for a gated video and, on success, opens the Ooyala player with the video
 * details and that token. onCreate parses the launching intent's URL extra into ycurl, whose query
 * parameters feed both the request and the player intent. getLoadingUrl builds the token endpoint
 * from the gated-video feature config. loadSync sends a GET with the cached access ticket and the
 * video id, then parses the XML reply and hands it to loadWithNode through the callback. A 403
 * reply signs the user out and opens the gated-video landing page; other failures go to
 * serverError.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.video.OoyalaPlayerActivity;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class NBLSubscriptionCheckActivity extends LoadingActivity {
	public static final String EXTRA_URL = "NBL Subscription Check activity extra url";
	/**
	 * Parsed from the launching intent; also handed to initLandingPage when access is forbidden.
	 */
	private YCUrl ycurl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent i = getIntent();
		ycurl = new YCUrl(i.getStringExtra(EXTRA_URL));
	}
	
	@Override
	protected String getLoadingUrl() {
        SSOConfigData config = BelravelAccountManager.getSSOConfig();
        // The features map is keyed by the string form of the feature type, here GATED_OOYALA.
        SSOConfigData.SSOFeature onesportFeature = config.features.get(SSOConfigData.SSOFeatureType.toString(SSOConfigData.SSOFeatureType.GATED_OOYALA));
        // A token path that is null or empty falls back to the ONESPORT segment. With path "X" the
        // result is the sign-on server URL followed by "/subscription/X/videotoken".
        if(onesportFeature.ooyalaTokenPath != null && !"".equals(onesportFeature.ooyalaTokenPath)) {
    		return getString(R.string.signon_server_url) + "/subscription/" + onesportFeature.ooyalaTokenPath + "/videotoken";
        }
		return getString(R.string.signon_server_url) + "/subscription/" + "ONESPORT" + "/videotoken";
	}

	@Override
	protected void loadWithNode(Node node) {
		Intent intent = new Intent(this, OoyalaPlayerActivity.class);
		// Each incoming query parameter is copied to the player intent under its own extra key.
		intent.putExtra("Ooyala player activity extra embed code", ycurl.getQueryParameter("videoId"));
		intent.putExtra("Ooyala player activity extra analytics major res", ycurl.getQueryParameter("majorResource"));
		intent.putExtra("Ooyala player activity extra analytics minor res", ycurl.getQueryParameter("minorResource"));
		intent.putExtra("Ooyala player activity extra title", ycurl.getQueryParameter("title"));
		// Only a case-insensitive "true" gives true here and on the next line, so "yes", empty or
		// absent values give false.
		intent.putExtra("Ooyala player activity extra is live", "true".equalsIgnoreCase(ycurl.getQueryParameter("isLive")));
		intent.putExtra("Ooyala player activity extra is exclusive", "true".equalsIgnoreCase(ycurl.getQueryParameter("isExclusive")));
		// The token is the text of the VideoToken child in the success response node.
		intent.putExtra("Ooyala player activity extra media token", node.getTextForChild("VideoToken"));

		this.startActivity(intent);
		NavigationManager.popActivity(true);
	}

	@Override
	protected void populateViews() {
		this.setContentView(R.layout.ooyala_player_activity);
	}

	@Override
	protected void populateTitlebar(){
		titlebar.setVisibility(View.GONE);
	}
	
	@Override
	protected void loadSync(final String URL, LoadFunctionWrapper function, boolean usesAnalytics, boolean openError, boolean addWatermark, boolean useCache)
	{
        showLoadingSpinner();

        // Without a parsed URL there is no video id to request, so the activity finishes instead.
        if(ycurl == null) {
        	DLog.v("ERROR: YCUrl passed to loadsync in NBLSubscriptionCheckActivity is null");
        	finish();
        	return;
        }
		
		// GET query params
        Map<String, String> params = new HashMap<String, String>();
        // The server receives the video id under the query name embed_code.
        params.put("embed_code", ycurl.getQueryParameter("videoId"));
        
        // Set headers
        Map<String, String> headers = new HashMap<String, String>();
		
        headers.put("X-BelraVel-Ticket", BelravelAccountManager.getCachedAccessTicket());
        headers.put("Accept", "application/xml");

        
		DLog.v("USING ACCESS TICKET: " + BelravelAccountManager.getCachedAccessTicket());
        final Connection connection = ConnectionFactory.getConnection(URL, ConnectionFactory.RequestMethod.GET, null, headers, params, true, true, false);
        

        // Success needs both a 200 status and a body. A 200 with no data falls through to the
        // error branch and, not being 403, reaches serverError.
        if (connection.code == HttpURLConnection.HTTP_OK && connection.data != null)
		{			
			Node node = NodeFactory.nodeFromBytes(connection.data);
			function.loadCallback(node);
		}
		else
		{
			DLog.v("Loading", "Error connecting to (" + URL + ") [" + connection.code + "]");

			// Display errors...
			
			// See if there was an error response
			SSOErrorResponse errorResponse = null;

			// The body is parsed only when present, so an empty failure leaves errorResponse null
			// and skips the popup.
			if ( connection.data != null ) {
				Node errorNode = NodeFactory.nodeFromBytes(connection.data);
				DLog.v("Error response: " + errorNode.toNetworkString());
				errorResponse = new SSOErrorResponse(errorNode, connection.code);
			}
			
			// If access is forbidden, sign out and go to the landing page
			if (connection.code == HttpURLConnection.HTTP_FORBIDDEN)
			{
				// Add an error popup if available
				if ( errorResponse != null ) {
					String message = errorResponse.errorMessage;
					// Sign-out and the landing page run only when the user taps OK on the popup.
					Popup.actionPopup(this, errorResponse.errorTitle, message, new Runnable() 
					{
						
						@Override
						public void run()
						{
				    		BelravelAccountManager.logoutSync(NBLSubscriptionCheckActivity.this);
							BelravelAccountManager.initLandingPage(NBLSubscriptionCheckActivity.this, SSOConfigData.SSOFeatureType.GATED_OOYALA, ycurl, true);
							NavigationManager.popActivity(true);
						}
					}, "OK");
				}
				
				// Otherwise just sign the user out
				else {
					BelravelAccountManager.logoutSync(this);
					BelravelAccountManager.initLandingPage(this, SSOConfigData.SSOFeatureType.GATED_OOYALA, ycurl, true);
					NavigationManager.popActivity(true);
				}
			}
			else if (ConnectionFactory.ENHANCED_DIAGNOSTICS) 
			{
				serverError(connection, usesAnalytics, openError);
			}
			else 
			{
				serverError(connection.code, usesAnalytics, openError);
			}
			
			// The spinner is hidden here only on failure, and only when addWatermark is set.
			if (addWatermark) {
				this.runOnUiThread(new Runnable() 
				{
					@Override
					public void run() 
					{
						hideSpinner();
					}
				});
				
			}
		}

	}
}
