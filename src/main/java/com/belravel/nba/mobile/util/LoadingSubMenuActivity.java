/*
 * Shows a submenu screen whose rows come from an XML config fetched from the URL passed in the
 * launching intent. onCreate reads the intent extras, then loadConfig starts a background thread
 * that downloads and parses the config into SubMenuRow objects held in rows. populate then runs on
 * the UI thread and inflates one header or item view per row into listFrame. Tapping an item asks
 * its SubMenuEntry for an Intent, which either resolves a YC link or maps the entry's
 * SubMenuEntryType to a target activity with the extras that activity reads. SUBMENU and
 * WEB_SUBMENU entries relaunch this same activity with a new config, so menus can nest.
 */
package com.belravel.nba.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.experience.android.activities.ExperienceWebViewActivity;
import com.lucidappeal.appmold.R;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.common.integration.WhamCityInterface;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.calendar.CalendarActivity;
import com.belravel.nba.mobile.calendar.events.EventsListActivity;
import com.belravel.nba.mobile.calendar.events.VenueCalendarActivity;
import com.belravel.nba.mobile.closedcaption.ClosedCaptionActivity;
import com.belravel.nba.mobile.custom.msg.MSGGettingToTheGardenActivity;
import com.belravel.nba.mobile.custom.was.WallActivity;
import com.belravel.nba.mobile.feedback.FeedbackActivity;
import com.belravel.nba.mobile.feedback.GenericAskActivity;
import com.belravel.nba.mobile.gamestats.schedule.GamestatsScheduleActivity;
import com.belravel.nba.mobile.gimbal.MessageCenterActivity;
import com.belravel.nba.mobile.keepsake.KeepsakeActivity;
import com.belravel.nba.mobile.live.highlights.HighlightActivity;
import com.belravel.nba.mobile.locator.GoogleMapsLocator;
import com.belravel.nba.mobile.locator.WebLocatorActivity;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.audio.AudioDownloadActivity;
import com.belravel.nba.mobile.media.photos.PhotoThumbsActivity;
import com.belravel.nba.mobile.privacy.PrivacyPolicyActivity;
import com.belravel.nba.mobile.qr.QrActivity;
import com.belravel.nba.mobile.reporting.NotificationActivity;
import com.belravel.nba.mobile.rewards.Row27WebActivity;
import com.belravel.nba.mobile.settings.application.ApplicationSettingsActivity;
import com.belravel.nba.mobile.settings.application.LeagueApplicationSettingsActivity;
import com.belravel.nba.mobile.settings.notifications.NotificationSettingsActivity;
import com.belravel.nba.mobile.settings.social.SocialSettingsActivity;
import com.belravel.nba.mobile.social.hub.SocialHubActivity;
import com.belravel.nba.mobile.standings.StandingsActivity;
import com.belravel.nba.mobile.standings.StandingsTabActivity;
import com.belravel.nba.mobile.statistics.team.TeamActivity;
import com.belravel.nba.mobile.tickets.TicketsActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.video.VideoPlayerActivity;
import com.belravel.nba.mobile.wallpapers.WallpaperActivity;
import com.belravel.nba.mobile.web.GetGlueWebActivity;
import com.belravel.nba.mobile.web.NBAVideoWebActivity;
import com.belravel.nba.mobile.web.RtmpWebActivity;
import com.belravel.nba.mobile.web.WebActivity;

import java.util.ArrayList;

/**
 * Acts as its own click listener for item rows; the row a clicked view stands for is recovered
 * from the view's tag, which getItemView sets.
 */
public class LoadingSubMenuActivity extends YinzMenuActivity implements View.OnClickListener
{	
	/**
	 * Prefix for DOC_VIEWER URLs that are not already on docs.google.com. The target URL is
	 * appended URL-encoded.
	 */
	private static final String doc_base_url = "https://docs.google.com/gview?embedded=true&url=";
	
	/**
	 * Set from the launching intent's extras in onCreate; page_title becomes the title bar text
	 * and the two analytics strings are returned by the analytics getters.
	 */
	protected String page_title;
	protected String analyticsMajorRes;
	protected String analyticsMinorRes;
	protected String config_filename;
	/**
	 * Filled on the loader thread in loadConfigSync and read on the UI thread by populate, which
	 * is posted only after the list is complete; stays null if no config was loaded.
	 */
	protected ArrayList<SubMenuRow> rows;
	/**
	 * Container the row views are added into; it starts INVISIBLE and is shown only once populate
	 * has added at least one view.
	 */
	private LinearLayout listFrame;
	
    /**
     * Intent extra keys this activity reads in onCreate; getIntent writes the same keys for
     * SUBMENU and WEB_SUBMENU so a nested menu gets its title, config URL and analytics resources.
     */
    public static final String EXTRA_TITLE = "submenu activity extra title";
    public static final String EXTRA_ANALYTICS_MAJOR_RES = "submenu activity extra analytics major res";
    public static final String EXTRA_ANALYTICS_MINOR_RES = "submenu activity extra analytics minor res";
    public static final String EXTRA_CONFIG = "submenu activity extra config file";
    
    /**
     * Element names in the config: the root holds Section children and each Section holds Item
     * children, while Heading is read as an attribute of a Section rather than as a child element.
     */
    private static final String NODE_SECTION = "Section";
    private static final String NODE_HEADING = "Heading";
    private static final String NODE_ITEM = "Item";
    
    /**
     * Static and null until something outside this class assigns it; the WHAM_CITY case reads it
     * to obtain that feature's intent.
     */
    public static WhamCityInterface whamCityInterface=null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Extras are read before super.onCreate so page_title and the other fields are already set
		// if the base class builds the title bar or views during its own onCreate.
		Intent i = getIntent();
		page_title = i.getStringExtra(EXTRA_TITLE);
		analyticsMajorRes = i.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
		analyticsMinorRes = i.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);
		config_filename = i.getStringExtra(EXTRA_CONFIG);
		
		super.onCreate(savedInstanceState);
		
		// Loading starts after the base setup has run; the rows appear later, when populate is
		// posted from the loader thread.
		loadConfig(config_filename);
	}
	
	protected void populateTitlebar()
	{
		super.populateTitlebar();
		// Runs after the base title bar setup so the title from the intent replaces whatever the
		// base class set.
		setTitle(page_title);
	}
	
	protected void populateViews()
	{
		setContentView(R.layout.table_list);
		listFrame = (LinearLayout) findViewById(R.id.table_list_frame);
        // Hidden so nothing shows while the config loads, and an empty or failed load leaves the
        // frame hidden.
        listFrame.setVisibility(View.INVISIBLE);
	}
	
    private void loadConfig(final String uri)
    {
        // A missing or empty config extra means no request and no spinner, leaving an empty hidden
        // list.
        if (uri == null || uri.length() == 0)
        {
            //Only load config data when it is valid
            return;
        }

        super.showSpinner();
        
        // The network fetch and parse run off the UI thread; loadConfigSync posts its own view
        // work back with runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                loadConfigSync(uri);
            }
        }.start();
    }
    
    private void loadConfigSync(String url)
    {
    	// Blocking GET of the config URL, so it must stay on the background thread started by
    	// loadConfig.
    	Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, false);
    	
    	if (connection.successfulResponse())
    	{
    		DLog.v("Data is valid");
    		Node node = NodeFactory.nodeFromBytes(connection.data);
    		
    		// The initial capacity is only a size hint built from the root's Item and Section
    		// children: a config with 2 sections of 3 items each starts at 2, and the list grows
    		// to hold 6 item rows plus any headers.
    		rows = new ArrayList<SubMenuRow>(node.countChildrenWithName(NODE_ITEM) + node.countChildrenWithName(NODE_SECTION));
    		
    		// UseHeaders text is parsed with Boolean.valueOf, so only a case-insensitive "true"
    		// turns headers on; a missing or other value gives false.
    		boolean use_headers = Boolean.valueOf(node.getTextForChild("UseHeaders"));
    		
    		for (Node secNode : node.getChildrenWithName(NODE_SECTION))
    		{
    			if (use_headers)
    			{
    				// With headers on, each section contributes one header row before its items,
    				// taken from the section's Heading attribute.
    				rows.add(new SubMenuRow(secNode.getAttributeWithName(NODE_HEADING)));
    			}
    			
    			for (Node itemNode : secNode.getChildrenWithName(NODE_ITEM))
    			{
    				SubMenuEntry entry = new SubMenuEntry(itemNode);
    				// Keepsake items flagged HighMemory are dropped on devices that BaseConfig
    				// does not report as memory rich; every other item is added, in config order.
    				if (entry.type == SubMenuEntryType.KEEPSAKE)
    				{
    					if (entry.high_memory)
    					{
	    					if (BaseConfig.memoryRichDevice())
	    					{
	    						rows.add(new SubMenuRow(entry));	
		    				}
    					}
    					else
    					{
    						rows.add(new SubMenuRow(entry));
    					}
    				}
    				else
    				{
    					rows.add(new SubMenuRow(entry));
    				}
    			}
    		}
    		
    		// Views may only be touched on the UI thread, so populate is posted there after rows
    		// is fully built.
    		runOnUiThread(new Runnable(){
				public void run()
				{
					populate();
				}});
    			
    	}
    	else
    	{
    		// On a failed response only the code is logged; rows stays unset and populate is not
    		// posted.
    		DLog.v("Data NOT valid: response code: "+connection.code);
    	}
    	
    	// The spinner is hidden on both success and failure; postHideSpinner is the call made from
    	// this background thread.
    	super.postHideSpinner();
    }
    
    private void populate()
    {
    	// Views are added in list order, so each header lands above the items of its section as
    	// built in loadConfigSync.
    	for (SubMenuRow row : rows)
    	{
	    	if (row.row_type == SubMenuRow.RowType.HEADER)
		    {
		    	View header = inflate.inflate(R.layout.table_header_row, null);
		    	listFrame.addView(getHeaderView(header, row));
		    }
		    else
		    {
		    	View item = inflate.inflate(R.layout.table_item_row, null);
	        	listFrame.addView(getItemView(item, row));
		    }
	    }
	    
	    // An empty rows list leaves the frame invisible.
	    if (listFrame.getChildCount() > 0)
	    {
	        listFrame.setVisibility(View.VISIBLE);
	    }
    }
    
    private View getItemView(View v, SubMenuRow row)
    {    	
    	format.formatTextView(v, R.id.table_item_title, row.entry.title);
    	format.formatTextView(v, R.id.table_item_description, row.entry.description);
    	
    	ImageView iv = (ImageView)v.findViewById(R.id.table_item_icon);
    	// An empty Icon text hides the image view with GONE so it takes no space in the row.
    	if (row.entry.icon_uri.length() > 0)
    	{
    		// A cached icon is set at once; otherwise the cache fetches it and hands it to an
    		// ImageCacheSetter holding this view, with the entry passed along.
    		if (ThumbnailCache.containsImageForUrl(row.entry.icon_uri))
    		{
    			format.formatImageView(iv, ThumbnailCache.cachedImageForUrl(row.entry.icon_uri), true);
    		}
    		else
    		{
    			ThumbnailCache.retreiveImage(null, row.entry.icon_uri, new ImageCacheSetter(iv), row.entry);
    		}
    	}
    	else
    	{
    		iv.setVisibility(View.GONE);
    	}

        // The tag carries the row to onClick; header views get no tag or listener, so only item
        // rows open anything.
        v.setTag(row);
        v.setOnClickListener(this);
        
        return v;
    }
    
    private View getHeaderView(View v, SubMenuRow row)
    {  
    	format.formatTextView(v, R.id.table_header_row_text, row.heading);
        
        return v;
    }
    
    public void onClick(View v)
    {
    	// The base class handles the click first.
    	super.onClick(v);
    	
    	SubMenuRow row = (SubMenuRow)v.getTag();
    	// Views without a SubMenuRow tag are ignored.
    	if (row != null)
    	{
    		DLog.v("YCUrl", "On click");
    		// A null intent, as for unresolved links or types with no target, means the tap does
    		// nothing.
    		Intent intent = row.entry.getIntent(this);
    		
    		DLog.v("YCUrl", "INtent is null: "+(intent == null));
    		if(intent!=null) {
    			// Untyped entries are those whose intent came from a YC link; both branches start
    			// the intent through the base startActivity.
    			if (row.entry.type ==null) {
    				DLog.v("YCUrl", "Lauynching yc url intent");
    				super.startActivity(intent);
    			} else
    			{
	    			switch(row.entry.type) {
		    		default:
		    			super.startActivity(intent);
		    			break;
	    			}
    			}
    		}
    	}
	}
    
    /**
     * Analytics resource strings passed in by the launching intent; either may be null when that
     * extra was absent.
     */
    public String getAnalyticsMajorString()
    {
    	return analyticsMajorRes;
    }
    
    public String getAnalyticsMinorString()
    {
    	return analyticsMinorRes;
    }
    
    /**
     * One menu item parsed from an Item element: attributes give its type and flags, and child
     * elements give its texts and URLs.
     */
    public static class SubMenuEntry
    {
        public SubMenuEntryType type; 
        public boolean high_memory;
        public String title;
        public String description;
        public boolean web_feature;
        public String alt_name;
        public String url;
        public String resource_major;
        public String resource_minor;
        public String icon_uri;
        public String ramex_resource_uri;
        public String web_config_url;
        public String app_launch_app_name;
        public String app_launch_package_name;
        public String app_launch_class_name;
        
        public SubMenuEntry(Node n)
        {
        	// An unknown Type attribute yields a null type, which leaves the item relying on its
        	// Url being a YC link.
        	type = SubMenuEntryType.fromString(n.getAttributeWithName("Type"));
        	high_memory = n.getBooleanAttributeWithName("HighMemory");
        	title = n.getTextForChild("Title");
        	description = n.getTextForChild("Description");
        	web_feature = n.getBooleanAttributeWithName("Web");
        	// Display name passed to the launched screen: AltTitle wins over AltName, and Title is
        	// the fallback, so an item with only Title uses it unchanged.
        	if (n.hasChildWithName("AltTitle"))
        	{
        		alt_name = n.getTextForChild("AltTitle");	
        	}
        	else if(n.hasChildWithName("AltName")) {
        		alt_name = n.getTextForChild("AltName");
        	}
        	else
        	{
        		alt_name = title;
        	}
        	url = n.getTextForChild("Url");
        	resource_major = n.getTextForChild("AnalyticsMajorResource");
        	resource_minor = n.getTextForChild("AnalyticsMinorResource");
        	icon_uri = n.getTextForChild("Icon");
        	// The Config child is what a SUBMENU item hands to the nested menu as its config;
        	// WebConfig serves WEB_SUBMENU, TICKETS and GENERIC_ASK instead.
        	ramex_resource_uri = n.getTextForChild("Config");
        	web_config_url = n.getTextForChild("WebConfig");
        	app_launch_app_name = n.getTextForChild("AppLaunchAppName");
        	app_launch_package_name = n.getTextForChild("AppLaunchPackageName");
        	app_launch_class_name = n.getTextForChild("AppLaunchClassName");
        }
        
        /**
         * With no type, only a Url that YCUrl reports as a YC link yields an intent, resolved
         * without launching, and any other url gives null; with a type, the enum builds the
         * intent.
         */
        public Intent getIntent(Context c)
        {
        	Intent intent = null;
        	if (type == null) 
        	{
        		YCUrl ycurl = new YCUrl(url);
            	
            	DLog.v("YCUrl", "YCURl is a yc link: " + ycurl.isYCLink());
            	if(ycurl.isYCLink()) {
                   	intent = YCUrlResolver.resolveUrl(ycurl, c, URLResolver.LaunchType.DO_NOT_LAUNCH);
                   	
                   	DLog.v("YCUrl", "Intent return from resolver is nunll: " + (intent == null));
            	}
        	}
        	else
        	{
	        	intent = type.getIntent(c, this);
        	}
        	
        	return intent;
        }
    }

    /**
     * A list row is either a heading or an item: HEADER rows use only heading, and ITEM rows use
     * only entry.
     */
    public static class SubMenuRow
    {
        public enum RowType {ITEM, HEADER};

        public RowType row_type;
        public SubMenuEntry entry;
        public String heading;

        public SubMenuRow(SubMenuEntry t)
        {
            entry = t;
            row_type = RowType.ITEM;
        }

        public SubMenuRow(String header)
        {
            row_type = RowType.HEADER;
            heading = header;
        }
    }
    
    /**
     * Constants match the config's Type attribute exactly through valueOf; getIntent maps each one
     * to a single screen or to none.
     */
    public static enum SubMenuEntryType
    {
		TWITTER,
		SOCIAL_HUB,
		LIVE_VIDEO,
	    SUBMENU,
	    WEB_SUBMENU,
	    CONTEST,
	    CHEER,
	    CHEER_CAL,
	    JUMBOTRON,
	    KEEPSAKE,
	    DRAFT,
	    LOCATOR,
	    SOUNDBOARD,
	    NOTIFY,
	    APP_DL_LAUNCH,
	    WEBSITE,
	    BROWSER,
	    WIDE_WEBSITE,    
	    SOCIAL_SETTINGS,
	    APPLICATION_SETTINGS,
	    NOTIFICATION_SETTINGS,
	    HELP,
	    FEEDBACK,
	    PRIVACY,
	    QR,
	    LEMON,
	    ZOS_SETTINGS,
	    FLASH_VIDEO,
	    GET_GLUE,
	    WALL,
	    INSTAGRAM,
	    TICKETS,
	    NBA_VIDEO,
	    WALLPAPERS,
	    ROW27_WEBSITE,
	    WHAM_CITY,
	    GOOGLE_MAPS_LOCATOR,
	    APPETIZE,
	    GIMBAL_MESSAGES,
	    MSG_GTTG,
	    EXPERIENCE,
	    MEDIA,
	    EVENTS_LIST,
	    DOC_VIEWER,
	    CAPTIONS,
	    AUDIO_DL,
	    GENERIC_ASK,
	    VOD, 
		STANDALONE_BLOGS, 
		EVENT_CAL,
		@Deprecated
		GOODSNITCH, 
		TM_MGR, 
		ASK_PLAYER, 
		TEAM,
		STANDINGS,
		SCHEDULE,
		GAMETRACKER;
		
		/**
		 * valueOf is case-sensitive, so "website" gives null just as an unknown name does; the
		 * exception is swallowed so a bad type only disables that item's typed launch.
		 */
		public static SubMenuEntryType fromString(String s)
		{
			SubMenuEntryType type = null;
			try
			{
				type = SubMenuEntryType.valueOf(s);	
			}
			catch(IllegalArgumentException ex)
			{
				// in case of invalid enum
			}
			
			return type;
		}
		
        /**
         * A YC link in the entry's url takes priority over the type, so any typed item can be
         * redirected by its url. Otherwise the switch runs on this constant and fills the extras
         * each target screen reads.
         */
        public Intent getIntent(Context c, SubMenuEntry entry)
        {
        	YCUrl ycurl = new YCUrl(entry.url);
        	Intent tix;
        	if(ycurl.isYCLink()) {
            	tix = YCUrlResolver.resolveUrl(ycurl, c, URLResolver.LaunchType.DO_NOT_LAUNCH);
        	} else if(entry.type==null) {
        		tix = null;
        	} else 
        	{
		        switch(this)
		        {
		    		case KEEPSAKE:
		    			tix = new Intent(c, KeepsakeActivity.class);
		    			// An empty alt_name leaves the title extra out.
		    			if (entry.alt_name.length() > 0)
		    			{
		    				tix.putExtra("Keepsake Activity title", entry.alt_name);
		    			}
		    			break;
		    		case TWITTER:
		    		// TWITTER and SOCIAL_HUB open the same screen.
		    		case SOCIAL_HUB:
		    			tix = new Intent(c, SocialHubActivity.class);
		    			break;
		    		case NBA_VIDEO:
		    			tix = new Intent(c, NBAVideoWebActivity.class);
		    			tix.putExtra("Web activity extra title", entry.alt_name);
		    			tix.putExtra("Web activity extra url", entry.url);
		    			tix.putExtra("Web activity extra analytics major res", entry.resource_major);
		    			tix.putExtra("Web activity extra analytics minor res", entry.resource_minor);
		    			break;
		    		case TEAM:
		    			tix = new Intent(c, TeamActivity.class);
		    			break;
		    		case TICKETS:
		    			tix = new Intent(c, TicketsActivity.class);
		    			tix.putExtra("Extra tickets config url", entry.web_config_url);
		    			break;
		    		case LOCATOR:
		    			tix = new Intent(c, WebLocatorActivity.class);
		    			break;
		    		case INSTAGRAM:
		    			tix = new Intent(c, PhotoThumbsActivity.class);
		    			tix.putExtra("Photo thumbs activity extra gallery type", "INSTAGRAM");
		    			tix.putExtra("Photo thumbs activity extra gallery id", "");
		    			tix.putExtra("Photo thumbs activity extra date", "");
		    			break;
		    		case WALLPAPERS:
		    			tix = new Intent(c, WallpaperActivity.class);
		    			break;
		    		case LIVE_VIDEO:
		    			tix = new Intent(c, HighlightActivity.class);
		    			break;
		    		case NOTIFY:
		    			tix = new Intent(c, NotificationActivity.class);
		    			break;
		    		case APPLICATION_SETTINGS:
		    			// The app-wide Config flag picks between the league settings screen and
		    			// the standard one; STANDINGS below chooses its screen the same way.
		    			if (Config.isNBADLeagueApp())
		    			{
		    				tix = new Intent(c, LeagueApplicationSettingsActivity.class);	
		    			}
		    			else
		    			{
		    				tix = new Intent(c, ApplicationSettingsActivity.class);
		    			}
		    			
		    			break;
		    		case SOCIAL_SETTINGS:
		    			tix = new Intent(c, SocialSettingsActivity.class);
		    			break;
		    		case NOTIFICATION_SETTINGS:
		    			tix = new Intent(c, NotificationSettingsActivity.class);
		    			break;
		    		case FEEDBACK:
		    			tix = new Intent(c, FeedbackActivity.class);
		    			break;
		    		case PRIVACY:
		    			tix = new Intent(c, PrivacyPolicyActivity.class);
		    			break;
		    		case QR:
		    			tix = new Intent(c, QrActivity.class);
		    			break;
		    		case EVENT_CAL:
		    			tix = new Intent(c, VenueCalendarActivity.class);
		    			break;
		    		case STANDINGS:
		    			if (Config.isNBAFeature())
		    			{
		    				tix = new Intent(c, StandingsTabActivity.class);
		    			}
		    			else
		    			{
		    				tix = new Intent(c, StandingsActivity.class);
		    			}
		    			break;
		    		case SCHEDULE:
		    			tix = new Intent(c, CalendarActivity.class);
		    			break;
		    		case GAMETRACKER:
		    			tix = new Intent(c, GamestatsScheduleActivity.class);
		    			break;
		    		// SUBMENU opens this activity with the Config resource as its EXTRA_CONFIG.
		    		case SUBMENU:
		    			tix = new Intent(c, LoadingSubMenuActivity.class);
		    			tix.putExtra(EXTRA_TITLE, entry.alt_name);
		    			tix.putExtra(EXTRA_CONFIG, entry.ramex_resource_uri);
		    			tix.putExtra(EXTRA_ANALYTICS_MAJOR_RES, entry.resource_major);
		    			tix.putExtra(EXTRA_ANALYTICS_MINOR_RES, entry.resource_minor);
		    			break;
		    		// Same as SUBMENU except the nested config comes from the WebConfig element.
		    		case WEB_SUBMENU:
		    			tix = new Intent(c, LoadingSubMenuActivity.class);
		    			tix.putExtra(EXTRA_TITLE, entry.alt_name);
		    			tix.putExtra(EXTRA_CONFIG, entry.web_config_url);
		    			tix.putExtra(EXTRA_ANALYTICS_MAJOR_RES, entry.resource_major);
		    			tix.putExtra(EXTRA_ANALYTICS_MINOR_RES, entry.resource_minor);
		    			break;
		    		case WEBSITE:
		    			tix = new Intent(c, WebActivity.class);
		    			tix.putExtra("Web activity extra title", entry.alt_name);
		    			tix.putExtra("Web activity extra url", entry.url);
		    			tix.putExtra("Web activity extra analytics major res", entry.resource_major);
		    			tix.putExtra("Web activity extra analytics minor res", entry.resource_minor);
		    			break;
		    		case BROWSER:
		    			// Opens the url with ACTION_VIEW, so whichever installed app handles that
		    			// URI receives it.
		    			tix = new Intent(Intent.ACTION_VIEW, Uri.parse(entry.url));
		    			break;
		    		case WIDE_WEBSITE:
		    			tix = new Intent(c, WebActivity.class);
		    			tix.putExtra("Web activity extra title", entry.alt_name);
		    			tix.putExtra("Web activity extra url", entry.url);
		    			// WIDE_WEBSITE and ROW27_WEBSITE add overview mode and wide viewport flags
		    			// on top of the WEBSITE extras.
		    			tix.putExtra("Web Activity extra overview mode", true);
		    			tix.putExtra("Web Activity extra wide viewport", true);
		    			tix.putExtra("Web activity extra analytics major res", entry.resource_major);
		    			tix.putExtra("Web activity extra analytics minor res", entry.resource_minor);
		    			break;
		    		case ROW27_WEBSITE:
		    			tix = new Intent(c, Row27WebActivity.class);
		    			tix.putExtra("Web activity extra title", entry.alt_name);
		    			tix.putExtra("Web activity extra url", entry.url);
		    			tix.putExtra("Web Activity extra overview mode", true);
		    			tix.putExtra("Web Activity extra wide viewport", true);
		    			tix.putExtra("Web activity extra analytics major res", entry.resource_major);
		    			tix.putExtra("Web activity extra analytics minor res", entry.resource_minor);
		    			break;
		    		case FLASH_VIDEO:
		    			tix = new Intent(c, RtmpWebActivity.class);
		    			tix.putExtra("Web activity extra title", entry.alt_name);
		    			tix.putExtra("Web activity extra url", entry.url);
		    			tix.putExtra("Web activity extra analytics major res", entry.resource_major);
		    			tix.putExtra("Web activity extra analytics minor res", entry.resource_minor);
		    			break;
		    		case GET_GLUE:
		    			tix = new Intent(c, GetGlueWebActivity.class);
		    			tix.putExtra("Web activity extra title", entry.alt_name);
		    			tix.putExtra("Web activity extra url", entry.url);
		    			tix.putExtra("Web activity extra analytics major res", entry.resource_major);
		    			tix.putExtra("Web activity extra analytics minor res", entry.resource_minor);
		    			break;
		    		case WALL:
		    			tix = new Intent(c, WallActivity.class);
		    			break;
		    		case APP_DL_LAUNCH:
		    			// PackageManager returns null when the package is not installed or has no
		    			// launcher activity, and the tap then does nothing.
		    			tix = c.getPackageManager().getLaunchIntentForPackage(entry.app_launch_package_name);
		    			break;
		    		case WHAM_CITY:
		    			// Depends on whamCityInterface having been assigned before the tap.
		    			tix = whamCityInterface.getWhamCityIntent(c);
		    			break;
		    		case GOOGLE_MAPS_LOCATOR:
		    			Intent gmintent = new Intent(c, GoogleMapsLocator.class);
		    			gmintent.putExtra("Google Maps Locator activity extra title", entry.alt_name);
		    			tix = gmintent;
		    			break;
		    		case MSG_GTTG:
		    			Intent msgGttgIntent = new Intent(c, MSGGettingToTheGardenActivity.class);
		    			tix = msgGttgIntent;
		    			break;
		    		case GIMBAL_MESSAGES:
		    			tix = new Intent(c, MessageCenterActivity.class);
		    			break;
		    		case EXPERIENCE:
		    			tix = new Intent(c, ExperienceWebViewActivity.class);
		    			break;
		    			
		    		case MEDIA:
		    			Intent mediaIntent = new Intent(c, MediaActivity.class);
		    			mediaIntent.putExtra("Media Activity extra feed url", entry.url);
		    			mediaIntent.putExtra("Media Activity screen title", entry.alt_name);
		    			tix = mediaIntent;
		    			break;
		    		case EVENTS_LIST:
		    			tix = new Intent(c,EventsListActivity.class);
		    			break;
		    		case DOC_VIEWER:
		    			String url = entry.url;
		    			if (!url.startsWith("https://docs.google.com"))
		    			{
		    				url = doc_base_url + Uri.encode(url);
		    			}

		    			tix = new Intent(c, WebActivity.class);
		    			tix.putExtra("Web activity extra title", entry.alt_name);

		    			tix.putExtra("Web activity extra url", url);
		    			tix.putExtra("Web activity extra analytics major res", entry.resource_major);
		    			tix.putExtra("Web activity extra analytics minor res", entry.resource_minor);
		    			break;
		    		case GOODSNITCH:
		    			// Explicitly yields no intent, so the item is listed but a tap does
		    			// nothing.
		    			tix = null;
		    			break;
		    		case CAPTIONS:
		    			tix = new Intent(c, ClosedCaptionActivity.class);
		    			break;
		    		case AUDIO_DL:
		    			Intent dl = new Intent(c, AudioDownloadActivity.class);
		    			tix = dl;
		    			break;
		    		case GENERIC_ASK:
		    			Intent gen_ask = new Intent(c,GenericAskActivity.class);
		    			gen_ask.putExtra("Generic ask title", entry.alt_name);
		    			gen_ask.putExtra("Generic ask config url", entry.web_config_url);
		    			gen_ask.putExtra("Extra res major", entry.resource_major);
		    			gen_ask.putExtra("Extra res minor", entry.resource_minor);
		    			tix = gen_ask;
		    			break;
		    		case VOD:
		    			if (entry.url.startsWith("rtmp://"))
		    			{
		    				Intent rtmp = new Intent(c, RtmpWebActivity.class);
			    			rtmp.putExtra("Web activity extra url", entry.url);
			    			rtmp.putExtra("Web activity extra analytics major res", entry.resource_major);
			    			
			    			tix = rtmp;
		    			}
		    			else
		    			{
		    				Intent video = new Intent(c, VideoPlayerActivity.class);
			    			video.putExtra("Video player activity extra url", entry.url);
			    			video.putExtra("Video player activity extra analytics major res", entry.resource_major);

			    			tix = video;
		    			}
		    			break;
		    		case STANDALONE_BLOGS:
		    			// Blogs reuse the media screen with a blogs flag and a fixed feed path
		    			// rather than the entry's url.
		    			Intent blogs = new Intent(c, MediaActivity.class);
		    			blogs.putExtra("Extra boolean Media blogs", true);
		    			blogs.putExtra("Media Activity extra path", "/Media/Blogs/");
		    			tix = blogs;
		    			break;
		    		case ASK_PLAYER:
		    			Intent ask = new Intent(c, FeedbackActivity.class);
		    			// Opens the feedback screen in ask-player mode, passing the mode as the
		    			// enum name and a fixed title rather than alt_name.
		    			ask.putExtra("feedback type", FeedbackActivity.FeedbackType.ASK_PLAYER.name());
		    			ask.putExtra("feedback activity title", "AT&T Ask a Red Wing");
		    			
		    			tix = ask;
		    			break;
		    		// Types with no case here, such as CONTEST, CHEER, HELP or APPETIZE, produce
		    		// no intent.
		    		default:
		    			tix = null;
		    			break;
		        }
        	}
			
			return tix;
        }
    }
}
