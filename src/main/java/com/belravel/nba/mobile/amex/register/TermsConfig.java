/*
 * Turns the terms XML Node tree into a Serializable object graph: the top-level strings, then
 * sections, each holding terms, each holding links. The constructors do all the parsing, each one
 * recursing into its children. Highlight strings from the XML are wrapped in <b> tags inside the
 * disclaimer and the term descriptions, which the fragment renders as HTML.
 */
package com.belravel.nba.mobile.amex.register;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

public class TermsConfig implements Serializable
{
    /**
     * These start as "", but the constructor overwrites every one of them from the node.
     */
    public String title = "";
    public String description = "";
    public String disclaimer = "";
    public String disclaimer_url = "";
    public String label_button_create = "";
    public String label_button_skip = "";

    public ArrayList<TermSection> sections;

    public TermsConfig(Node node)
    {
        this.title = node.getTextForChild("Title");
        // The two header texts are always joined with a blank line between them, for example "A"
        // and "B" become "A\n\nB".
        this.description = node.getTextForChild("FirstHeader") + "\n\n" + node.getTextForChild("SecondHeader");
        this.disclaimer = highlightText(node.getTextForChild("Disclaimer"), node.getTextForChild("DisclaimerHighlightedText"));
        this.disclaimer_url = node.getTextForChild("DisclaimerUrl");
        this.label_button_create = node.getTextForChild("ButtonTitleCreate");
        this.label_button_skip = node.getTextForChild("ButtonTitleSkip");

        sections = new ArrayList<TermsConfig.TermSection>();
        // One section is built for each "Terms" child, in the order the node returns them.
        ArrayList<Node> terms_nodes = node.getChildrenWithName("Terms");
        for ( Node terms : terms_nodes )
            sections.add(new TermsConfig.TermSection(terms));
    }

    // Highlights are plain text, not patterns
    private static String highlightText(String orig, String highlight)
    {
        // Null or empty input becomes "". Otherwise every occurrence of the highlight is wrapped,
        // so "Read the Agreement" with "Agreement" becomes "Read the <b>Agreement</b>".
        if ( orig == null || orig.length() == 0 )
            orig = "";
        else if ( highlight != null && highlight.length() != 0 && orig.contains(highlight) )
            orig = orig.replace(highlight, "<b>" + highlight + "</b>");

        return orig;
    }

    /**
     * Highlights are applied one after another to the growing result, so a later highlight also
     * matches text that an earlier one already wrapped. For example "Privacy Policy" then "Policy"
     * gives "<b>Privacy <b>Policy</b></b>".
     */
    private static String highlightText(String orig, ArrayList<String> highlights)
    {
        if ( orig == null || orig.length() == 0 )
            orig = "";
        else if ( highlights != null && highlights.size() != 0 )
            for ( String highlight : highlights )
                orig = orig.replace(highlight, "<b>" + highlight + "</b>");

        return orig;
    }

    public static class TermSection implements Serializable
    {
        public String header;
        public ArrayList<Term> terms;

        public TermSection(Node node)
        {
            // The section header comes from the Heading attribute and becomes the group label in
            // the fragment.
            this.header = node.getAttributeWithName("Heading");

            this.terms = new ArrayList<TermsConfig.Term>();
            ArrayList<Node> terms_nodes = node.getChildrenWithName("Term");
            for ( Node term : terms_nodes )
                this.terms.add(new TermsConfig.Term(term));
        }
    }

    public static class Term implements Serializable
    {
        public String id;
        public boolean required;
        public String description;

        public ArrayList<TermsLink> links;

        public Term(Node node)
        {
            this.id = node.getAttributeWithName("Id");
            this.required = node.getBooleanAttributeWithName("Required");

            // The text of each DescriptionHighlightedText child becomes one highlight for the
            // description.
            ArrayList<String> highlights = new ArrayList<String>();
            Node highlights_node = node.getChildWithName("DescriptionHighlightedTexts");
            for ( Node highlight : highlights_node.getChildrenWithName("DescriptionHighlightedText") )
                highlights.add(highlight.text);

            this.description = highlightText(node.getTextForChild("Description"), highlights);

            // Links keep the order of the Url children, which the fragment relies on to open the
            // first link or to index into the chooser.
            links = new ArrayList<TermsLink>();
            Node links_node = node.getChildWithName("Urls");
            for ( Node url : links_node.getChildrenWithName("Url") )
                this.links.add(new TermsLink(url));
        }
    }

    public static class TermsLink implements Serializable
    {
        public String name;
        public String shortName;
        public String url;

        /**
         * The name titles the web screen, shortName labels the entries in the chooser, and the
         * node text is the target URL.
         */
        public TermsLink(Node node)
        {
            this.name = node.getAttributeWithName("Name");
            this.shortName = node.getAttributeWithName("ShortName");
            this.url = node.text;
        }
    }
}
