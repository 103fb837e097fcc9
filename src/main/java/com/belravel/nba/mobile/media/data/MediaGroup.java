/*
 * Parses each Item child of a section node into a common-feed MediaItem, copying its type
 * attribute and its id, title, media URL, image URL and date child texts. Items keep document
 * order and are exposed through iteration.
 */
package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A section of a media feed: its {@code <Item Type="NEWS|VIDEO|AUDIO|PHOTOS|BLOG">} entries with Id, Title, MediaUrl,
 * ImageUrl and Date.
 */
public class MediaGroup implements Iterable<MediaItem> {

    private final ArrayList<MediaItem> items = new ArrayList<>();

    /**
     * Package-private, so groups are made by MediaData from its sections.
     */
    MediaGroup(Node section) {
        for (Node node : section.getChildrenWithName("Item")) {
            MediaItem item = new MediaItem();
            try {
                // The attribute is upper-cased first, so "video" matches VIDEO. Any type that is
                // not an enum constant is stored as NEWS instead.
                item.type = MediaItem.Type.valueOf(node.getAttributeWithName("Type").toUpperCase());
            } catch (IllegalArgumentException e) {
                item.type = MediaItem.Type.NEWS;
            }
            item.id = node.getTextForChild("Id");
            item.title = node.getTextForChild("Title");
            item.url = node.getTextForChild("MediaUrl");
            item.featureImageUrl = node.getTextForChild("ImageUrl");
            item.date_string = node.getTextForChild("Date");
            items.add(item);
        }
    }

    @Override
    public Iterator<MediaItem> iterator() {
        return items.iterator();
    }
}
