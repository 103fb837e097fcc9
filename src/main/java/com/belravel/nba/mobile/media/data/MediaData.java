/*
 * Builds one MediaGroup per MediaSection child of the feed node and iterates over them.
 */
package com.belravel.nba.mobile.media.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.Iterator;

/** A media feed: its {@code <MediaSection>}s, each a group of items. */
public class MediaData implements Iterable<MediaGroup> {

    private final ArrayList<MediaGroup> groups = new ArrayList<>();

    public MediaData(Node node) {
        // Sections keep their document order.
        for (Node section : node.getChildrenWithName("MediaSection")) {
            groups.add(new MediaGroup(section));
        }
    }

    @Override
    public Iterator<MediaGroup> iterator() {
        return groups.iterator();
    }
}
