/*
 * Static helpers over a MessageItem's blocks and the messenger's sessions. They pick one block by
 * index to get its display text or its position among file blocks, and follow a message's link to
 * another message's id.
 */
package us.zoom.zmsg.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageBlock;
import us.zoom.zmsg.view.mm.MessageItem;

public class MessageListUtils {
    private MessageListUtils() {}

    @Nullable
    private static MessageBlock getMessageBlock(@NonNull MessageItem item, int blockIndex) {
        if (blockIndex < 0) {
            return null;
        }
        // Checking bounds against a copy of the block list makes out-of-range indexes give null
        // instead of throwing.
        List<MessageBlock> list = new ArrayList<>(item.blocks);
        return blockIndex < list.size() ? list.get(blockIndex) : null;
    }

    /**
     * Returns the position of the block at blockIndex counted among non-null file blocks only. The
     * result is -1 when the index is negative or out of range, or when that block is not a file.
     * For example, blocks [text, file, text, file] with blockIndex 3 give 1.
     */
    public static int countVisibleBlocksBefore(@NonNull MessageItem item, int blockIndex) {
        if (blockIndex < 0) {
            return -1;
        }

        MessageBlock block = getMessageBlock(item, blockIndex);
        if (block == null || !block.isFile()) {
            return -1;
        }

        int index = -1;
        for (int i = 0; i < item.blocks.size(); i++) {
            MessageBlock subBlock = item.blocks.get(i);
            if (subBlock == null) {
                continue;
            }

            if (subBlock.isFile()) {
                index++;
            }

            if (i == blockIndex) {
                return index;
            }
        }

        return blockIndex;
    }

    @NonNull
    public static String getDisplayText(@NonNull MessageItem item, int blockIndex) {
        if (blockIndex < 0) {
            return item.messageText;
        }

        // do not change text for templated messages
        if (item.messageTemplate != null) {
            return item.messageText;
        }

        MessageBlock block = getMessageBlock(item, blockIndex);
        if (block == null || block.isFile()) {
            return item.messageText;
        } else {
            return block.getText() != null ? block.getText() : item.messageText;
        }
    }

    @Nullable
    public static String getLinkedMessageId(@NonNull MessengerInstance m,
                                            @NonNull String sessionId,
                                            @NonNull String messageId) {
        ZoomMessenger zoomMessenger = m.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }

        ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
        if (sessionById == null) {
            return null;
        }

        ZoomMessage zoomMessage = sessionById.getMessageByXMPPGuid(messageId);
        if (zoomMessage == null) {
            return null;
        }

        // Only a message of type 16 is followed to its linked message. Any other type gives null.
        if (zoomMessage.getMessageType() != 16) {
            return null;
        }

        // The linked message is looked up by its XMPP guid in the same session, and its message
        // id, not its guid, is returned.
        ZoomMessage linkedZoomMessage = sessionById.getMessageByXMPPGuid(zoomMessage.getLinkMsgID());
        if (linkedZoomMessage == null) {
            return null;
        }

        return linkedZoomMessage.getMessageID();
    }
}
