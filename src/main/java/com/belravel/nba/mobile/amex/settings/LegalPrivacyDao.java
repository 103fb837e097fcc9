/*
 * Holds one legal or privacy entry and builds a list of them from an XML document fetched over the
 * network. parseLegal opens the URL and feeds the stream to an XmlPullParser. parseXML then walks
 * the events: a LegalPrivacyItem start tag creates an entry, its child tags fill the fields, and
 * the end tag appends it. Each finished title is also added to the static Title list, which
 * persists across calls. parseLegal reads from the network, so it blocks the calling thread until
 * the document has been read.
 */
package com.belravel.nba.mobile.amex.settings;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class LegalPrivacyDao
{
    String title="";
    String detail="";
    String url="";
    String android_url="";
    /**
     * Stays 0 unless an IsHeader element appears inside the item; its text is never read, so the
     * element's presence alone sets 1.
     */
    int isHeader=0;

    public LegalPrivacyDao(){
    }
    /**
     * Static and never cleared here, so every call to parseLegal appends more titles to the same
     * list.
     */
    static ArrayList<String> Title=new ArrayList<>();
    public static ArrayList<com.belravel.nba.mobile.amex.settings.LegalPrivacyDao> parseLegal(String URL_str)
    {
        // Starts empty, and privacy is only replaced once parseXML returns, so a failed fetch or
        // parse yields an empty list rather than null.
        ArrayList<com.belravel.nba.mobile.amex.settings.LegalPrivacyDao> privacy=new ArrayList<>();
        try {

            XmlPullParserFactory pullParserFactory;
            pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();

            URL input = new URL(URL_str);
            try (InputStream stream = input.openStream()) {
                // A null encoding lets the parser detect the encoding from the stream itself.
                parser.setInput(stream, null);

                privacy = parseXML(parser);
            }

        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        System.out.println("The no. of privacy items are :"+privacy.size());
        return privacy;
    }
    private static ArrayList<com.belravel.nba.mobile.amex.settings.LegalPrivacyDao> parseXML(XmlPullParser parser) throws XmlPullParserException,IOException
    {
        // A parser with fresh input begins at START_DOCUMENT, so this list is created on the first
        // pass before any item can be added.
        ArrayList<com.belravel.nba.mobile.amex.settings.LegalPrivacyDao> legalPri = null;
        int eventType = parser.getEventType();
        com.belravel.nba.mobile.amex.settings.LegalPrivacyDao currentItem = null;

        while (eventType != XmlPullParser.END_DOCUMENT){
            String name = null;
            switch (eventType){
                case XmlPullParser.START_DOCUMENT:
                    legalPri = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    if (name.equals("LegalPrivacyItem")){
                        currentItem = new com.belravel.nba.mobile.amex.settings.LegalPrivacyDao();
                    } else if (currentItem != null){
                        if (name.equals("Title")){
                            // nextText returns the element's text and leaves the parser on that
                            // element's END_TAG, so the next() at the loop's end moves past it.
                            currentItem.title = parser.nextText();
                        } else if (name.equals("IsHeader")){
                            currentItem.isHeader = 1;
                        }else if (name.equals("Detail")){
                            currentItem.detail = parser.nextText();
                        }else if (name.equals("URL")){
                            currentItem.url = parser.nextText();
                        }else if (name.equals("AndroidURL")){
                            currentItem.android_url = parser.nextText();
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    if (name.equalsIgnoreCase("LegalPrivacyItem") && currentItem != null){
                        System.out.println("The question is : :"+currentItem.title);
                        legalPri.add(currentItem);
                        Title.add(currentItem.title);
                    }
            }
            eventType = parser.next();
        }
        return legalPri;
    }
}
