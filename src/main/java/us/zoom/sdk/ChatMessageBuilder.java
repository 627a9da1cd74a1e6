/*
 * Builds one in-meeting chat message by forwarding content, receiver, thread id, message type and
 * range-based rich-text styles to a single InMeetingChatMessageImpl, and returns itself from each
 * setter so calls can be chained. Style setters pass a style kind and a value string for the range
 * start to end into applyTextStyle, and each unset method calls removeTextStyle with the matching
 * kind. build() hands the message's own segment details to mergeSegments and returns that same
 * object, so builder calls made after build() still change the message already returned.
 */
package us.zoom.sdk;

import us.zoom.internal.impl.InMeetingChatMessageImpl;

public class ChatMessageBuilder {
    /**
     * The one message that every call mutates; it is never replaced, so repeated build() calls
     * return the same object.
     */
    private InMeetingChatMessageImpl chatMessage = new InMeetingChatMessageImpl();


    public InMeetingChatMessage build() {
        // The segment details are read from the message and passed straight back into it before it
        // is returned.
        chatMessage.mergeSegments(chatMessage.getSegmentDetails());
        return chatMessage;
    }

    public ChatMessageBuilder decreaseIndent(int nIndent, int start, int end) {
        // The value is nIndent times -40, so nIndent 2 gives "-80"; increaseIndent uses +40 with
        // the same Indent kind, so the two differ only in sign.
        chatMessage.applyTextStyle(start,end, RichTextStyle.TextStyle_Indent, String.valueOf(nIndent * -40));
        return this;
    }

    public ChatMessageBuilder increaseIndent(int nIndent, int start, int end) {
        chatMessage.applyTextStyle(start,end, RichTextStyle.TextStyle_Indent, String.valueOf(nIndent * 40));
        return this;
    }

    public ChatMessageBuilder setBackgroundColor(SegmentDetails.BackgroundColorAttrs strBackGrdColor, int start, int end) {
        // Each channel becomes two lowercase hex digits, so red 255, green 128, blue 0 gives
        // "ff8000", and a channel of 5 is padded to "05".
        chatMessage.applyTextStyle(start,end, RichTextStyle.TextStyle_BackgroundColor, String.format("%02x%02x%02x", strBackGrdColor.red, strBackGrdColor.green, strBackGrdColor.blue));
        return this;
    }

    public ChatMessageBuilder setBold(int start, int end) {
        // Toggle styles such as bold carry an empty value string, unlike the colour, size, indent,
        // link and paragraph styles.
        chatMessage.applyTextStyle(start,end, RichTextStyle.TextStyle_Bold, "");
        return this;
    }

    public ChatMessageBuilder setBulletedList(int start, int end) {
        chatMessage.applyTextStyle(start,end, RichTextStyle.TextStyle_BulletedList, "");
        return this;
    }

    public ChatMessageBuilder setContent(String content) {
        chatMessage.setContent(content);
        return this;
    }

    public ChatMessageBuilder setFontColor(SegmentDetails.FontColorAttrs strFontColor, int start, int end) {
        // Uses the same six-digit hex format as the background colour.
        chatMessage.applyTextStyle(start,end, RichTextStyle.TextStyle_FontColor, String.format("%02x%02x%02x", strFontColor.red, strFontColor.green, strFontColor.blue));
        return this;
    }

    public ChatMessageBuilder setInsertLink(String strLinkText, int start, int end) {
        // The link text is the style value; the range marks which part of the content carries it.
        chatMessage.applyTextStyle(start,end, RichTextStyle.TextStyle_InsertLink, strLinkText);
        return this;
    }

    public ChatMessageBuilder setItalic(int start, int end) {
        chatMessage.applyTextStyle(start,end, RichTextStyle.TextStyle_Italic, "");
        return this;
    }

    public ChatMessageBuilder setMessageType(ZoomSDKChatMessageType type) {
        chatMessage.setChatMessageType(type);
        return this;
    }

    public ChatMessageBuilder setNumberedList(int start, int end) {
        chatMessage.applyTextStyle(start,end, RichTextStyle.TextStyle_NumberedList, "");
        return this;
    }

    public ChatMessageBuilder setParagraph(SegmentDetails.ParagraphAttrs strParagraph, int start, int end) {
        // The paragraph string from the attrs object is passed as the value unchanged.
        chatMessage.applyTextStyle(start,end, RichTextStyle.TextStyle_Paragraph, strParagraph.strParagraph);
        return this;
    }

    public ChatMessageBuilder setQuotePosition(int start, int end) {
        chatMessage.applyTextStyle(start,end, RichTextStyle.TextStyle_Quote, "");
        return this;
    }

    public ChatMessageBuilder setReceiver(int id) {
        chatMessage.setReceiverUserId(id);
        return this;
    }

    public ChatMessageBuilder setStrikethrough(int start, int end) {
        chatMessage.applyTextStyle(start,end, RichTextStyle.TextStyle_Strikethrough, "");
        return this;
    }

    public ChatMessageBuilder setThreadId(String threadId) {
        chatMessage.setThreadId(threadId);
        return this;
    }

    public ChatMessageBuilder setUnderline(int start, int end) {
        chatMessage.applyTextStyle(start,end, RichTextStyle.TextStyle_Underline, "");
        return this;
    }

    public ChatMessageBuilder unsetBackgroundColor(int start, int end){
        // Removal takes only the style kind and range, so no colour or other value has to be
        // repeated.
        chatMessage.removeTextStyle(start,end, RichTextStyle.TextStyle_BackgroundColor);
        return this;
    }

    public ChatMessageBuilder unsetBold(int start, int end){
        chatMessage.removeTextStyle(start,end, RichTextStyle.TextStyle_Bold);
        return this;
    }

    public ChatMessageBuilder unsetBulletedList(int start, int end){
        chatMessage.removeTextStyle(start,end, RichTextStyle.TextStyle_BulletedList);
        return this;
    }

    public ChatMessageBuilder unsetFontColor(int start, int end){
        chatMessage.removeTextStyle(start,end,RichTextStyle.TextStyle_FontColor);
        return this;
    }

    /**
     * Undoes the one-letter size code set by setFontSize.
     */
    public ChatMessageBuilder unsetFontSize(int start, int end){
        chatMessage.removeTextStyle(start,end,RichTextStyle.TextStyle_FontSize);
        return this;
    }

    public ChatMessageBuilder unsetInsertLink(int start, int end){
        chatMessage.removeTextStyle(start,end,RichTextStyle.TextStyle_InsertLink);
        return this;
    }

    public ChatMessageBuilder unsetItalic(int start, int end){
        chatMessage.removeTextStyle(start,end,RichTextStyle.TextStyle_Italic);
        return this;
    }
    public ChatMessageBuilder unsetNumberedList(int start, int end){
        chatMessage.removeTextStyle(start,end,RichTextStyle.TextStyle_NumberedList);
        return this;
    }

    public ChatMessageBuilder unsetParagraph(int start, int end){
        chatMessage.removeTextStyle(start,end,RichTextStyle.TextStyle_Paragraph);
        return this;
    }

    public ChatMessageBuilder unsetQuotePosition(int start, int end){
        chatMessage.removeTextStyle(start,end,RichTextStyle.TextStyle_Quote);
        return this;
    }

    public ChatMessageBuilder unsetStrikethrough(int start, int end){
        chatMessage.removeTextStyle(start,end,RichTextStyle.TextStyle_Strikethrough);
        return this;
    }

    public ChatMessageBuilder unsetUnderline(int start, int end){
        chatMessage.removeTextStyle(start,end,RichTextStyle.TextStyle_Underline);
        return this;
    }

    public ChatMessageBuilder setFontSize(SegmentDetails.FontSizeAttrs fontSizeAttrs, int start, int end){
        // Defaults to "m", so any fontSize other than small or large is sent as medium;
        // FontSize_Large gives "l" and FontSize_Small gives "s".
        String s = "m";
        if(fontSizeAttrs.fontSize == SegmentDetails.FontSizeAttrs.FontSize_Small)
            s = "s";
        else if(fontSizeAttrs.fontSize == SegmentDetails.FontSizeAttrs.FontSize_Large)
            s = "l";
        chatMessage.applyTextStyle(start,end, RichTextStyle.TextStyle_FontSize, s);
        return this;
    }

}
