package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A home screen card of the cards feed: {@code <Card Type Id Title InlinePosition Hide URL ImageUrl>} with an
 * optional {@code <Style CardBGUrl/>}, its {@code <Views><View ImageUrl URL AnalyticsId/></Views>} and, for an
 * event card, an {@code <Event/>}; or an inline ad placed among the cards.
 */
public class Card {

    public static final String TYPE_AD = "AD";
    public static final String TYPE_MEMBER_CAROUSEL = "MEMBER_CAROUSEL";

    public final String type;
    public final String id;
    public final String title;
    public final String URL;
    public final String imageUrl;
    public final int inlinePosition;
    public final boolean hideCard;
    public final boolean isEvent;
    public final Node event;
    public final View[] views;
    private final Style style;

    public Card(Node node) {
        type = node.getAttributeWithName("Type");
        id = node.getAttributeWithName("Id");
        title = node.getAttributeWithName("Title");
        URL = node.getAttributeWithName("URL");
        imageUrl = node.getAttributeWithName("ImageUrl");
        inlinePosition = node.getIntAttributeWithName("InlinePosition");
        hideCard = node.getBooleanAttributeWithName("Hide");
        isEvent = node.hasChildWithName("Event");
        event = isEvent ? node.getChildWithName("Event") : null;
        style = node.hasChildWithName("Style") ? new Style(node.getChildWithName("Style")) : null;
        ArrayList<View> list = new ArrayList<>();
        for (Node view : node.getChildWithName("Views").getChildrenWithName("View")) {
            list.add(new View(view));
        }
        views = list.isEmpty() ? null : list.toArray(new View[0]);
    }

    /** An inline ad as a card: its title, and its click-through link as the card's link. */
    public Card(AdsData.Ad ad, boolean inline) {
        type = TYPE_AD;
        id = ad.id;
        title = ad.title;
        URL = ad.clickthrough_url;
        imageUrl = "";
        inlinePosition = 0;
        hideCard = false;
        isEvent = false;
        event = null;
        style = null;
        views = null;
    }

    public Style getStyle() {
        return style;
    }
}
