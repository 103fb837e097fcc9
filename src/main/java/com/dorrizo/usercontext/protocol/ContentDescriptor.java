/*
 * Describes one piece of content: every String getter returns null, while getContentAttributes
 * returns a new, non-null ContentAttributes on each call.
 */
package com.dorrizo.usercontext.protocol;

public class ContentDescriptor {

    public String getContentDescription() {

        return null;
    }

    public String getTitle() {

        return null;
    }

    public String getContentUrl() {

        return null;
    }

    public ContentAttributes getContentAttributes() {

        return new ContentAttributes();
    }

    public String getCampaignId() {

        return null;
    }

    public String getExpires() {

        return null;
    }

}
