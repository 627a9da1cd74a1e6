/*
 * Mutable description of one rich-text segment. It holds the text, boolean style flags, an indent,
 * a link URL, and nested attribute groups for font size, font colour, background colour and
 * paragraph kind. Every string starts empty and every nested group is created up front, so none of
 * them is null until a caller assigns null.
 */
package us.zoom.sdk;

public class SegmentDetails {
    public String strContent = "";
    public boolean bBold;
    public boolean bItalic;
    public boolean bUnderline;
    public boolean bStrikethrough;
    public boolean bQuote;
    public boolean bBulletedList;
    public boolean bNumberedList;
    public int indent;
    public String insertLinkUrl = "";
    public FontSizeAttrs fontSizeAttrs = new FontSizeAttrs();
    public FontColorAttrs fontColorAttrs = new FontColorAttrs();
    public BackgroundColorAttrs backgroundColorAttrs = new BackgroundColorAttrs();
    public ParagraphAttrs paragraphAttrs = new ParagraphAttrs();

    public static class BackgroundColorAttrs {
        /**
         * RGB components, each 0 by default.
         */
        public int red;
        public int green;
        public int blue;
    }

    public static class FontColorAttrs {
        public int red;
        public int green;
        public int blue;
    }

    public static class FontSizeAttrs {
        public static final int FontSize_Small = 0;
        public static final int FontSize_Medium = 1;
        public static final int FontSize_Large = 2;

        /**
         * Defaults to FontSize_Medium (1); the three constants are 0, 1 and 2 for small, medium
         * and large.
         */
        public int fontSize = FontSize_Medium;
    }

    public static class ParagraphAttrs {
        public static final String RichTextStyle_Paragraph_H1 = "RichTextStyle_Paragraph_H1";
        public static final String RichTextStyle_Paragraph_H2 = "RichTextStyle_Paragraph_H2";
        public static final String RichTextStyle_Paragraph_H3 = "RichTextStyle_Paragraph_H3";

        public String strParagraph = "";
    }
}
