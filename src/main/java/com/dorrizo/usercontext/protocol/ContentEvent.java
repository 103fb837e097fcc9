/*
 * Content event whose getContent always returns null, never a descriptor list.
 */
package com.dorrizo.usercontext.protocol;

import java.util.ArrayList;

public class ContentEvent {

    public ArrayList<ContentDescriptor> getContent() {

        return null;
    }
}
