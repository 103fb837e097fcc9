package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.xml.Node;

/** One linked picture of a card ({@code <View ImageUrl URL AnalyticsId/>}). */
public class View {

    public final String imageUrl;
    public final String URL;
    public final String analyticsId;

    View(Node node) {
        imageUrl = node.getAttributeWithName("ImageUrl");
        URL = node.getAttributeWithName("URL");
        analyticsId = node.getAttributeWithName("AnalyticsId");
    }
}
