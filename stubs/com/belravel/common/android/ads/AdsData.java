package com.belravel.common.android.ads;

/**
 * Plain stand-in for the ad service's data: an ad, and the inline ads woven into card lists
 * (ads placed from starting_index on, one every frequency cards).
 */
public class AdsData {

    public static class Ad {
        public String id;
        public String title;
        public String type;
        public String clickthrough_url;
    }

    public static class InlineAds {
        public int starting_index;
        public int frequency;
        public Ad[] ads;
    }
}
