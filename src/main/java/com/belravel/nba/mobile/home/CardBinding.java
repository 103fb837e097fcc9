package com.belravel.nba.mobile.home;

/** A card list's view holder that shows the card it is given. */
public interface CardBinding {
    void bind(Object object);
}
