// Stand-in for the VenueNext web SDK (not served): the venue's ordering web app of one organisation and team
// instance. Its deep links are venuenext://<instance>/<path>; the pages are built here, with no VenueNext server.
package com.venuenext.vnwebsdk;

import android.net.Uri;
import android.text.TextUtils;

import com.venuenext.vnwebsdk.models.User;

public class VenueNextWeb {

    private static String organizationName;
    private static String instanceName;
    private static String privateKeyAssetName;
    private static User user;

    public static void initialize(String orgName, String instance) {
        organizationName = orgName;
        instanceName = instance;
    }

    public static void setPrivateKeyAssetName(String assetName) {
        privateKeyAssetName = assetName;
    }

    public static boolean canHandleDeepLink(Uri uri) {
        return instanceName != null && "venuenext".equals(uri.getScheme()) && instanceName.equals(uri.getHost());
    }

    public static void setUser(User signedIn) {
        user = signedIn;
    }

    public static void logUserOut() {
        user = null;
    }

    /** The page of an experience (PRODUCT, MENU, ORDER ...) or of a deep link's path, for the signed-in user. */
    public static String experiencePage(String experience) {
        String who = user == null || TextUtils.isEmpty(user.email) ? "Guest" : user.email;
        return "<html><body><h1>" + TextUtils.htmlEncode(organizationName + " / " + instanceName) + "</h1><p>"
                + TextUtils.htmlEncode(experience) + "</p><p>" + TextUtils.htmlEncode(who) + "</p></body></html>";
    }
}
