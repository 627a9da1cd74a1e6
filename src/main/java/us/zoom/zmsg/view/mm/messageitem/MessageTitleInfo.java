/*
 * An immutable value object: the constructor takes every visibility, text and margin value at
 * once, and the getters hand them back unchanged, so a changed title bar needs a new instance. The
 * seven int fields hold visibility values for the parts of the title bar, and the text fields hold
 * what those parts display. The margins array is stored and returned as the same reference, so a
 * caller that changes its elements changes what this object reports.
 */
package us.zoom.zmsg.view.mm.messageitem;

/** What a message's title bar shows, kept under the "title" key of the message's item info map. */
public class MessageTitleInfo {
    private final int screenNameVisibility;
    private final int tallyLabelVisibility;
    private final int accessibilityTalkbackTextVisibility;
    private final int editedLabelVisibility;
    private final int zoomRoomLabelVisibility;
    private final int unreadLabelVisibility;
    private final int readReceiptVisibility;
    private final CharSequence screenName;
    private final CharSequence tallyLabel;
    /**
     * A String, unlike the CharSequence texts beside it, so it cannot carry spans.
     */
    private final String msgInfoText;
    private final CharSequence secondaryInfo;
    private final CharSequence accessibilityTalkbackText;
    /** left, top, right, bottom; null keeps the current margins. */
    private final int[] margins;

    /**
     * Parameters follow the field order, and the seven ints come first, so swapping two visibility
     * arguments still compiles.
     */
    public MessageTitleInfo(int screenNameVisibility, int tallyLabelVisibility, int accessibilityTalkbackTextVisibility,
                            int editedLabelVisibility, int zoomRoomLabelVisibility, int unreadLabelVisibility,
                            int readReceiptVisibility, CharSequence screenName, CharSequence tallyLabel, String msgInfoText,
                            CharSequence secondaryInfo, CharSequence accessibilityTalkbackText, int[] margins) {
        this.screenNameVisibility = screenNameVisibility;
        this.tallyLabelVisibility = tallyLabelVisibility;
        this.accessibilityTalkbackTextVisibility = accessibilityTalkbackTextVisibility;
        this.editedLabelVisibility = editedLabelVisibility;
        this.zoomRoomLabelVisibility = zoomRoomLabelVisibility;
        this.unreadLabelVisibility = unreadLabelVisibility;
        this.readReceiptVisibility = readReceiptVisibility;
        this.screenName = screenName;
        this.tallyLabel = tallyLabel;
        this.msgInfoText = msgInfoText;
        this.secondaryInfo = secondaryInfo;
        this.accessibilityTalkbackText = accessibilityTalkbackText;
        this.margins = margins;
    }

    public int getScreenNameVisibility() {
        return screenNameVisibility;
    }

    public int getTallyLabelVisibility() {
        return tallyLabelVisibility;
    }

    public int getAccessibilityTalkbackTextVisibility() {
        return accessibilityTalkbackTextVisibility;
    }

    public int getEditedLabelVisibility() {
        return editedLabelVisibility;
    }

    public int getZoomRoomLabelVisibility() {
        return zoomRoomLabelVisibility;
    }

    public int getUnreadLabelVisibility() {
        return unreadLabelVisibility;
    }

    public int getReadReceiptVisibility() {
        return readReceiptVisibility;
    }

    public CharSequence getScreenName() {
        return screenName;
    }

    public CharSequence getTallyLabel() {
        return tallyLabel;
    }

    public String getMsgInfoText() {
        return msgInfoText;
    }

    public CharSequence getSecondaryInfo() {
        return secondaryInfo;
    }

    public CharSequence getAccessibilityTalkbackText() {
        return accessibilityTalkbackText;
    }

    /**
     * Returns the stored array itself, not a copy, and may be null.
     */
    public int[] getMargins() {
        return margins;
    }
}
