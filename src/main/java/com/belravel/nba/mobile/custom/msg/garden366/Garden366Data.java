package com.belravel.nba.mobile.custom.msg.garden366;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.Calendar;

/** The historic events feed: its days from the last of the year to the first, and today's day of the year. */
public class Garden366Data extends ArrayList<Garden366Day> {

	public int currentDayOfYear;

	public Garden366Data(Node root) {
		for (Node day : root.getChildrenWithName("Day")) add(new Garden366Day(day));
		sort((a, b) -> b.dayOfYear - a.dayOfYear);
		currentDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
	}
}
