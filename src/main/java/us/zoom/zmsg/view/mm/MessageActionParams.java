package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

import us.zoom.zmsg.model.MMZoomFile;

/** Action data for a message item; a click on one element of the message also carries its file. */
public class MessageActionParams implements MessageItemAction2 {
    private final MessageItem messageItem;
    @Nullable
    private final MMZoomFile zoomFile;

    public MessageActionParams(MessageItem messageItem) {
        this(messageItem, null);
    }

    public MessageActionParams(MessageItem messageItem, @Nullable MMZoomFile zoomFile) {
        this.messageItem = messageItem;
        this.zoomFile = zoomFile;
    }

    public MessageItem getMessageItem() {
        return messageItem;
    }

    @Nullable
    public MMZoomFile getZoomFile() {
        return zoomFile;
    }
}
