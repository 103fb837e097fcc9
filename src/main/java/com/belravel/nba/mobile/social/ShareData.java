/*
 * Describes an item that can be shared: its id, headline, image URL and social-share payload.
 */
package com.belravel.nba.mobile.social;

import com.belravel.nba.mobile.media.data.SocialShareData;

public interface ShareData {
    public String getId();
    public String getHeadline();
    public String getImageUrl();
    public SocialShareData getSocial();
}
