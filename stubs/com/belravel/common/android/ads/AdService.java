package com.belravel.common.android.ads;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain stand-in for the ad service client: keeps the ad server base URL and app id the app sets,
 * and a cache of the ads loaded per placement that resetAdsMap empties. It loads no ads but a placement's
 * inline house ads, which the ad server stand-in (the config server's ads folder) serves.
 */
public class AdService {

    public static String AD_SERVER_BASE_URL;
    public static String PARAM_VALUE_APP_ID;

    private static final Map<String, AdsData> adsMap = new HashMap<>();

    public static void resetAdsMap() {
        synchronized (adsMap) {
            adsMap.clear();
        }
    }

    /**
     * A placement's inline ads, {@code <InlineAds StartingIndex Frequency><Ad Id Title Type ClickthroughUrl/>...},
     * or null when it has none. Loads on the calling thread.
     */
    public static AdsData.InlineAds loadInlineAds(String placement) {
        String base = AD_SERVER_BASE_URL != null ? AD_SERVER_BASE_URL : BaseConfig.getAdsBaseUrl();
        Connection connection = ConnectionFactory.getConnection(base + "/inline/" + placement, ConnectionFactory.RequestMethod.GET,
                null, null, null, false, false, false);
        if (!connection.successfulResponse()) return null;
        Node node = NodeFactory.nodeFromBytes(connection.data);
        List<AdsData.Ad> ads = new ArrayList<>();
        for (Node a : node.getChildrenWithName("Ad")) {
            AdsData.Ad ad = new AdsData.Ad();
            ad.id = a.getAttributeWithName("Id");
            ad.title = a.getAttributeWithName("Title");
            ad.type = a.getAttributeWithName("Type");
            ad.clickthrough_url = a.getAttributeWithName("ClickthroughUrl");
            ads.add(ad);
        }
        if (ads.isEmpty()) return null;
        AdsData.InlineAds inline = new AdsData.InlineAds();
        inline.starting_index = node.getIntAttributeWithName("StartingIndex");
        inline.frequency = node.getIntAttributeWithName("Frequency", 1);
        inline.ads = ads.toArray(new AdsData.Ad[0]);
        return inline;
    }
}
