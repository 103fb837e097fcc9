/*
 * Turns in-app link strings into Android Intents and, depending on the LaunchType, either starts
 * them or hands them to NavigationManager. resolveUrl does the work, in four cases. A belravel
 * link with authority "action" runs a one-off action. Authority "feature" picks a screen from a
 * long chain keyed on the first path segment and its query parameters. An empty authority opens
 * the home screen, and any non-belravel URL becomes an ACTION_VIEW intent. Features that are not
 * built in fall through to resolvers in the static IntegrationResolvers map, so those resolvers
 * must be registered before a link that needs them is resolved. Several branches also write static
 * state such as radioIntent, LAUNCH_BOX_ID and HUB_CONFIG_URL, and isYCUrlSupported probes support
 * by resolving with DO_NOT_LAUNCH.
 */
package com.belravel.nba.mobile.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.experience.android.activities.ExperienceWebViewActivity;
import com.experience.android.core.ExperienceSDK;
import com.experience.android.model.Door;
import com.experience.android.model.ExpappConfig;
import com.experience.android.model.UserInfo;
import com.lucidappeal.appmold.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.integrations.IntegrationYCUrlResolver;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.audio.FightSongActivity;
import com.belravel.nba.mobile.accounts.NBLSubscriptionCheckActivity;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.data.SSOConfigData.SSOFeatureType;
import com.belravel.nba.mobile.accounts.pdf.SSOPDFActivity;
import com.belravel.nba.mobile.amex.DashboardActivity;
import com.belravel.nba.mobile.calendar.CalendarActivity;
import com.belravel.nba.mobile.calendar.LeagueCalendarActivity;
import com.belravel.nba.mobile.calendar.events.EventsListActivity;
import com.belravel.nba.mobile.cheerleaders.roster.CheerleaderRosterActivity;
import com.belravel.nba.mobile.custom.msg.MSGGettingToTheGardenActivity;
import com.belravel.nba.mobile.custom.msg.WhereToWatchActivity;
import com.belravel.nba.mobile.custom.msg.garden366.Garden366Activity;
import com.belravel.nba.mobile.feedback.FeedbackActivity;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.gamestats.boxscore.NCAABoxScoreActivity;
import com.belravel.nba.mobile.gamestats.player.GamePlayerFragmentActivity;
import com.belravel.nba.mobile.gamestats.plays.NCAAPlayByPlayActivity;
import com.belravel.nba.mobile.gamestats.plays.PlayByPlayActivity;
import com.belravel.nba.mobile.gamestats.schedule.GamestatsScheduleActivity;
import com.belravel.nba.mobile.gimbal.MessageCenterActivity;
import com.belravel.nba.mobile.home.CardListActivity;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.home.MyFeedActivity;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.keepsake.KeepsakeActivity;
import com.belravel.nba.mobile.live.cameras.FencedCameraSelectionActivity;
import com.belravel.nba.mobile.live.highlights.HighlightActivity;
import com.belravel.nba.mobile.locator.GoogleMapsLocator;
import com.belravel.nba.mobile.locator.WebLocatorActivity;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.MediaItemResolverActivity;
import com.belravel.nba.mobile.media.audio.AudioActivity;
import com.belravel.nba.mobile.media.audio.AudioDownloadActivity;
import com.belravel.nba.mobile.media.data.MediaItem;
import com.belravel.nba.mobile.media.data.SerializableMediaItem;
import com.belravel.nba.mobile.media.news.NewsActivity;
import com.belravel.nba.mobile.media.photos.RedesignPhotoThumbsActivity;
import com.belravel.nba.mobile.media.photos.submit.PhotoSubmitActivity;
import com.belravel.nba.mobile.media.video.FilterVideoActivity;
import com.belravel.nba.mobile.qr.QrActivity;
import com.belravel.nba.mobile.reporting.NotificationActivity;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.roster.SortRosterActivity;
import com.belravel.nba.mobile.settings.application.ApplicationSettingsActivity;
import com.belravel.nba.mobile.settings.social.SocialSettingsActivity;
import com.belravel.nba.mobile.social.TwitterKitActivity;
import com.belravel.nba.mobile.social.hub.SocialHubActivity;
import com.belravel.nba.mobile.standings.StandingsActivity;
import com.belravel.nba.mobile.standings.StandingsTabActivity;
import com.belravel.nba.mobile.statistics.TeamStatisticsActivity;
import com.belravel.nba.mobile.statistics.team.TeamActivity;
import com.belravel.nba.mobile.statistics.team.TeamListActivity;
import com.belravel.nba.mobile.ticketmaster.TMAccountLinkActivity;
import com.belravel.nba.mobile.tickets.TicketsActivity;
import com.belravel.nba.mobile.tickets.hub.ExclusiveContentHomeActivity;
import com.belravel.nba.mobile.tickets.hub.TicketHubHomeActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.video.OoyalaPlayerActivity;
import com.belravel.nba.mobile.video.ima.ImaVideoPlayerActivity;
import com.belravel.nba.mobile.wallpapers.WallpaperActivity;
import com.belravel.nba.mobile.web.WebActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * The instance methods satisfy URLResolver for callers that hold a resolver object, but the work
 * is done by the static methods. The object from get() therefore shares their static map and
 * state.
 */
public class YCUrlResolver implements URLResolver
{
	/**
	 * Intent extra key under which many branches store a short label for the resolved link, such
	 * as "Open App", "Watch Video" or "Log In".
	 */
	public static final String EXTRA_LINK_LABEL = "Extra default button link label";
	/**
	 * Prefix to which promptDownload appends a package name to build the Play Store listing
	 * address.
	 */
	public static final String GOOGLE_PLAY_APP_URL = "https://play.google.com/store/apps/details?id=";

	/**
	 * Service intent for RadioService. It is created on the first PLAY_RADIO and reused, so
	 * stopService names the same component that was started, and PLAY_RADIO returns it as its
	 * result.
	 */
	private static Intent radioIntent = null;

	/**
	 * Read by isYCUrlSupported to answer for APPETIZE and EXPERIENCE links. Nothing in this class
	 * sets them, so they stay false unless set from outside.
	 */
	public static boolean supportsAppetize = false;
	public static boolean supportsExperience = false;

	/**
	 * Parses the raw string into a YCUrl and resolves it with the caller's launch type, so any
	 * activity start happens inside this call.
	 */
	@Override
	public Intent intentForUrl(String objectUrl, Context context, LaunchType launch_type) 
	{
		YCUrl url = new YCUrl(objectUrl);
		return resolveUrl(url, context, launch_type);
	}

	/**
	 * Returns the named query parameter, turning a null result into an empty string so callers can
	 * test its length without a null check.
	 */
	@Override
	public String parameterFromUrl(String url, String parameter) 
	{
		YCUrl ycUrl = new YCUrl(url);
    	String content = ycUrl.getQueryParameter(parameter);
    	if (content == null) content = "";
    	return content;
	}

	/**
	 * Single shared instance. The integration map is static, so registering through this object
	 * also affects every static resolveUrl call.
	 */
	private static final YCUrlResolver INSTANCE = new YCUrlResolver();

	public static YCUrlResolver get()
	{
		return INSTANCE;
	}

	/** Registers the resolver for each of its features that has none yet. */
	public void addFeatureResolver(AbstractYcUrlResolver resolver)
	{
		// Each feature id of the resolver is checked on its own, so one resolver can claim some
		// ids and be skipped for others that already had a resolver.
		for (String feature : resolver.getFeatures())
		{
			if (!hasIntegrationResolverForFeature(feature)) addOrOverride(feature, resolver);
		}
	}

	/** Registers the resolver for each of its features, in place of any other. */
	public void addOrOverrideFeatureResolver(AbstractYcUrlResolver resolver)
	{
		// Unlike addFeatureResolver, a later call replaces any resolver already stored for the
		// same feature.
		for (String feature : resolver.getFeatures()) addOrOverride(feature, resolver);
	}

	private static void addOrOverride(String feature, AbstractYcUrlResolver resolver)
	{
		// The map is created lazily on first registration, and HashMap.put replaces an existing
		// entry for the same key.
		if (IntegrationResolvers == null) IntegrationResolvers = new HashMap<>();
		IntegrationResolvers.put(feature, resolver);
	}

	/**
	 * These convenience overloads resolve as PUSH_TOP, which reaches the default case of the
	 * launch switches, so the intent is started right away.
	 */
	public static Intent resolveUrl(String url, Context context)
	{
		return resolveUrl(new YCUrl(url), context);
	}

	public static Intent resolveUrl(YCUrl url, Context context)
	{
		return resolveUrl(url, context, LaunchType.PUSH_TOP);
	}
	
	/**
	 * Launch an activity given the url. Can be either a belravel://feature url or a standard http url
	 * @param ycurl
	 * @param context
	 * @return
	 */
	public static Intent resolveUrl(YCUrl ycurl, Context context, LaunchType launch_type)
	{
		// A null or empty link resolves to null before anything is logged or launched.
		if(ycurl == null || TextUtils.isEmpty(ycurl.toStringUrl()))
		{
			return null;
		}
        DLog.v("YCUrl", "Resolving url in YCUrlResolver: " + ycurl.toStringUrl());

		// The authority chooses the branch below: "action", "feature", empty, or none of these for
		// a non-belravel link.
		String authority = ycurl.getAuthority();
		String path = ycurl.getPath();
		String query = ycurl.getQuery();
		
		ArrayList<String> acceptedParams = new ArrayList<String>(Arrays.asList(
				new String[]{"title", "path"}
				));

		Intent intent = null;
		
		/*
		 * First step is to extract the authority and path details based on whether or not the url is
		 * a custom BelraVel url with a belravel:// scheme
		 */
		if (ycurl.isYCLink())
		{
			//		belravel://action
			if(authority.toLowerCase(Locale.US).equals("action"))
			{
		        // extract the feature from the URL
		        String action = ycurl.getFirstPathSegment();
	        	DLog.v("YCUrlResolver", "action found: " + action);
	        	
	        	
	        	/// feature: External App --------------------------------------
	        	if(action.equals("EXTERNAL_APP"))
	        	{
	        		DLog.v("YCUrl", "Resolving external app");
	        		// launchApp starts the other app, or offers to install it, by itself.
	        		// Returning null skips the launch block at the end, so no intent reaches
	        		// startActivity.
	        		launchApp(context, ycurl);
	        		return null;
	        	}

	        	else if ("EXTERNAL_URL".equals(action))
        		{
					// androidUrl takes priority. url is used only when androidUrl is empty, e.g.
					// androidUrl empty and url=X opens X.
					String url = ycurl.getQueryParameter("androidUrl");
		        	if (url.length() == 0) url = ycurl.getQueryParameter("url");
		        	intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		        	intent.putExtra(EXTRA_LINK_LABEL, "Open in Browser");
        		}
	        	else
	        	{
					/// action: PLAY_RADIO ------------------------------
		        	if(action.equals("PLAY_RADIO"))
		        	{
		        		DLog.v("YCUrl", "Playing Radio");
		        		String id = ycurl.getQueryParameter("id");
		        		String url = ycurl.getQueryParameter("androidUrl");
		        		if (url.length() == 0) url = ycurl.getQueryParameter("url");
		        		// toggleRadioService starts, switches or stops the stream as a side
		        		// effect, using the id to tell whether this stream is the one already
		        		// playing.
		        		toggleRadioService(context, id, url);
		        		intent = radioIntent;
		        		// Returning here bypasses the launch block at the end, so the service
		        		// intent is never passed to startActivity; the caller just receives the
		        		// cached radioIntent.
		        		return intent;
		        	}
		        	
		        	/// feature: PHONE_CALL: Make a phone call ----------------------------
		        	else if(action.equals("PHONE_CALL"))
		        	{
		        		String number = ycurl.getQueryParameter("url");
		        		try 
		        		{
		        		    // ACTION_DIAL opens the dialer with the number filled in but does not
		        		    // place the call, so no call permission is needed.
		        		    intent = new Intent(Intent.ACTION_DIAL);
		        		    intent.setData(Uri.parse("tel:" + number));
		        		}
		        		catch (ActivityNotFoundException e) 
		        		{ 
		        			DLog.v("Caught error invoking the phone app");
		        			if (context instanceof Activity)
			        			Popup.popup((Activity)context, "Error Invoking Phone", "There was a problem initiating this phone call. Please call " + number + " to purchase tickets now.");
		        		}
		        	}
		        	/// action: MEDIA_ITEM: Show a media item
		        	else if(action.equals("MEDIA_ITEM"))
		        	{
		        		String id = ycurl.getQueryParameter("id");
		        		// Only the media id is passed on, under the resolver activity's own extra
		        		// key.
		        		intent = new Intent(context, MediaItemResolverActivity.class);
		        		intent.putExtra("Media Item Resolver Media Id", id);
		        	}
	        	}
	        	
			}
			//		belravel://feature
			else if (authority.toLowerCase(Locale.US).equals("feature"))
			{
	        	// extract the feature from the URL
	        	String feature = ycurl.getFirstPathSegment();
	        	DLog.v("YCUrlResolver", "feature found: " + feature);
	        	
	        	// extract the menu parameters
	        	String majorResource = ycurl.getQueryParameter("majorResource");
	        	String minorResource = ycurl.getQueryParameter("minorResource");
	        	// The length checks below assume that a missing parameter comes back as an empty
	        	// string, not null.
	        	String title = ycurl.getQueryParameter("title");	        		        	
	        	String id = ycurl.getQueryParameter("id");	       	
	        	// androidUrl takes priority over url, and url is read only when androidUrl is
	        	// empty.
	        	String url = ycurl.getQueryParameter("androidUrl");	        	
	        	
	        	/// Make sure we've got all the major and minor resource specifications.
	        	/// majorResource can be called different things
	        	if (url.length() == 0) url = ycurl.getQueryParameter("url");
	        	// The first non-empty alias wins: majorResource, then resourceMajor, then
	        	// resMajor. A link with only resMajor=scores ends with majorResource "scores". The
	        	// minor resource follows the same order with its own aliases.
	        	if (majorResource.length() == 0) majorResource = ycurl.getQueryParameter("resourceMajor");
	        	if (majorResource.length() == 0) majorResource = ycurl.getQueryParameter("resMajor");
	        	if (minorResource.length() == 0) minorResource = ycurl.getQueryParameter("resourceMinor");
	        	if (minorResource.length() == 0) minorResource = ycurl.getQueryParameter("resMinor");

	            /// feature: HOME ------------------------------------
	        	if ("HOME".equals(feature) || "MHOME".equals(feature))
	        	{
	        		// HOME and MHOME share this branch.
	        		intent = new Intent(context, HomeActivity.class);
	        		intent.putExtra(EXTRA_LINK_LABEL, "Open App");
	        	} 
	            ///  feature: CARDS_HOME ------------------------------------
	        	else if ("CARDS_HOME".equals(feature))
	        	{
	        		intent = new Intent(context, NBAHomeActivity.class);
	        		intent.putExtra(EXTRA_LINK_LABEL, "Open App");
	        		// CLEAR_TOP with SINGLE_TOP brings an existing NBAHomeActivity in the task
	        		// forward and finishes the activities above it, instead of stacking a new
	        		// copy.
	        		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        	} 
	        	
	        	/// features: LIVE_MEDIA, MEDIA... -----------------------
	        	else if ("LIVE_MEDIA".equals(feature))
	        	{
	        		intent = new Intent(context, MediaActivity.class);
	        		// Uses the fixed live loading path from resources; no path parameter is read
	        		// for this feature.
	        		intent.putExtra("Media Activity extra path", context.getResources().getString(R.string.LOADING_PATH_MEDIA_LIVE));
	                intent.putExtra("Media Activity extra is live", true);
	        	} 
	        	else if ("MEDIA".equals(feature) || "MEDIA_PAGE".equals(feature) || "MEDIA_LIST".equals(feature))
	        	{
	        		// These keys are read directly, without the alias fallbacks used above, so
	        		// mediaMajorResource ignores resourceMajor and resMajor.
	        		String isLive = ycurl.getQueryParameter("isLiveEvents");
	        		String server_path = ycurl.getQueryParameter("path");
	        		String title_image = ycurl.getQueryParameter("title_image");
	        		String mediaMajorResource = ycurl.getQueryParameter("majorResource");
	        		String includeLiveMedia = ycurl.getQueryParameter("includeLiveMedia");
	        		DLog.v("YCUrlResolver", "path found: " + server_path);
	        		
	        		intent = new Intent(context, MediaActivity.class);
	        		if (server_path.length() > 0)
        			{
	                    intent.putExtra("Media Activity extra path", server_path);
        			}
	        		
	        		if (title.length() > 0)
	                    intent.putExtra("Media Activity screen title", title);
	        		
	        		// isLiveEvents is compared after upper-casing, so "true", "True" and "TRUE"
	        		// all mark the list live.
	        		if (isLive.length() > 0 && "TRUE".equals(isLive.toUpperCase(Locale.US)))
	        		{
	        			// The live path from resources is only a fallback; an explicit path
	        			// parameter set above is kept.
	        			if (server_path.length() == 0)
		        			intent.putExtra("Media Activity extra path", context.getResources().getString(R.string.LOADING_PATH_MEDIA_LIVE));
	        			intent.putExtra("Media Activity extra is live", true);
	        		}
	        		
	        		if(!"".equals(mediaMajorResource))
	        		{
	        			intent.putExtra("Extra analytics major res", mediaMajorResource);
	        		}
	        		// The whole request query string is forwarded as one extra when it is
	        		// non-empty, including parameters this branch does not read itself.
	        		String params = ycurl.getRequestQueryString();
	        		if (params != null && params.length() > 0)
	        		{
	        			intent.putExtra("Media Activity param string", params);
	        		}
	        		intent.putExtra(EXTRA_LINK_LABEL, "Open Media");

	        		// Any non-empty includeLiveMedia value turns the option on, including the text
	        		// "false".
	        		if(!TextUtils.isEmpty(includeLiveMedia))
	        		{
	        			intent.putExtra("Media Activity extra include live media seg button", true);
	        		}
	        	}
	        	
	        	/// feature: News ------------------------------------
	        	else if ("NEWS".equals(feature))
	        	{
	        		// NewsActivity builds its own intent from the article id; only the link label
	        		// is added here.
	        		intent = NewsActivity.getIntent(context, id);
	        		intent.putExtra(EXTRA_LINK_LABEL, "Read Article");
	        	}
	        	
	        	/// feature: Video ------------------------------------
	        	else if ("VOD".equals(feature))
	        	{
	        		intent = new Intent(context, ImaVideoPlayerActivity.class);
	        		DLog.v("YCUrl", "Video url found: " + url);
	        		
	        		// Reads only the resMinor key, not the minorResource value resolved through
	        		// aliases above.
	        		String resMinor = ycurl.getQueryParameter("resMinor");
	        		/// get an ad channel to use for dfp
	        		String ad_channel = "/0000000/Example_App_Video_Preroll";
	        		
	        		// The media item wraps the resolved androidUrl or url, with the title and ad
	        		// channel attached, and is passed whole as one extra.
	        		MediaItem mi = new MediaItem(url);
	        		mi.ad_channel = ad_channel;
	        		mi.title = title;
	        		intent.putExtra("Video player activity extra media item", mi);
	        		intent.putExtra("Video player activity extra analytics major res", majorResource);
	        		intent.putExtra("Video player activity extra analytics minor res", resMinor);
	        		intent.putExtra(EXTRA_LINK_LABEL, "Watch Video");
	        	}
	        	
	        	/// feature: Fav Player ------------------------------------
	        	else if ("FAV_PLAYER".equals(feature))
	        	{
	        		intent = new Intent(context, MyFeedActivity.class);
	        	}
	        	
	        	/// feature: motorsports ooyala video------------------------------------
	        	else if ( feature.equals("OOYALA_VIDEO"))
	        	{
	        		intent = new Intent(context, OoyalaPlayerActivity.class);
	        		// For this feature the id parameter is passed as the player's embed code. The
	        		// analytics major resource comes from a string resource, not from the link.
	        		intent.putExtra("Ooyala player activity extra embed code", id);
					intent.putExtra("Ooyala player activity extra title", title);
					intent.putExtra("Ooyala player activity extra analytics major res", context.getString(R.string.analytics_res_major_video_vod));
					intent.putExtra(EXTRA_LINK_LABEL, "Watch Video");
	        	}

                /// feature: Season Ticket Holder PDF file------------------------------------
                else if (feature.equals("STH_FILE") )
                {
                    intent = new Intent(context, SSOPDFActivity.class);
					// Reads url directly, so an androidUrl parameter is ignored here, unlike
					// STH_WEBSITE below, which uses the resolved url.
					String pdf_url = ycurl.getQueryParameter("url");
					intent.putExtra("sso file url", pdf_url);
                }
                else if (feature.equals("STH_WEBSITE") )
                {
                    intent = new Intent(context, WebActivity.class);
                    intent.putExtra("Web activity extra url", url);
                    // Only this web branch sets the is-sso flag.
                    intent.putExtra("Web activity extra is sso", true);
                }
	        	/// feature: POD ------------------------------------
				else if ("POD".equals(feature))
				{
					intent = new Intent(context, AudioActivity.class);
					// The item is built over an empty Node and then given the link's url and id.
					SerializableMediaItem item = new SerializableMediaItem(new Node());
					item.url = url;
					item.id = id;
					intent.putExtra("Audio activity extra item", item);
					if (majorResource != null && majorResource.length() > 0)
						intent.putExtra("Audio Activity Resource Major", majorResource);
					intent.putExtra(EXTRA_LINK_LABEL, "Listen");
				}
				
				/// feature: Gallery ------------------------------------
				else if ("GALLERY".equals(feature))
				{
					intent = new Intent(context, RedesignPhotoThumbsActivity.class);
					String type = ycurl.getQueryParameter("type");
	        		intent.putExtra("Photo thumbs activity extra gallery id", id);
	        		intent.putExtra("Photo thumbs activity extra name", title);
	        		intent.putExtra("Photo thumbs activity extra gallery type", type);
					// path is read separately and passed even when it is empty.
					intent.putExtra("Photo thumbs activity extra path", ycurl.getQueryParameter("path"));
					intent.putExtra(EXTRA_LINK_LABEL, "View Gallery");
				}
				
				/// feature: GT Box ------------------------------------
				else if ("GT_BOX".equals(feature))
				{
					// push and isNCAABasketball count as true only when their upper-cased value is
					// TRUE, so an empty value gives false.
					boolean fromPush = ycurl.getQueryParameter("push").toUpperCase().equals("TRUE")?true:false;
					boolean isNCAABasketball = ycurl.getQueryParameter("isNCAABasketball").toUpperCase().equals("TRUE")?true:false;
					// Branch order matters: push beats NCAA basketball, which beats the
					// configuration check. For example, push=true with isNCAABasketball=true opens
					// the home screen.
					if(fromPush)
					{
						intent = new Intent(context, Config.isNBAApp() ? NBAHomeActivity.class : HomeActivity.class);
						// The game id is stored in the static LAUNCH_BOX_ID of both home classes
						// instead of as an extra, so it is set whichever home class was chosen.
						HomeActivity.LAUNCH_BOX_ID = id;
						NBAHomeActivity.LAUNCH_BOX_ID = id;
						intent.putExtra(EXTRA_LINK_LABEL, "View Box Score");
					}
					else if (isNCAABasketball)
					{
						intent = new Intent(context, NCAABoxScoreActivity.class);
						intent.putExtra("Gametracker activity extra game id", id);
					}
					else if (Config.isNBAFeature() || Config.isWNBAApp())
					{
						// The id goes under the game stats tab key with selected type 0; GT_PLAYER
						// below opens the same activity with 1.
						intent = new Intent(context, GameStatsTabActivity.class);
		                intent.putExtra("Game stats tab activity extra game id", id);
		                intent.putExtra("Game stats tab activity extra selected type", 0);
					}
					else
					{
						intent = new Intent(context, BoxScoreActivity.class);
						intent.putExtra("Gametracker activity extra game id", id);
					}
				}
				else if("GT_PLAYER".equals(feature))
				{
					/// feature: GT Player ------------------------------------
					if (Config.isNBAFeature() || Config.isWNBAApp())
					{
						intent = new Intent(context, GameStatsTabActivity.class);
		                intent.putExtra("Game stats tab activity extra game id", id);
		                intent.putExtra("Game stats tab activity extra selected type", 1);
					}
					else
					{
						// Here the NCAA flag is passed as an extra rather than used to pick a
						// different activity, as GT_BOX and GT_PBP do.
						boolean isNCAABasketball = ycurl.getQueryParameter("isNCAABasketball").toUpperCase().equals("TRUE")?true:false;
						intent = new Intent(context, GamePlayerFragmentActivity.class);
						intent.putExtra("Gametracker activity extra game id", id);
						intent.putExtra(GamePlayerFragmentActivity.EXTRA_IS_NCAA_BASKETBALL, isNCAABasketball);
					}
				}
				else if("GT_PBP".equals(feature))
				{
					/// feature: GT PBP ------------------------------------
					boolean isNCAABasketball = ycurl.getQueryParameter("isNCAABasketball").toUpperCase().equals("TRUE")?true:false;
					// The two play-by-play activities expect the game id under different extra
					// keys.
					if(isNCAABasketball)
					{
						intent = new Intent(context, NCAAPlayByPlayActivity.class);
						intent.putExtra("Gametracker activity extra game id", id);
					}
					else
					{
						intent = new Intent(context, PlayByPlayActivity.class);
						intent.putExtra("play by play activity game id", id);
					}
				}
	        	
	        	/// feature: Web/External ------------------------------------
	        	else if ("EXTERNAL".equals(feature) || "BROWSER".equals(feature))
	        	{
	        		DLog.v("YCUrlResolver", "Found web url: " + url);
	        		// Opens the resolved url in whatever app handles ACTION_VIEW, not in the
	        		// in-app WebActivity.
	        		intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	        		intent.putExtra(EXTRA_LINK_LABEL, "Open in Browser");
	        	}       	
        		else if ("WEBSITE".equals(feature) || "WEB".equals(feature) || "WIDE_WEBSITE".equals(feature) || "PASSBOOK_WEBSITE".equals(feature))
        		{
        			DLog.v("YCUrlResolver", "Found web url: " + url);
		        	// An empty url leaves intent null, so this link resolves to nothing and
		        	// nothing is launched.
		        	if (url.length() > 0)
		        	{
			        	// If the url links to a pdf, try to load it via google's doc viewer
			        	if (url.contains(".pdf"))
						{
							// Any url containing ".pdf", even in its query, gets the Google Docs
							// viewer prefix unless it already points there. The target is appended
							// without encoding, unlike DOC_VIEWER below.
							if (!url.startsWith("https://docs.google.com"))
								url = "https://docs.google.com/gview?embedded=true&url=" + url;
						} 
		        		intent = new Intent(context, WebActivity.class);
						intent.putExtra("Web activity extra url", url);
						intent.putExtra("Web activity extra analytics major res", majorResource);

		        		intent.putExtra("Web activity extra title", title);
		        		intent.putExtra("Web Activity extra overview mode", true);
		        		intent.putExtra("Web Activity extra wide viewport", true);
		        		intent.putExtra(EXTRA_LINK_LABEL, "View Website");
	        		}
	        	} 

                ///  feature: Feedback ------------------------------------
                else if ("FEEDBACK".equals(feature))
				{
					// defaultType is passed as it is, so it is empty when the link has none.
					String type = ycurl.getQueryParameter("defaultType");
					intent = new Intent(context, FeedbackActivity.class);
					intent.putExtra("feedback type", type);
					intent.putExtra(EXTRA_LINK_LABEL, "Open Feedback");
				}  

				/// feature: Fight song ------------------------------------
				else if ("FIGHT_SONG".equals(feature))
				{
					intent = new Intent(context, FightSongActivity.class);
					intent.putExtra(FightSongActivity.EXTRA_LYRICS_URL, url);
				}
                
                /// feature: Notification Setup ------------------------------------
	        	else if ("NOTIF".equals(feature))
	        	{
	        		intent = new Intent(context, NotificationActivity.class);
	        		// The config url is attached only when one is present.
	        		if (!"".equals(url)) intent.putExtra("problem reporting config url", url);
	        	} 
	        	
	        	/// features: REPLAYS, REPLAY_ANGLES, CAMS_LIVE ------------------------------------
				else if ("REPLAYS".equals(feature))
				{
					intent = new Intent(context, HighlightActivity.class);
	        	} 
	        	else if ("REPLAY_ANGLES".equals(feature) || "CAMS_LIVE".equals(feature))
	        	{
					intent = new Intent(context, FencedCameraSelectionActivity.class);
	        		intent.putExtra("Camera seelction extra replay id", id);
	        		intent.putExtra("Camera seelction extra replay title", title);
	        	} 
	        	
				/// feature: LIVE_ANGLES, CAMS_LIVE ------------------------------------
	        	else if ("LIVE_ANGLES".equals(feature) || "CAMS_LIVE".equals(feature))
	        	{
	        		intent = new Intent(context, FencedCameraSelectionActivity.class);
	        	} 
	        	
	        	/// feature: TM Link ------------------------------------
	        	else if ("TM_LINK".equals(feature))
	        	{
	        		intent = new Intent(context, TMAccountLinkActivity.class);
	        	} 
	        	
				/// feature: TEAM ------------------------------------
	        	else if ("TEAM".equals(feature))
	        	{
	        		intent = new Intent(context, TeamActivity.class);
	        	} 
	        	
	        	/// feature: Calendar ------------------------------------
				else if ("SCHED_CAL".equals(feature) || "SCHED".equals(feature))
				{
					DLog.v("Found calendar activity");
					// Only the exact lowercase value "true" selects the league calendar; "TRUE" or
					// an empty value opens the team calendar.
					if (!ycurl.getQueryParameter("isLeagueCalendar").isEmpty() && ycurl.getQueryParameter("isLeagueCalendar").equals("true")) {
						intent = new Intent(context, LeagueCalendarActivity.class);
					} else {
						intent = new Intent(context, CalendarActivity.class);
					}
				}
	        	
	        	/// feature: Team List ------------------------------------
				else if ("TEAM_LIST".equals(feature))
				{
					intent = new Intent(context, TeamListActivity.class);
	        	} 
	        	
	        	/// feature: Standings ------------------------------------
				else if ("STAND".equals(feature))
				{
					// The same configuration test used by GT_BOX and GT_PLAYER chooses between the
					// tabbed and the plain standings screen.
					if (Config.isNBAFeature() || Config.isWNBAApp())
						intent = new Intent(context, StandingsTabActivity.class);
					else 
						intent = new Intent(context, StandingsActivity.class);
	        	} 
	        	
	        	/// feature: QR ------------------------------------
				else if ("QR".equals(feature))
				{
					intent = new Intent(context, QrActivity.class);
	        	} 
	        	
	        	/// feature: Photo Upload ------------------------------------
				else if ("PHOTO_UPLOAD".equals(feature))
				{
					intent = new Intent(context, PhotoSubmitActivity.class);
	        	} 
	        	
	        	/// features: SOCIAL_HUB, TWITTER, TWITTER_OLD ------------------------------------
				else if ("TWITTER".equals(feature))
				{
					// TWITTER opens the Twitter kit screen, while TWITTER_OLD shares the social
					// hub branch with SOCIAL_HUB.
					intent = new Intent(context, TwitterKitActivity.class);
	        	} 
				else if ("SOCIAL_HUB".equals(feature) || "TWITTER_OLD".equals(feature))
				{
					intent = new Intent(context, SocialHubActivity.class);
	        	} 
	        	
	        	///  feature: Cheer Roster ------------------------------------
				else if ("CHEER_ROSTER".equals(feature))
				{
					intent = new Intent(context, CheerleaderRosterActivity.class);
	        	} 
	        	
	        	/// feature: Wallpapers ------------------------------------
				else if ("WALLPAPERS".equals(feature))
				{
					intent = new Intent(context, WallpaperActivity.class);
	        	} 
	        	
	        	/// feature: Venue Map ------------------------------------
				else if ("VENUE_MAP".equals(feature))
				{
					intent = new Intent(context, GoogleMapsLocator.class);
					intent.putExtra("Google Maps Locator activity extra title", title);
					
					// The numbers start at 0 and are parsed in order, and Float.valueOf also
					// throws on an empty value. A bad latitude therefore leaves all three at 0,
					// while a bad zoom keeps the parsed latitude and longitude.
					String apiKey = ycurl.getQueryParameter("androidApiKey");
					float latitude = 0;
					float longitude = 0;
					float zoom = 0;
					try
					{
						latitude = Float.valueOf(ycurl.getQueryParameter("latitude"));
						longitude = Float.valueOf(ycurl.getQueryParameter("longitude"));
						zoom = Float.valueOf(ycurl.getQueryParameter("zoom"));

					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					// Each extra is attached only when it is present or non-zero, so a coordinate
					// of exactly 0 is also left out.
					if(apiKey.length() > 0)
					{
						intent.putExtra("Google Maps Locator activity extra api key", apiKey);
					}
					if(latitude != 0)
					{
						intent.putExtra("Google Maps Locator activity extra latitude", latitude);
					}
					if(longitude != 0)
					{
						intent.putExtra("Google Maps Locator activity extra longitude", longitude);
					}
					if(zoom != 0)
					{
						intent.putExtra("Google Maps Locator activity extra zoom", zoom);
					}
	        	} 
				else if("LOC".equals(feature))
				{
					// Web Locator
                    intent = new Intent(context, WebLocatorActivity.class);
                    String venueId = ycurl.getQueryParameter("venueId");
                    // venueId is attached only when it is non-empty.
                    if (!"".equals(venueId)) intent.putExtra("extra venue id", venueId);
				} 
				
				/// Feature: Gimbal Message Center
				else if ("MESSAGE_CENTER".equals(feature))
				{
					intent = new Intent(context, MessageCenterActivity.class);
	        	} 
				
				/// feature GT list
				else if ("SCHED_LIST".equals(feature))
				{
					intent = new Intent(context, GamestatsScheduleActivity.class);
					// The title extra is optional; the activity gets none when the link has no
					// title.
					if (title != null && title.length() > 0)
					{
						intent.putExtra("gametracker title", title);
					}
	        	}
				
				/// feature SUBMENU
				else if("SUBMENU".equals(feature))
				{
					intent = new Intent(context, LoadingSubMenuActivity.class);
					if(title != null && title.length() > 0)
					{
	        			intent.putExtra("submenu activity extra title", title);
	        		}
	        		// The config file extra is the resolved androidUrl or url, while the major
	        		// resource is passed even when empty.
	        		if(url.length() > 0)
	        		{
	        			intent.putExtra("submenu activity extra config file", url);
	        		}
					intent.putExtra("submenu activity extra analytics major res", majorResource);
				}
				
				/// feature filtervideo
				else if("TAGGED_MEDIA_LIST".equals(feature))
				{
					intent = new Intent(context, FilterVideoActivity.class);
					if(title != null && title.length() > 0)
					{
						intent.putExtra(FilterVideoActivity.EXTRA_TITLE, title);
					}
					// The presetBucket value goes under EXTRA_PRESET_BUCKET only when it is
					// non-empty.
					if(ycurl.getQueryParameter("presetBucket") != null
							&& ycurl.getQueryParameter("presetBucket").length() > 0)
					{
						intent.putExtra(FilterVideoActivity.EXTRA_PRESET_BUCKET, ycurl.getQueryParameter("presetBucket"));
					}
				}
				else if("ROSTER_LIST".equals(feature) || "PLAYER_CARDS".equals(feature))
				{
					// ROSTER_LIST and PLAYER_CARDS share the sortable roster screen.
					intent = new Intent(context, SortRosterActivity.class);
				}
				else if(feature.equals("TEAM_STATS"))
				{
					intent = new Intent(context, TeamStatisticsActivity.class);
				}
				else if(feature.equals("KEEPSAKE"))
				{
					intent = new Intent(context, KeepsakeActivity.class);
				}
				else if(feature.equals("SETTINGS"))
				{
					intent = new Intent(context, ApplicationSettingsActivity.class);
				}
				else if("EVENT_LIST".equals(feature))
				{
					intent = new Intent(context, EventsListActivity.class);
				}
				else if("TURNER_WHERE_TO_WATCH".equals(feature))
				{
					intent = new Intent(context, WhereToWatchActivity.class);
					// Title and major resource are passed even when they are empty.
					intent.putExtra("WhereToWatch activity title", title);
					intent.putExtra("WhereToWatch activity analytics res major", majorResource);
				}
				else if("GETTING_TO_THE_GARDEN".equals(feature))
				{
					intent = new Intent(context, MSGGettingToTheGardenActivity.class);
				}
				else if("HISTORIC_EVENTS".equals(feature))
				{
					intent = new Intent(context, Garden366Activity.class);
					intent.putExtra("Garden366 activity title", title);
					intent.putExtra("Garden366 activity analytics res major", majorResource);
				}
				else if ("TICKETS".equals(feature))
				{
					// Tickets gets the resolved url, both resolved resource values and a fixed
					// false for the "Extra is fish" key.
					intent = new Intent(context, TicketsActivity.class);
					intent.putExtra("Extra tickets config url", url);
					intent.putExtra("Extra res major", majorResource);
					intent.putExtra("Extra res minor", minorResource);
					intent.putExtra("Extra is fish", false);
				}
				else if("SOCIAL_SETTINGS".equals(feature))
				{
					intent = new Intent(context, SocialSettingsActivity.class);
				}
		    	else if (feature.equals("DOC_VIEWER"))
				{
					// Unlike WEBSITE, every url is wrapped, pdf or not, and the target goes
					// through Uri.encode so that its own query survives inside the viewer's url
					// parameter.
					String doc_url = url;
					
					// Load the document via google's doc viewer
					if (!doc_url.startsWith("https://docs.google.com"))
						doc_url = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(doc_url);
					
					intent = new Intent(context, WebActivity.class);
					intent.putExtra("Web activity extra title", title);
					intent.putExtra("Web activity extra url", doc_url);
					intent.putExtra("Web activity extra analytics major res", majorResource);
					intent.putExtra("Web activity extra analytics minor res", "");

				}
				else if ("RINGTONES".equals(feature))
				{

						intent = new Intent(context, AudioDownloadActivity.class);
						// Ringtones read the path parameter, not url, for the audio path extra.
						String ringtone_url = ycurl.getQueryParameter("path");
						if(!"".equals(ringtone_url) && ringtone_url != null)
						{
							intent.putExtra("Audio activity extra path", ringtone_url);
						}
						if(title != null && !title.isEmpty()) {
							intent.putExtra("Audio actiivty exta title", title);
						}
					
				}
				else if(feature.equals("CARDS"))
				{
					intent = new Intent(context, CardListActivity.class);
					String loading_path = ycurl.getQueryParameter("path");
					// Each non-empty path segment is capitalised and the segments are rejoined
					// between slashes. The path "news//latest" splits into "news", "", "latest"
					// and becomes "/News/Latest/", and an empty path yields just "/".
					String[] segs = loading_path.split("/");
					StringBuilder loading_path_builder = new StringBuilder("/");
					for(String seg : segs) {
						if(!TextUtils.isEmpty(seg)) {
							String output = seg.substring(0, 1).toUpperCase() + seg.substring(1);
							loading_path_builder.append(output).append("/");
						}
					}
					loading_path = loading_path_builder.toString();
					// These are read directly, so the resource aliases and androidUrl handling
					// above do not apply to this feature.
					String loading_title = ycurl.getQueryParameter("title");
					String major_resource = ycurl.getQueryParameter("majorResource");
					String minor_resource = ycurl.getQueryParameter("minorResource");
					if (!loading_path.isEmpty())
						intent.putExtra(CardListActivity.LOADING_PATH, loading_path);
					if (!loading_title.isEmpty())
						intent.putExtra(CardListActivity.ACTIVITY_TITLE, loading_title);
					if (!major_resource.isEmpty())
						intent.putExtra(CardListActivity.ANALYTICS_MAJOR, major_resource);
					if (!minor_resource.isEmpty())
						intent.putExtra(CardListActivity.ANALYTICS_MINOR, minor_resource);
				}
				else if ("AUTH_GATE".equals(feature))
				{
					String type = ycurl.getQueryParameter("type");
					DLog.v("SSO", "Type found in ycurl: " + type);
					// The type parameter selects which gated feature the link protects, and
					// authentication is checked for that type.
					SSOFeatureType feature_type = SSOFeatureType.fromString(type);
					boolean is_authed = BelravelAccountManager.isFeatureAuthenticated(feature_type);
					DLog.v("SSO", "Loading auth feature in yc url: type: " + feature_type.name() + " is authed: " + is_authed);
					// When signed in, and the type is neither REFRESH_TICKET nor SETTINGS, the
					// gated screen opens directly. Otherwise, including those two types even when
					// signed in, initLandingPage supplies the intent.
					if(is_authed && feature_type != SSOFeatureType.REFRESH_TICKET && feature_type != SSOFeatureType.SETTINGS)
					{
						switch(feature_type)
						{
							case EXPERIENCE:
								String exp_seat_info = BelravelAccountManager.getSeatInfo();
								// The experience web view is opened without extras.
								intent = new Intent(context, ExperienceWebViewActivity.class);
								break;
							case APPETIZE:
								String username = ycurl.getQueryParameter("token");
								String restaurant = ycurl.getQueryParameter("venueId");
								// Delegates to whatever integration is registered under
								// "APPETIZE"; with none registered, intent stays null.
								intent = resolveFromIntegrations("APPETIZE", ycurl, context, launch_type);
								break;
							case STH_HUB:
								boolean is_sso = BelravelAccountManager.isSSOFeature(SSOFeatureType.STH_HUB);
								is_authed = BelravelAccountManager.isFeatureAuthenticated(SSOFeatureType.EXPERIENCE);
								if (is_sso && !is_authed)
									intent = BelravelAccountManager.initLandingPage(context, SSOFeatureType.STH_HUB, ycurl, false);
								else
									intent = new Intent(context, TicketHubHomeActivity.class);
								intent = new Intent(context, TicketHubHomeActivity.class);
								// The config url reaches the hub through the static
								// HUB_CONFIG_URL, not the intent, and only when it is non-empty,
								// so an earlier value stays otherwise.
								if(url.length() > 0)
								{
									TicketHubHomeActivity.HUB_CONFIG_URL = url;
								}
								if(title.length() > 0)
								{
									intent.putExtra("Ticket hub home activity title", title);
								}
								
								break;
							case GATED_OOYALA:
								intent = new Intent(context, NBLSubscriptionCheckActivity.class);
								// The full link string is passed on, so the subscription check
								// receives every original parameter.
								intent.putExtra("NBL Subscription Check activity extra url", ycurl.toStringUrl());
								break;
							default:
								break;
						}
					}
					else
					{
						intent = BelravelAccountManager.initLandingPage(context, feature_type, ycurl, false);
					}
					// a signed-in type with no screen of its own here resolves to nothing
					if (intent != null) intent.putExtra(EXTRA_LINK_LABEL, "Log In");
				}
				else if(feature.equals("AMEX_EWALLET_PAGE"))
				{
					// The dashboard is opened with the loyalty flag false and no sign-in check.
					intent = new Intent(context, DashboardActivity.class);
					intent.putExtra("entering via loyalty", false);
				}
				else if(feature.equals("AMEX_LOYALTY_PAGE"))
				{
					boolean has_accepted = BelravelAccountManager.userHasAcceptedTnCs(SSOFeatureType.LOYALTY);
					boolean is_sso = BelravelAccountManager.isSSOFeature(SSOFeatureType.LOYALTY);
					boolean is_authed = BelravelAccountManager.isFeatureAuthenticated(SSOFeatureType.LOYALTY);
					DLog.v("Amex|Loyalty", "Launching Amex Loyalty: logged in: " + is_authed + " accepted terms: " + has_accepted);
					// The landing page is used only when LOYALTY is an SSO feature and the user is
					// signed out or has not accepted the terms; otherwise the user hub opens.
					if(is_sso && (!is_authed || !has_accepted )) {
						intent = BelravelAccountManager.initLandingPage(context, SSOFeatureType.LOYALTY, ycurl, false);
					} else {
						intent = LoyaltyManager.initUserHub(context, false, false, title);
					}
					// linkLabel overrides the label, and an empty one falls back to "GO TO HUB".
					String link_label = ycurl.getQueryParameter("linkLabel");
					if(link_label.length() <= 0)
					{
						link_label = "GO TO HUB";
					}
					intent.putExtra(EXTRA_LINK_LABEL, link_label);
				}
				else if(feature.equals("APPETIZE"))
				{
					boolean is_sso = BelravelAccountManager.isSSOFeature(SSOFeatureType.APPETIZE);
					boolean is_authed = BelravelAccountManager.isFeatureAuthenticated(SSOFeatureType.APPETIZE);
					DLog.v("SSO", "Loading appetize from yc url, isSSOFeature?: " + is_sso + " is authed: " + is_authed);
					if (is_sso && !is_authed)
						intent = BelravelAccountManager.initLandingPage(context, SSOFeatureType.APPETIZE, ycurl, false);
					else
					{

						// The integration intent is taken first, and the Experience SDK activity
						// below is then also launched directly, configured from string resources
						// with dev mode off.
						intent = resolveFromIntegrations(feature, ycurl, context, launch_type);
						ExpappConfig config = new ExpappConfig();
						config.setSubdomain(context.getString(R.string.exp_app_subdomain));
						config.setAppId(context.getString(R.string.exp_app_id));
						config.setAppName(context.getString(R.string.exp_app_name));
						config.setAppSource(context.getString(R.string.exp_app_source));
						config.setDevMode(false);

						// getting the door from ycurl
						String door_string = ycurl.getQueryParameter("door");
						Door exp_door;
						// An empty door means UPGRADES. A non-empty value must match a Door
						// constant name exactly, since Door.valueOf throws
						// IllegalArgumentException otherwise.
						if (!"".equals(door_string)) {
							exp_door = Door.valueOf(door_string);
							// Use door to navigate to the correct experience page
							DLog.v("EXPERIENCE", "door = " + exp_door);
						} else {
							exp_door = Door.UPGRADES;
						}

						// Only an Activity context can host the SDK launch. Other contexts skip it
						// and keep just the integration intent.
						if (context instanceof Activity) {
							// Gets a singleton instance of the SDK
							ExperienceSDK experienceSDK = ExperienceSDK.sharedExperienceSDK(config);
							experienceSDK.launchExperienceActivity((Activity) context, exp_door, new UserInfo(), "");
						}
					}

				}
				else if(feature.equals("EXPERIENCE"))
				{
					boolean is_sso = BelravelAccountManager.isSSOFeature(SSOFeatureType.EXPERIENCE);
					boolean is_authed = BelravelAccountManager.isFeatureAuthenticated(SSOFeatureType.EXPERIENCE);
					DLog.v("SSO", "Loading experience from yc url, isSSOFeature?: " + is_sso + " is authed: " + is_authed);
					DLog.v("YCUrl", "Raw url query param found: " + url);

					if (is_sso && !is_authed)
						intent = BelravelAccountManager.initLandingPage(context, SSOFeatureType.EXPERIENCE, ycurl, false);
					else
					{
						// As in the APPETIZE branch, the SDK configuration comes entirely from
						// string resources.
						ExpappConfig config = new ExpappConfig();
						config.setSubdomain(context.getString(R.string.exp_app_subdomain));
						config.setAppId(context.getString(R.string.exp_app_id));
						config.setAppName(context.getString(R.string.exp_app_name));
						config.setAppSource(context.getString(R.string.exp_app_source));
						config.setDevMode(false);

						// getting the door from ycurl
						String door_string = ycurl.getQueryParameter("door");
						Door exp_door;
						if (!"".equals(door_string)) {
							exp_door = Door.valueOf(door_string);
							// Use door to navigate to the correct experience page
							DLog.v("EXPERIENCE", "door = " + exp_door);
						} else {
							exp_door = Door.UPGRADES;
						}

						// The SDK launch needs an Activity. This branch never sets intent, so
						// after the SDK call the method skips the launch switch and returns null.
						if (context instanceof Activity) {
							// Gets a singleton instance of the SDK
							ExperienceSDK experienceSDK = ExperienceSDK.sharedExperienceSDK(config);
							experienceSDK.launchExperienceActivity((Activity) context, exp_door, new UserInfo(), "");
						}
					}

				}
				else if(feature.equals("STH_HUB") || feature.equals("TM_HUB") || feature.equals("STH_EXCLUSIVES"))
				{
					// All three features are gated on the STH_HUB SSO settings.
					boolean is_sso = BelravelAccountManager.isSSOFeature(SSOFeatureType.STH_HUB);
					boolean is_authed = BelravelAccountManager.isFeatureAuthenticated(SSOFeatureType.STH_HUB);
					DLog.v("SSO", "Loading sth hub from yc url, isSSOFeature?: " + is_sso + " is authed: " + is_authed);
					if (is_sso && !is_authed)
						intent = BelravelAccountManager.initLandingPage(context, SSOFeatureType.STH_HUB, ycurl, false);
					else 
					{
						// STH_EXCLUSIVES opens the exclusive content screen, while STH_HUB and
						// TM_HUB share the ticket hub.
						if(feature.equals("STH_EXCLUSIVES")) {
							intent = new Intent(context, ExclusiveContentHomeActivity.class);
						} else {
							intent = new Intent(context, TicketHubHomeActivity.class);
						}
						if(title.length() > 0)
						{
							intent.putExtra("Ticket hub home activity title", title);
						}
						// HUB_CONFIG_URL is set on TicketHubHomeActivity even for the exclusives
						// screen, and is left unchanged when url is empty.
						if(url.length() > 0)
						{
							TicketHubHomeActivity.HUB_CONFIG_URL = url;
						}
					}
				}
				else if(hasIntegrationResolverForFeature(feature))
				{
					// Checked last, so any built-in feature name above takes precedence over a
					// registered integration with the same id.
					intent = resolveFromIntegrations(feature, ycurl, context, launch_type);
				}

				// Feature results launch here and return, so they never reach the launch block at
				// the end. DO_NOT_LAUNCH returns the intent untouched, and the SET_SECOND,
				// REPLACE_TOP and SET_SECOND_DELAYED modes hand it to NavigationManager instead of
				// starting it.
				if (intent != null) {
					switch (launch_type) {
						case DO_NOT_LAUNCH:
							return intent;
						case SET_SECOND:
							NavigationManager.setSecondIntent(context, intent);
							return intent;
						case REPLACE_TOP:
							NavigationManager.replaceTopActivity(context, intent);
							return intent;
						case SET_SECOND_DELAYED:
							NavigationManager.setSecondIntentDelayed(context, intent, 300);
							return intent;
						default:
							// Only this default path marks the intent as a low level feature
							// before starting it.
							intent.putExtra("Yinz Menu Activity is low level feature", true);
							context.startActivity(intent);
							return intent;
					}
				}
	        } // end if belravel
			// support for simple belravel:// url
			// belravel://
			else if ("".equals(authority.toLowerCase(Locale.US)))
			{
				DLog.v("YCUrl", "Authority is empty, launching home");
				// A bare belravel link with no authority opens whichever home screen the app
				// configuration selects.
				intent = new Intent(context, Config.isNBAApp() ? NBAHomeActivity.class : HomeActivity.class);
				context.startActivity(intent);
				intent.putExtra(EXTRA_LINK_LABEL, "Open App");
			}
		} // end if YCUrl
		// If no BelraVel feature, try to load the URL
		else
		{
			// A url query parameter, when present, replaces the whole link. A web link carrying
			// url=X opens X, while one without it opens itself.
			String web_url = ycurl.getQueryParameter("url");
			if ("".equals(web_url) || web_url == null) web_url = ycurl.toStringUrl();
    		DLog.v("YCUrlResolver", "Found web url: " + web_url);

            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(web_url));
		}
		
		// Results not returned earlier are started here unless the launch type is DO_NOT_LAUNCH.
		// Every other launch type just calls startActivity.
		if (intent != null) {
			switch (launch_type) {
				case DO_NOT_LAUNCH:
					break;
				default:
					context.startActivity(intent);
					break;
			}
		}
		
		// Null means nothing was resolved, or the link was handled without an intent, as with the
		// direct Experience SDK launch.
		return intent;
	} // end resolveURL


	/**
	 * Starts, switches or stops the radio through RadioService's static url, streamId and RUNNING
	 * fields. The same id while running stops the service and returns false. A different id while
	 * running rewrites url and id and starts the service again. When stopped, the service starts
	 * only for a non-empty stream url. The result is true in every case except the stop, including
	 * when nothing started.
	 */
	private static boolean toggleRadioService(Context context, String id, String stream_url)
	{
		// Created once and reused, so stopService names the same service as the earlier start.
		if(radioIntent == null) {
			radioIntent = new Intent(context, RadioService.class);
		}
		
		boolean started = true;
		
		// If we're already playing here, stop the stream.
		if (RadioService.RUNNING && id.equals(RadioService.streamId))
		{
			DLog.v("Radio", "Stopping radio stream id: " + id);
			context.stopService(radioIntent);
			// Clearing the id means a later PLAY_RADIO with this id no longer matches the playing
			// stream, so it is not treated as a stop.
			RadioService.streamId = "";
			started = false;
		}
		else
		{
			// If we're running a different stream, switch to the new one
			if (RadioService.RUNNING)
			{
				DLog.v("Radio", "Switching from radio stream id: " + RadioService.streamId + " to stream id: " + id);
				RadioService.url = stream_url;
				RadioService.streamId = id;
				context.startService(radioIntent);
			}
			// Only start when there is a stream to play
			else if (stream_url != null && stream_url.length() != 0)
			{
				DLog.v("Radio", "Starting radio stream id: " + id);
				RadioService.url = stream_url;
				RadioService.streamId = id;
				context.startService(radioIntent);	
			}
		}
		return started;
	}
	

	/**
	 * Finds the target package from the first non-empty of packageName, androidAppUrl, appUrl and
	 * url, and starts that app's launch intent. When the app is not installed, or starting it
	 * throws ActivityNotFoundException, the reaction depends on the build. A
	 * BaseConfig.isFromPlayStore build, or a link with test=true, offers a download. Otherwise a
	 * plain popup is shown, which needs an Activity context.
	 */
	private static void launchApp(Context context, YCUrl url)
	{
		String packageName;
		
		packageName = url.getQueryParameter("packageName");
		if (packageName.length() == 0) packageName = url.getQueryParameter("androidAppUrl");
		if (packageName.length() == 0) packageName = url.getQueryParameter("appUrl");
		if (packageName.length() == 0) packageName = url.getQueryParameter("url");
		
		DLog.v("YCUrl", "Package name: " + packageName);
		
		// With no package name at all, the link is ignored without any message.
		if (packageName.length() == 0)
			return;
		
		// getLaunchIntentForPackage returns null when no installed package of that name has a
		// launcher activity.
		Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
		String appName = url.getQueryParameter("appName");
		String msg = url.getQueryParameter("message");
		boolean test = url.getQueryParameter("test").toUpperCase().equals("TRUE")?true:false;
		// The default text includes appName, which is empty when the link omits it.
		String msgText = "This phone does not appear to have " + appName + " installed."; 
		if (msg != null && !"".equals(msg)) msgText = msg;
		
		if (i == null) // the app is not installed on the device
		{
			if (BaseConfig.isFromPlayStore || test)
			{
				promptDownload(context, packageName, appName, msg);
			}
			else if (context instanceof Activity)
			{
				Popup.popup((Activity)context, appName, msgText);
			}
		}
		else
		{
			try
			{
				context.startActivity(i);
			}
			catch (ActivityNotFoundException e)
			{
				if (BaseConfig.isFromPlayStore || test)
				{
					promptDownload(context, packageName, appName, msg);
				}
				else if (context instanceof Activity)
				{
					Popup.popup((Activity)context, appName, msgText);
				}
			}

		}

	}
	
	/**
	 * Asks whether to open the Play Store listing, using message in place of the default question
	 * when message is non-empty. Without an Activity context, no dialog is shown and nothing
	 * happens. Cancel runs an empty Runnable, so choosing it does nothing further.
	 */
	private static void promptDownload(final Context context, final String packageName, final String name, final String message) 
	{
		
		String msg = "This phone does not appear to have " + name + " installed. Would you like to download it now?"; 
		if (message != null && !"".equals(message)) msg = message;
		
		String downloadButtonText = "Play Store";
		String cancelButtonText = "Cancel";
		if (context instanceof Activity)
		{
			Popup.actionPopup((Activity)context, name, msg,
					new Runnable() {public void run() {
						// Built only when the store button is pressed, from the package name
						// captured by the enclosing call.
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_APP_URL + packageName));
						context.startActivity(i);
					}}, 
					downloadButtonText, 
					new Runnable() {public void run() {}}, 
					cancelButtonText);		
		}
	}

	/**
	 * Register integration specific ycUrl resolving so that resolver will resolve yc urls with those feature ids.
	 *
	 * @param resolver
	 */
	private static HashMap<String, AbstractYcUrlResolver> IntegrationResolvers;
	/**
	 * Registration is first-come: a later resolver for a feature already present is ignored, as
	 * with addFeatureResolver and unlike addOrOverrideFeatureResolver. Each resolver serves the
	 * single feature id returned by getFeature.
	 */
	public static void registerIntegrationYCUrlResolver(IntegrationYCUrlResolver resolver)
	{
		if(IntegrationResolvers == null)
		{
			IntegrationResolvers = new HashMap<>();
		}
		if(!IntegrationResolvers.containsKey(resolver.getFeature()))
		{
			IntegrationResolvers.put(resolver.getFeature(), resolver);
		}
	}

	/**
	 * Resolve integration yc urls
	 *
	 * @param feature		the feature id of the integration
	 * @param ycUrl			the YCUrl
	 * @param context		the sdk context to use
	 * @param launch_type	the launch type to use
	 *
	 * @return				if resolved Intent will be returned, otherwise null.
	 */
	private static Intent resolveFromIntegrations(String feature, YCUrl ycUrl, Context context, LaunchType launch_type)
	{
		Intent ret = null;
		if(IntegrationResolvers != null && IntegrationResolvers.containsKey(feature))
		{
			// The resolver receives only the link and the context, not the launch type. Its intent
			// is launched afterwards by the calling branch's launch switch.
			ret = IntegrationResolvers.get(feature).resolve(ycUrl, context);
		}
		return ret;
	}
	/**
	 * Used by the last branch of the feature chain and by addFeatureResolver, which uses it to
	 * keep existing registrations.
	 */
	private static boolean hasIntegrationResolverForFeature(String feature)
	{
		return IntegrationResolvers != null && IntegrationResolvers.containsKey(feature);
	}

	/**
	 * Resolves belravel urls
	 *
	 * return true if the url can get resolved
	 *
	 * @param ycurl
	 * @param context
	 * @return
	 */
	public static boolean isYCUrlSupported(YCUrl ycurl, Context context)
	{
		// Non-belravel links and EXTERNAL_APP links count as supported without being resolved.
		boolean supported = true;

		if(ycurl.isYCLink() && !ycurl.getBelraVelId().equals("EXTERNAL_APP")) {
			// url should be belravel url, but external app links should still return true
			if (ycurl.getBelraVelId().equals("EXPERIENCE")) {
				// These two are answered from flags without resolving, since their branches launch
				// the SDK activity directly.
				supported = supportsExperience;
			} else if (ycurl.getBelraVelId().equals("APPETIZE")) {
				supported = supportsAppetize;
			} else {
				// DO_NOT_LAUNCH stops only the final launch, so side effects inside the branches,
				// such as writing static fields, still happen during this probe.
				Intent hasIntent = resolveUrl(ycurl, context, LaunchType.DO_NOT_LAUNCH);
				if (hasIntent == null) supported = false;
			}
		}

		return supported;
	}
}
