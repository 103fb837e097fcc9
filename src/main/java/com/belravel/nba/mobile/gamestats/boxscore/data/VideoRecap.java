/*
 * Holds one video recap read from an XML node: the Id and Available attributes and the text of its
 * Url child, which MediaItem turns into a playable item.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class VideoRecap implements Serializable {

	private static final long serialVersionUID = 4301327631602146614L;

	private static final String ATTR_NAME = "Name";
	private static final String ATTR_TRI = "TriCode";

	public String id;
	public boolean available;
	public String video_url;

	/**
	 * Reads the values straight off the node, with no defaults or validation.
	 */
	public VideoRecap(Node node){
		this.id  = node.getAttributeWithName("Id");
		this.available = node.getBooleanAttributeWithName("Available");
		this.video_url = node.getTextForChild("Url");
	}
}
