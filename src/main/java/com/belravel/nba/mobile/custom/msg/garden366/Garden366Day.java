package com.belravel.nba.mobile.custom.msg.garden366;

import com.belravel.common.android.xml.Node;

/** One day of the historic events feed: a Day node with its day of the year, date, text and image. */
public class Garden366Day {

	public int dayOfYear;
	public String date;
	public String text;
	public String imageUrl;

	public Garden366Day(Node node) {
		dayOfYear = node.getIntAttributeWithName("DayOfYear");
		date = node.getTextForChild("Date");
		text = node.getTextForChild("Text");
		imageUrl = node.getTextForChild("ImageUrl");
	}
}
