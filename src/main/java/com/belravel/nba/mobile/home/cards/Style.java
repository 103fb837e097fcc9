package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.xml.Node;

/** A card's look, from its {@code <Style CardBGUrl/>}. */
public class Style {

    private final String cardBGUrl;

    Style(Node node) {
        cardBGUrl = node.getAttributeWithName("CardBGUrl");
    }

    public String getCardBGUrl() {
        return cardBGUrl;
    }
}
