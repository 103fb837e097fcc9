/*
 * Streams the text through an XmlPullParser while keeping a stack of open elements; the top of the
 * stack receives each new child and each text run. An unnamed document node sits at the bottom, so
 * the root element becomes its child. Any exception ends the loop and is logged, and the tree
 * built so far is returned.
 */
package com.belravel.common.android.xml;

import com.belravel.common.android.util.DLog;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Parses an XML feed into a tree of {@link Node}s and returns its root element (an empty node when there is none);
 * on a parse error it holds what was read so far.
 */
public class NodeFactory {

    public static Node nodeFromBytes(byte[] data) {
        if (data == null) return new Node();
        return nodeFromString(new String(data, java.nio.charset.StandardCharsets.UTF_8));
    }

    public static Node nodeFromString(String xml) {
        Node document = new Node();
        if (xml == null) return document;
        Deque<Node> open = new ArrayDeque<>();
        open.push(document);
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    Node node = new Node(parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        node.setAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    open.peek().addChild(node);
                    open.push(node);
                } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                    // Text can arrive in several events, such as around a CDATA section, so it is
                    // appended. Text outside any element lands on the document node.
                    open.peek().text += parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    Node node = open.pop();
                    node.text = node.text.trim();
                }
            }
        } catch (Exception e) {
            DLog.e("Error parsing xml", e);
        }
        // Only the first top-level element is returned. With none, as for "" or a parse error
        // before the first tag, the empty document node comes back.
        return document.children.isEmpty() ? document : document.children.get(0);
    }
}
