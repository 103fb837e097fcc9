package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** A feed's media item in the form a screen is handed it: its id and the URL of its media. */
public class SerializableMediaItem implements Serializable {

    public String id;
    public String url;

    public SerializableMediaItem(Node n) {
        id = n.getTextForChild("Id");
        url = n.getTextForChild("MediaUrl");
    }
}
