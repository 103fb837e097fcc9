package com.belravel.nba.mobile.accounts.data;

import android.graphics.Color;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.api.AuthenticationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

    /** One feature's settings: the sign-on server's path for its gated video tokens, and the ways to sign on to it. */
    public static class SSOFeature {
        public String ooyalaTokenPath;
        public final List<SignOnWay> signOnWays = new ArrayList<>();

        SSOFeature(Node node) {
            ooyalaTokenPath = node.getAttributeWithName("OoyalaTokenPath");
            for (Node way : node.getChildrenWithName("SignOn")) {
                signOnWays.add(new SignOnWay(way));
            }
        }
    }

    /** A way to sign on: the outside account it takes, and its button's title and colour. */
    public static class SignOnWay {
        public final AuthenticationType type;
        public final String title;
        public final int color;

        SignOnWay(Node node) {
            type = AuthenticationType.valueOf(node.getAttributeWithName("Type"));
            title = node.getAttributeWithName("Title");
            color = Color.parseColor(node.getAttributeWithName("Color"));
        }
    }

    public final Map<String, SSOFeature> features = new HashMap<>();

    public SSOConfigData(Node node) {
        for (Node feature : node.getChildrenWithName("Feature")) {
            features.put(feature.getAttributeWithName("Type"), new SSOFeature(feature));
        }
    }
}
