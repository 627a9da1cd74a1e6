/*
 * Builds an in-meeting chat message whose text is split into one segment per character, which is
 * then styled and merged into runs. setContent must come first: it fills segments, and every
 * styling path (applyTextStyleItems, applyTextStyle, removeTextStyle) uses applyStyleToSegments,
 * which addresses those segments by character position. Style items are kept twice, as an ordered
 * list and as a SparseArray keyed by style ordinal, and the add and remove paths update both.
 * applyTextStyleItems ends with mergeSegments, which joins neighbouring segments of equal style.
 * After that merge, segment indices count runs rather than characters.
 */
package us.zoom.internal.impl;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.IRichTextStyleItem;
import us.zoom.sdk.IRichTextStyleOffset;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.RichTextStyle;
import us.zoom.sdk.SegmentDetails;
import us.zoom.sdk.ZoomSDKChatMessageType;

public class InMeetingChatMessageImpl implements InMeetingChatMessage {
    /**
     * Content longer than this many chars (UTF-16 units) is cut by setContent before any segments
     * are built.
     */
    private static final int MAX_CONTENT_LENGTH = 1024;
    private ZoomSDKChatMessageType chatMessageType;
    private String content;
    private String msgId;
    private String receiverDisplayName;
    private long receiverUserId;
    private String senderDisplayName;
    private long senderUserId;
    private String senderIdentity;
    private long time;
    private String threadId;
    private boolean thread;
    private boolean comment;
    /**
     * Style items in the order they arrive; getTextStyleItemList hands out this list itself, so
     * callers see later changes to it.
     */
    private final List<IRichTextStyleItem> textStyleItems = new ArrayList<>();
    /**
     * Lookup into the same items by RichTextStyle ordinal, with one entry per style; when two
     * items share a style, the later one wins here while both stay in the list.
     */
    private final SparseArray<IRichTextStyleItem> textStyleItemsByStyle = new SparseArray<>();
    /**
     * Styled text runs: one per char after setContent, one per run of equal style after
     * mergeSegments.
     */
    private final List<SegmentDetails> segments = new ArrayList<>();

    /**
     * Replaces the stored style items with the given list and paints each item's offsets onto the
     * segments. A null or empty list returns early and keeps the items already stored, and null
     * items in the list are skipped.
     */
    public void applyTextStyleItems(List<IRichTextStyleItem> textStyleItemList){
        if (textStyleItemList == null || textStyleItemList.isEmpty()){
            return;
        }

        textStyleItems.clear();
        textStyleItemsByStyle.clear();

        for (IRichTextStyleItem item: textStyleItemList){

            if (item == null){
                continue;
            }

            textStyleItems.add(item);
            textStyleItemsByStyle.put(item.getTextStyle().ordinal(), item);

            // Offsets carry an inclusive end, so one is added to get the exclusive end that
            // applyStyleToSegments expects: an offset from 2 to 4 becomes the range 2..5 and
            // styles segments 2, 3 and 4, but only when there are at least 5 segments.
            for (IRichTextStyleOffset offset : item.getTextStyleOffsetList()){
                int start = offset.getPositionStart();
                int end = offset.getPositionEnd() + 1;

                int totalLen = segments.size();

                // With no segments this check fails for every offset, so the items are still
                // recorded but no segment is styled.
                if (totalLen > 0 && start <= totalLen && end <=  totalLen && start <= end) {
                    applyStyleToSegments(start, end, item.getTextStyle(), offset.getReserve(), true);
                }
            }
        }

        // Merging waits until all items are painted, because painting addresses segments by
        // character position; a later applyTextStyle or removeTextStyle indexes the merged runs
        // instead.
        mergeSegments(segments);
    }

    /**
     * Replaces the list contents with the given elements; addAll stores references, so the
     * SegmentDetails objects are shared with the caller's list.
     */
    public void setSegmentDetails(List<SegmentDetails> segmentDetails){
        segments.clear();
        segments.addAll(segmentDetails);
    }

    public void setChatMessageType(ZoomSDKChatMessageType type) {
        chatMessageType = type;
    }

    public void setComment(boolean isComment){
        comment = isComment;
    }

    /**
     * Records the range as an offset on the item for this style, creating the item and adding it
     * to both the list and the map if none exists. It then sets the style on segments from start
     * up to but not including end. The stored item must be a RichTextStyleItemImpl, or the cast
     * throws ClassCastException.
     */
    public void applyTextStyle(int start, int end, RichTextStyle style, String textStyleLink) {
        if (!isValidRange(start, end)) {
            return;
        }

        IRichTextStyleItem item = textStyleItemsByStyle.get(style.ordinal());

        if (item == null) {
            item = new RichTextStyleItemImpl(style);
            textStyleItemsByStyle.put(style.ordinal(), item);
            textStyleItems.add(item);
        }

        RichTextStyleOffsetImpl itemOffset = new RichTextStyleOffsetImpl(start, end, textStyleLink);
        ((RichTextStyleItemImpl)item).addOffset(itemOffset);

        applyStyleToSegments(start, end, style,textStyleLink, true);
    }

    /**
     * Removes a matching offset from the item for this style and drops the item from both
     * collections once it has no offsets left. Segment styling is cleared over the range whether
     * or not an item was found.
     */
    public void removeTextStyle(int start, int end, RichTextStyle style) {
        if (!isValidRange(start, end)) {
            return;
        }

        IRichTextStyleItem item = textStyleItemsByStyle.get(style.ordinal());
        if (item != null) {
            RichTextStyleOffsetImpl itemOffset = new RichTextStyleOffsetImpl(start, end, "");
            ((RichTextStyleItemImpl)item).removeOffset(itemOffset);
            if (((RichTextStyleItemImpl)item).getTextStyleOffsetList().isEmpty()){
                textStyleItemsByStyle.remove(style.ordinal());
                textStyleItems.remove(item);
            }
        }

        // An empty value is passed, so for TextStyle_Indent this call changes nothing, since the
        // indent branch acts only on a non-empty value.
        applyStyleToSegments(start, end, style, "", false);
    }

    /**
     * Sets or clears one style on each segment from start up to but not including end, and stops
     * at the first index outside the list, so a negative start styles nothing. textStyleLink
     * carries the style's value: a size code, a colour, a URL, an indent amount or a paragraph
     * level.
     */
    public void applyStyleToSegments(int start, int end, RichTextStyle style, String textStyleLink, boolean isSet){
        for (int i = start; i < end; i++){
            if (i >= segments.size() || i < 0){
                break;
            }
            SegmentDetails segment = segments.get(i);
            switch (style){
                case TextStyle_Bold:
                    segment.bBold = isSet;
                    break;
                case TextStyle_Italic:
                    segment.bItalic = isSet;
                    break;
                case TextStyle_Underline:
                    segment.bUnderline = isSet;
                    break;
                case TextStyle_Strikethrough:
                    segment.bStrikethrough = isSet;
                    break;
                case TextStyle_Quote:
                    segment.bQuote = isSet;
                    break;
                case TextStyle_BulletedList:
                    segment.bBulletedList = isSet;
                    break;
                case TextStyle_NumberedList:
                    segment.bNumberedList = isSet;
                    break;
                case TextStyle_FontSize:
                    if (isSet){
                        // When setting, only the small and large codes change the size, and any
                        // other value, including "m", leaves the current size; clearing always
                        // resets the size to medium.
                        if (textStyleLink.equals("s") || textStyleLink.equals("FontSize_Small")){
                            segment.fontSizeAttrs.fontSize = SegmentDetails.FontSizeAttrs.FontSize_Small;
                        }else if (textStyleLink.equals("l") || textStyleLink.equals("FontSize_Large")){
                            segment.fontSizeAttrs.fontSize = SegmentDetails.FontSizeAttrs.FontSize_Large;
                        }
                    }else{
                        segment.fontSizeAttrs.fontSize = SegmentDetails.FontSizeAttrs.FontSize_Medium;
                    }
                    break;
                case TextStyle_FontColor:
                    // the value is a six-digit hex color "rrggbb"
                    if (!isSet || textStyleLink.length() == 6){
                        if (isSet){
                            // Each pair is read in base 16, so "ff8000" gives red 255, green 128
                            // and blue 0, and a non-hex pair throws NumberFormatException. A set
                            // value of any other length is ignored, while clearing resets all
                            // three channels to 0.
                            segment.fontColorAttrs.red = Integer.parseInt(textStyleLink.substring(0, 2), 16);
                            segment.fontColorAttrs.green = Integer.parseInt(textStyleLink.substring(2, 4), 16);
                            segment.fontColorAttrs.blue = Integer.parseInt(textStyleLink.substring(4, 6), 16);
                        }else{
                            segment.fontColorAttrs.red = 0;
                            segment.fontColorAttrs.green = 0;
                            segment.fontColorAttrs.blue = 0;
                        }
                    }
                    break;
                case TextStyle_BackgroundColor:
                    // Same rules as the font colour above, applied to the background colour.
                    if (!isSet || textStyleLink.length() == 6){
                        if (isSet){
                            segment.backgroundColorAttrs.red = Integer.parseInt(textStyleLink.substring(0, 2), 16);
                            segment.backgroundColorAttrs.green = Integer.parseInt(textStyleLink.substring(2, 4), 16);
                            segment.backgroundColorAttrs.blue = Integer.parseInt(textStyleLink.substring(4, 6), 16);
                        }else{
                            segment.backgroundColorAttrs.red = 0;
                            segment.backgroundColorAttrs.green = 0;
                            segment.backgroundColorAttrs.blue = 0;
                        }
                    }
                    break;
                case TextStyle_InsertLink:
                    if (isSet){
                        segment.insertLinkUrl = textStyleLink;
                    }else{
                        segment.insertLinkUrl = "";
                    }
                    break;
                case TextStyle_Indent:
                    // Indent ignores isSet: the value is added on both set and clear, and an empty
                    // value does nothing.
                    if (!textStyleLink.isEmpty()){
                        int level = Integer.parseInt(textStyleLink);

                        // The value is divided by 40 with integer division and added to the
                        // current level, which is kept at zero or above. For example, "80" adds 2,
                        // "30" adds 0, and "-40" on an indent of 0 gives -1, which is clamped back
                        // to 0. A non-numeric value throws NumberFormatException.
                        segment.indent = segment.indent + (level)/40;

                        if (segment.indent < 0){
                            segment.indent = 0;
                        }
                    }
                    break;
                case TextStyle_Paragraph:
                    if (isSet){
                        // These nested calls cover the whole start..end range and run again for
                        // every index of this loop. Repeating them gives the same result, but only
                        // the current segment gets its strParagraph set here.
                        applyStyleToSegments(start, end, RichTextStyle.TextStyle_Bold, "", true);

                        if (textStyleLink.equals(SegmentDetails.ParagraphAttrs.RichTextStyle_Paragraph_H1) ||
                            textStyleLink.equals("Paragraph_H1")){
                            // H1 sets large size and H3 small size, but H2 passes "m", which the
                            // font size branch does not act on, so H2 text keeps its existing
                            // size. A level matching none of the three only gets bold.
                            applyStyleToSegments(start, end, RichTextStyle.TextStyle_FontSize, "l", true);
                            segment.paragraphAttrs.strParagraph = SegmentDetails.ParagraphAttrs.RichTextStyle_Paragraph_H1;
                        }else if (textStyleLink.equals(SegmentDetails.ParagraphAttrs.RichTextStyle_Paragraph_H2) ||
                                    textStyleLink.equals("Paragraph_H2")){
                            applyStyleToSegments(start, end, RichTextStyle.TextStyle_FontSize, "m", true);
                            segment.paragraphAttrs.strParagraph = SegmentDetails.ParagraphAttrs.RichTextStyle_Paragraph_H2;
                        }else if (textStyleLink.equals(SegmentDetails.ParagraphAttrs.RichTextStyle_Paragraph_H3) ||
                                    textStyleLink.equals("Paragraph_H3")) {
                            applyStyleToSegments(start, end, RichTextStyle.TextStyle_FontSize, "s", true);
                            segment.paragraphAttrs.strParagraph = SegmentDetails.ParagraphAttrs.RichTextStyle_Paragraph_H3;
                        }
                    }else{
                        // Clearing a paragraph also clears bold and resets size to medium over the
                        // range, even where those were set by their own styles.
                        segment.paragraphAttrs.strParagraph = "";
                        applyStyleToSegments(start, end, RichTextStyle.TextStyle_Bold, "", false);
                        applyStyleToSegments(start, end, RichTextStyle.TextStyle_FontSize, "m", false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Walks the list once, appending each segment's text to the current run while its style equals
     * the run's, and starts a new run at the first difference. The first segment of each run is
     * changed in place and kept, so "a" and "b" both bold, followed by plain "c", give two
     * segments: "ab" bold and "c". The result replaces segments, whichever list was passed in.
     */
    public void mergeSegments(List<SegmentDetails> originSegments){

        int count = originSegments.size();

        if (count == 0){
            return;
        }

        List<SegmentDetails> mergedList = new ArrayList<>();

        SegmentDetails currentSeg = originSegments.get(0);

        for (int i = 1; i < count; i++){
            if (isSameSegmentStyle(currentSeg, originSegments.get(i))){
                currentSeg.strContent = currentSeg.strContent + originSegments.get(i).strContent;
            }else{
                mergedList.add(currentSeg);
                currentSeg = originSegments.get(i);
            }
        }
        mergedList.add(currentSeg);

        setSegmentDetails(mergedList);
    }

    /**
     * Segments match only if every flag, colour channel, link, paragraph level, font size and
     * indent are equal; d1's link and paragraph strings are compared with equals, so they must not
     * be null.
     */
    private boolean isSameSegmentStyle(final SegmentDetails d1, final SegmentDetails d2){
        if (d1.bBold != d2.bBold ||
            d1.bItalic != d2.bItalic ||
            d1.bStrikethrough != d2.bStrikethrough ||
            d1.bBulletedList != d2.bBulletedList ||
            d1.bNumberedList != d2.bNumberedList ||
            d1.bUnderline != d2.bUnderline ||
            d1.bQuote != d2.bQuote ||
            !d1.insertLinkUrl.equals(d2.insertLinkUrl) ||
            d1.fontColorAttrs.red != d2.fontColorAttrs.red ||
            d1.fontColorAttrs.green != d2.fontColorAttrs.green ||
            d1.fontColorAttrs.blue != d2.fontColorAttrs.blue ||
            d1.backgroundColorAttrs.red != d2.backgroundColorAttrs.red ||
            d1.backgroundColorAttrs.green != d2.backgroundColorAttrs.green ||
            d1.backgroundColorAttrs.blue != d2.backgroundColorAttrs.blue ||
            !d1.paragraphAttrs.strParagraph.equals(d2.paragraphAttrs.strParagraph) ||
            d1.fontSizeAttrs.fontSize != d2.fontSizeAttrs.fontSize ||
            d1.indent != d2.indent){
            return false;
        }

        return true;
    }

    private boolean isValidRange(int start, int end) {
        int totalLen = segments.size();
        // End is exclusive, so it may equal the segment count: with 5 segments the range 3..5 is
        // valid and 3..6 is not.
        return totalLen > 0 && start <= totalLen && end <=  totalLen && start <= end;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setReceiverDisplayName(String receiverDisplayName) {
        this.receiverDisplayName = receiverDisplayName;
    }

    public void setSenderDisplayName(String senderDisplayName) {
        this.senderDisplayName = senderDisplayName;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    @Override
    public ZoomSDKChatMessageType getChatMessageType() {
        return this.chatMessageType;
    }

    @Override
    public String getContent() {
        return this.content;
    }

    @Override
    public String getMsgId() {
        return this.msgId;
    }

    @Override
    public String getReceiverDisplayName() {
        return this.receiverDisplayName;
    }

    @Override
    public long getReceiverUserId() {
        return this.receiverUserId;
    }

    @Override
    public List<SegmentDetails> getSegmentDetails() {
        // A new list, so callers cannot change the order or size of segments through it, but its
        // elements are the same SegmentDetails objects.
        return new ArrayList<>(segments);
    }

    @Override
    public String getSenderDisplayName() {
        return this.senderDisplayName;
    }

    @Override
    public long getSenderUserId() {
        return this.senderUserId;
    }

    @Override
    public List<IRichTextStyleItem> getTextStyleItemList() {
        return this.textStyleItems;
    }

    @Override
    public String getThreadId() {
        return this.threadId;
    }

    @Override
    public long getTime() {
        return this.time;
    }

    @Override
    public boolean isChatToAll() {
        return chatMessageType == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_All;
    }

    @Override
    public boolean isChatToAllPanelist() {
        return chatMessageType == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_All_Panelist;
    }

    @Override
    public boolean isChatToWaitingroom() {
        return chatMessageType == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_WaitingRoomUsers;
    }

    @Override
    public boolean isComment() {
        return comment;
    }

    @Override
    public boolean isThread() {
        return thread;
    }

    public void setReceiverUserId(long receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setSenderUserId(long senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setSenderIdentity(String senderIdentity) {
        this.senderIdentity = senderIdentity;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setContent(String content) {
        // Length is counted in UTF-16 chars, so the cut at 1024 can split a surrogate pair, and
        // the loop below likewise makes one segment per char rather than per code point.
        if (content.length() > MAX_CONTENT_LENGTH) {
            content = content.substring(0, MAX_CONTENT_LENGTH);
        }

        // one segment per character, merged later once styles are applied
        char[] str = content.toCharArray();
        segments.clear();

        for (char c : str) {
            SegmentDetails details = new SegmentDetails();
            details.strContent = String.valueOf(c);
            // Segments are reset above, so a second call replaces the segments left by the first.
            segments.add(details);
        }

        // The truncated text is kept, so getContent matches the text held in segments.
        this.content = content;
    }

    public void setThread(boolean thread) {
        this.thread = thread;
    }
}
