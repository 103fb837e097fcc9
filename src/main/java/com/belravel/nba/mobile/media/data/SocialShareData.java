package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** How a media item is shared: the Social node's link and text. */
public class SocialShareData implements Serializable {

	public String url;
	public String text;

	public SocialShareData(Node n) {
		this.url = n.getTextForChild("Url");
		this.text = n.getTextForChild("Text");
	}
}
