package com.belravel.common.android.loading;

import com.belravel.common.android.xml.Node;

/** A screen that wants the YinzNode the server sends with a feed. */
public interface YinzNodeListener {
    void onYinzNodeUpdated(Node yinzNode);
}
