package com.belravel.common.android.loading;

import com.belravel.common.android.xml.Node;

/** A screen that reads the YinzNode the server puts in each feed. */
public interface YinzNodeListener {
    void onYinzNode(Node yinzNode);
}
