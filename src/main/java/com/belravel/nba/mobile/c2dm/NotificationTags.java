package com.belravel.nba.mobile.c2dm;

import java.util.ArrayList;

/**
 * One group of push tags (one team's).
 */
public class NotificationTags extends ArrayList<NotificationTag> {
}
