package com.belravel.common.android.loading;

import com.belravel.common.android.xml.Node;

/** Hands a feed's YinzNode to the screen that loaded it, when that screen reads it. */
public class YinzNodeHandler {

    public static void updateNode(Node yinzNode, YinzNodeListener listener) {
        if (listener != null) listener.onYinzNode(yinzNode);
    }
}
