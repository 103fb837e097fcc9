package com.belravel.nba.mobile.home.fragment;

import com.belravel.common.android.ads.AdsData;

/** A list that weaves inline ads in among its entries. */
public interface InlineAdConsumer {
    void setAdData(AdsData.InlineAds inlineAds);
}
