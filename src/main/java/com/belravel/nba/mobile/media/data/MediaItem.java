/*
 * Models one media entry (news, video, audio, photos or blog) and exposes it for sharing through
 * ShareData. The main constructor parses an XML node. One-letter codes in attributes and children
 * pick enum values, the Timestamp becomes a Date plus display strings, and Tag children are
 * grouped by their Filter attribute. It also reads the preroll ad channel and tag URL. The other
 * constructors fill only a few fields from a VideoRecap, an ad or raw values and leave the rest at
 * Java defaults. compareTo orders items newest first by dateObject.
 */
package com.belravel.nba.mobile.media.data;

import android.support.annotation.NonNull;

import com.belravel.common.android.ads.AdData;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.VideoRecap;
import com.belravel.nba.mobile.social.ShareData;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

public class MediaItem implements Serializable, Comparable<MediaItem>, ShareData
{
	private static final String NODE_TITLE = "Title";
	private static final String NODE_DATE = "Date";
	private static final String NODE_THUMB = "ImageUrl";
	private static final String NODE_SOCIAL_URL = "SocialUrl";
	private static final String NODE_SOCIAL = "Social";
	private static final String NODE_URL = "MediaUrl";
	private static final String NODE_DESCR = "Description";
	private static final String NODE_ID = "Id";
	private static final String NODE_SPONSOR_TAG = "SponsorTag";
	private static final String ATTR_TYPE = "Type";
	/**
	 * Placeholders inside a Turner video's MediaUrl that the node constructor replaces with
	 * BaseConfig.BEST_LAT and BEST_LONG, each formatted to at most four decimals.
	 */
	public static final String LAT_SLUG = "?LAT?";
	public static final String LONG_SLUG = "?LNG?";

	public String id;
	public Type type;
	public Subtype subtype;
	public String title;
	public String date;
	public String timestamp;
	public String thumbUrl;
	public String featureImageUrl;
	public String socialUrl;
	public SocialShareData social;
	public String url;
	public String description;
	public String sponsorUrl;
	/**
	 * Maps each Tag's Filter attribute to the texts of all Tags carrying that filter, in document
	 * order; the node constructor sets an empty map, and the other constructors leave it null.
	 */
	public HashMap<String, LinkedList<String>> filterItems;
	public boolean exclusive;
	public boolean is_feature;
	public AdsData.Ad ad;
	public boolean isInlineAd;
	public ThumbnailType thumbnailType;
	public String ad_channel;
	public String ad_tag_url;
	public String date_formatted;
	public String time_formatted;
	public String contentId;
	public String video_id;
	/**
	 * Parsed Timestamp; it stays null when parsing fails or the item was not built from a node.
	 */
	public Date dateObject;
	public boolean live_event;
	public boolean live_now;
	public VideoType video_type;
	public boolean inMarketAd;
	public boolean typeNoMedia;
	public boolean showingSponsor;
	/**
	 * Display text for the adapter's date view, built from the month abbreviation, day and 12-hour
	 * time with AM/PM; null when the Timestamp did not parse.
	 */
	public String date_string;

	@Override
	public int compareTo(@NonNull MediaItem another) {
		// Sorts newest first by comparing the other item's date against this one. Items with no
		// parsed date sort after dated items and equal to each other.
		if (dateObject == null) return another.dateObject == null ? 0 : 1;
		if (another.dateObject == null) return -1;
		return another.dateObject.compareTo(this.dateObject);
	}

	public enum ThumbnailType {
		SMALL, LARGE;

		public static ThumbnailType fromString(String s) {
			// Only the exact code "S" gives SMALL, and every other string gives LARGE; a null
			// argument throws NullPointerException from equals.
			return s.equals("S") ? SMALL : LARGE;
		}
	}

	public enum VideoType {
		NATIVE, YOUTUBE, TURNER, OOYALA;

		public static VideoType fromString(String s) {

			// Unknown codes fall back to NATIVE; switching on a null String throws
			// NullPointerException.
			switch (s) {
				case "Y": return YOUTUBE;
				case "T": return TURNER;
				case "O": return OOYALA;
				default: return NATIVE;
			}

		}
	}

	public enum Type {
		NEWS, VIDEO, AUDIO, PHOTOS, BLOG;

		public static Type fromString(String s)
		{
			// Photo galleries use the code "G"; unknown codes fall back to NEWS, and null throws
			// NullPointerException.
			switch(s)
			{
				case "N":
					return Type.NEWS;
				case "V":
					return Type.VIDEO;
				case "A":
					return Type.AUDIO;
				case "B":
					return Type.BLOG;
				case "G":
					return Type.PHOTOS;
				default:
					return Type.NEWS;
			}
		}

		public static char toChar(Type t)
		{
			switch(t)
			{
				case VIDEO:
					return 'V';
				case AUDIO:
					return 'A';
				case BLOG:
					return 'B';
				case PHOTOS:
					return 'P';
				default:
					return 'N';

			}
		}

		public static Type fromAdType(AdData.Type adType) {
			// Only AUDIO stays AUDIO; VIDEO, YOUTUBE and every other ad type become VIDEO.
			switch(adType) {
				case VIDEO:
					return VIDEO;
				case AUDIO:
					return AUDIO;
				case YOUTUBE:
					return VIDEO;
				default:
					return VIDEO;
			}
		}
	}

	public enum Subtype
	{
		NATIVE, WEBSITE, YCURL;

		public static Subtype fromString(String s)
		{
			// Unknown codes fall back to NATIVE, and null throws NullPointerException.
			switch(s)
			{
				case "N":
					return Subtype.NATIVE;
				case "W":
					return Subtype.WEBSITE;
				case "Y":
					return Subtype.YCURL;
				default:
					return Subtype.NATIVE;
			}
		}
	}

	/**
	 * The ShareData accessors return the stored fields as they are, so items not built from a node
	 * can give null here.
	 */
	@Override
	public String getImageUrl() {
        return this.thumbUrl;
	}

	@Override
	public SocialShareData getSocial() {
        return this.social;

	}

	@Override
	public String getHeadline() {
		return this.title;
	}

	@Override
	public String getId() {
		return this.id;
	}

	/**
	 * Video, Ads and Ads/Preroll are read without a presence check, so the node is expected to
	 * carry them. SponsorTag, ThumbnailType and Tags are optional and are tested first.
	 */
	public MediaItem(Node n)
	{
		this.type = MediaItem.Type.fromString(n.getAttributeWithName(ATTR_TYPE));
		this.subtype = MediaItem.Subtype.fromString(n.getAttributeWithName("Subtype"));
		filterItems = new HashMap<>();
		this.id = n.getTextForChild(NODE_ID);
		this.url = n.getTextForChild(NODE_URL);

		//Set the sponsor if applicable
		if (n.hasChildWithName(NODE_SPONSOR_TAG)) {
			Node sponsorTag = n.getChildWithName(NODE_SPONSOR_TAG);
			this.sponsorUrl = sponsorTag.getTextForChild("Url");
			this.inMarketAd = sponsorTag.getBooleanAttributeWithName("InMarketOnly");
		}
		this.date = n.getTextForChild(NODE_DATE);
		this.title = n.getTextForChild(NODE_TITLE);
		this.thumbUrl = n.getTextForChild(NODE_THUMB);
		this.featureImageUrl = n.getTextForChild("FullImageUrl");
		this.socialUrl = n.getTextForChild(NODE_SOCIAL_URL);
		this.social = new SocialShareData(n.getChildWithName(NODE_SOCIAL));
		this.description = n.getTextForChild(NODE_DESCR);
		this.exclusive = n.getBooleanChildWithName("Exclusive");
		// Without this child, thumbnailType stays null rather than defaulting to LARGE.
		if (n.hasChildWithName("ThumbnailType")) {
			this.thumbnailType = ThumbnailType.fromString(n.getTextForChild("ThumbnailType"));
		}
		this.timestamp = n.getTextForChild("Timestamp");

		// If the Timestamp does not parse, time_formatted is empty and date_formatted falls back
		// to the raw Date text. dateObject and date_string stay null, so compareTo sorts such
		// items last.
		try {
			this.dateObject = DateFormatter.parseIso8601(timestamp);
			this.time_formatted = DateFormatter.formatTime(dateObject, false);
			this.date_formatted = DateFormatter.formatNumericDate(dateObject);
			// The US locale keeps month abbreviations in English whatever the device locale is.
			this.date_string = DateFormatter.formatDate(dateObject, new SimpleDateFormat("MMM d, h:mm a", Locale.US));
		}
		catch (ParseException pe) {
			this.time_formatted = "";
			this.date_formatted = this.date;
		}
		this.live_event = n.getBooleanChildWithName("LiveEvent");
		this.live_now = n.getBooleanChildWithName("LiveNow");

		this.is_feature = n.getBooleanAttributeWithName("Featured");

		Node video = n.getChildWithName("Video");
		this.video_type = VideoType.fromString(video.getAttributeWithName("Type"));
		this.video_id = video.getAttributeWithName("Id");

		// Only Turner videos get location substitution and a ContentId, so contentId stays null
		// for other video types. String.replace swaps every occurrence of each slug.
		if(this.video_type == VideoType.TURNER)
		{
			String lat = formatLocationValue(BaseConfig.BEST_LAT);
			String lng = formatLocationValue(BaseConfig.BEST_LONG);

			this.url = this.url.replace(LAT_SLUG, lat);
			this.url = this.url.replace(LONG_SLUG, lng);

			this.contentId = n.getTextForChild("ContentId");
		}

		if(n.hasChildWithName("Tags")) {
			Node filtersNode = n.getChildWithName("Tags");
			// Tags sharing a Filter value collect into one list; for example, two Tags with Filter
			// "team" and texts A and B give team -> [A, B].
			for(Node filter : filtersNode.getChildrenWithName("Tag")) {
				// The list is created only for a new key, so later Tags append to it instead of
				// replacing it.
				if(!filterItems.containsKey(filter.getAttributeWithName("Filter"))) {
					filterItems.put(filter.getAttributeWithName("Filter"), new LinkedList<>());
				}
				filterItems.get(filter.getAttributeWithName("Filter")).add(filter.text);

			}
		}

		Node ads = n.getChildWithName("Ads");
		Node preroll = ads.getChildWithName("Preroll");
		// The preroll channel and ad tag URL are kept as strings for the player's ad request.
		this.ad_channel = preroll.getTextForChild("Channel");
		this.ad_tag_url = preroll.getTextForChild("AdTagURL");
	}

	/**
	 * Builds a VIDEO item from a recap with only id and url set, so title, dates and filterItems
	 * stay null.
	 */
	public MediaItem(VideoRecap videoRecap) {
		this.url = videoRecap.video_url;
		this.id = videoRecap.id;

		this.type = Type.VIDEO;
	}

	public MediaItem(AdsData.Ad ad) {
		this.title = ad.title;
		this.url = ad.clickthrough_url;
		this.id = ad.id;
		// The raw ad type string goes through AdData.Type and then fromAdType, so the item is
		// AUDIO only for audio ads and VIDEO otherwise.
		this.type = Type.fromAdType(AdData.Type.fromString(ad.type));
	}

	public MediaItem(AdsData.Ad ad, boolean isInlineAd) {
		// Keeps a reference to the ad without copying its fields, so type, id and url stay null.
		this.ad = ad;
		this.isInlineAd = isInlineAd;
	}

	public MediaItem(Type type, String url) {
		this.type = type;
		this.url = url;
	}

	public MediaItem(String url) {
		this.url = url;
	}

	public MediaItem(String id, String title) {
		this.id = id;
		this.title = title;
	}

	public MediaItem(String id, MediaItem.Type type) {
		this.id = id;
		this.type = type;
	}

	/**
	 * Uses at most four fraction digits with no trailing zeros and always '.' as the separator,
	 * whatever the default locale; for example, 40.712776 gives "40.7128" and 12.5 gives "12.5".
	 */
	private static String formatLocationValue(double l) {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDecimalSeparator('.');

	    DecimalFormat df = new DecimalFormat("#.####", symbols);

	    return df.format(l);
	}
}
