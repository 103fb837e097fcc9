package com.belravel.common.android.loading;

import com.belravel.common.android.xml.Node;

/** Hands the YinzNode of a loaded feed to the screen that loaded it, when that screen listens for it. */
public class YinzNodeHandler {

    public static void updateNode(Node yinzNode, YinzNodeListener listener) {
        if (listener != null) {
            listener.onYinzNodeUpdated(yinzNode);
        }
    }
}
