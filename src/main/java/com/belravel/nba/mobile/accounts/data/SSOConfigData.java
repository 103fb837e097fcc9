package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.xml.Node;

import java.util.HashMap;
import java.util.Map;

/** The app's sign-on settings: the sso_config's Feature nodes, by their Type. */
public class SSOConfigData {

    /** The features that can sit behind the fan's sign-on; NONE for a type the app doesn't know. */
    public enum SSOFeatureType {
        NONE, EXPERIENCE, APPETIZE, STH_HUB, GATED_OOYALA, REFRESH_TICKET, SETTINGS, LOYALTY;

        public static SSOFeatureType fromString(String s) {
            for (SSOFeatureType type : values()) {
                if (type.name().equalsIgnoreCase(s)) return type;
            }
            return NONE;
        }

        /** The type's name as the config names it. */
        public static String toString(SSOFeatureType type) {
            return type.name();
        }
    }

    /** One feature's settings: the sign-on server's path for its gated video tokens. */
    public static class SSOFeature {
        public String ooyalaTokenPath;

        SSOFeature(Node node) {
            ooyalaTokenPath = node.getAttributeWithName("OoyalaTokenPath");
        }
    }

    public final Map<String, SSOFeature> features = new HashMap<>();

    public SSOConfigData(Node node) {
        for (Node feature : node.getChildrenWithName("Feature")) {
            features.put(feature.getAttributeWithName("Type"), new SSOFeature(feature));
        }
    }
}
