package com.belravel.nba.mobile.amex.promo;

/**
 * Lets a host activity learn the index of each newly selected carousel page.
 */
public interface ViewPagerIndexListener {
    public void updateIndex(int idx);
}
