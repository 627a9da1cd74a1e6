/*
 * Rich text styles, one for each formatting option that SegmentDetails carries as a flag or
 * attribute group, plus None.
 */
package us.zoom.sdk;

public enum RichTextStyle {
    TextStyle_BackgroundColor,
    TextStyle_Bold,
    TextStyle_BulletedList,
    TextStyle_FontColor,
    TextStyle_FontSize,
    TextStyle_Indent,
    TextStyle_InsertLink,
    TextStyle_Italic,
    TextStyle_None,
    TextStyle_NumberedList,
    TextStyle_Paragraph,
    TextStyle_Quote,
    TextStyle_Strikethrough,
    TextStyle_Underline;
}
