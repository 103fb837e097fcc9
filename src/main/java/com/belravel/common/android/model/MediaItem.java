package com.belravel.common.android.model;

import java.io.Serializable;

/** A media item of the common feeds: its kind, title and where it plays. */
public class MediaItem implements Serializable {

    public enum Type {
        NEWS, VIDEO, AUDIO, PHOTOS, BLOG;

        /** The letter the thumbnail files are named by. */
        public static char toChar(Type t) {
            switch (t) {
                case VIDEO: return 'V';
                case AUDIO: return 'A';
                case PHOTOS: return 'P';
                case BLOG: return 'B';
                default: return 'N';
            }
        }
    }

    public Type type;
    public String id;
    public String title;
    public String url;
    public String featureImageUrl = "";
    public String date_string = "";
    /** The analytics names of the list the item was opened from. */
    public String resourceMajor;
    public String resourceMinor;

    public void setResourceMajor(String resourceMajor) {
        this.resourceMajor = resourceMajor;
    }

    public void setResourceMinor(String resourceMinor) {
        this.resourceMinor = resourceMinor;
    }
}
