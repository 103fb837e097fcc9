package com.belravel.nba.mobile.amex.settings;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * One question and answer of the FAQ feed, filled from a FaqItem element (Question, Answer) of the
 * settings config.
 */
public class FaqDao
{
    String Ques="";
    String Ans="";

    /**
     * The questions of the last parse, in the same order as the list parseFaq returns.
     */
    static ArrayList<String> Questions=new ArrayList<>();

    /**
     * Opens the URL and parses it on the calling thread. On a parse or I/O error an empty list is
     * returned.
     */
    public static ArrayList<FaqDao> parseFaq(String URL_str)
    {
        ArrayList<FaqDao> faq=new ArrayList<>();
        ArrayList<String> questions=new ArrayList<>();
        try (InputStream in = new URL(URL_str).openStream()) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, null);
            FaqDao currentItem = null;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT){
                if (eventType == XmlPullParser.START_TAG){
                    String name = parser.getName();
                    if (name.equals("FaqItem")){
                        currentItem = new FaqDao();
                    } else if (currentItem != null && name.equals("Question")){
                        currentItem.Ques = parser.nextText();
                    } else if (currentItem != null && name.equals("Answer")){
                        currentItem.Ans = parser.nextText();
                    }
                } else if (eventType == XmlPullParser.END_TAG && parser.getName().equals("FaqItem") && currentItem != null){
                    faq.add(currentItem);
                    questions.add(currentItem.Ques);
                    currentItem = null;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            faq.clear();
            questions.clear();
        }
        Questions = questions;
        return faq;
    }
}
