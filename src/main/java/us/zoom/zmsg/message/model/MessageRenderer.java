package us.zoom.zmsg.message.model;

import android.content.Context;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.message.MessageUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public interface MessageRenderer {

    public final static int STATUS_FLAG_OFF = 0;
    public final static int STATUS_FLAG_ON = 1;

    /**
     * Implementations set viewType and usually body on the given item and return that same object.
     * A null return tells the caller there is nothing to show.
     */
    MessageItem render(MessageItem item, MessengerInstance instance,
                       NavigationComponent navigationComponent,
                       Context context,
                       ZoomMessenger zoomMessenger,
                       ZoomMessage message,
                       MessageItem.MessageItemContext messageItemContext);

    default void renderWithDecryption(
            MessageItem item, MessengerInstance instance,
            NavigationComponent navigationComponent,
            Context context,
            ZoomMessenger zoomMessenger,
            ZoomMessage message,
            MessageItem.MessageItemContext messageItemContext) {
        // The order matters: applyCmkStatus runs last and overwrites body and viewType whenever
        // the history message key is unavailable.
        applyDecryptStatus(item, context, messageItemContext);
        applyCmkStatus(item, context, message, messageItemContext);
    }

    /**
     * Acts only on encrypted items and only when resources exist. Selectable text items always get
     * the unable-to-decrypt text whatever their status; all other items are handled by
     * encryptStatus below.
     */
    default void applyDecryptStatus(MessageItem item, Context context, MessageItem.MessageItemContext messageItemContext) {
        if (!item.isEncrypted) {
            return;
        }
        if (context.getResources() == null) {
            return;
        }

        if (MessageUtils.isSelectableText(item)) {
            item.body = context.getResources().getString(R.string.zm_msg_e2e_unable_decrypt);
            if (messageItemContext.isMine()) {
                item.viewType = 1;
            } else {
                item.viewType = 0;
            }
        } else {
            // Statuses 8, 9 and 10 give the decrypt-failed text, and 11, 13 and 14 give the
            // unable-to-decrypt text; both groups switch to view type 1 for own items and 0 for
            // others. Status 3 only swaps the body for the decrypting text and keeps the view
            // type. Any other status, for example 5, leaves the item unchanged.
            switch (item.encryptStatus) {
                case 8:
                case 9:
                case 10:
                    item.body = context.getResources().getString(R.string.zm_msg_e2e_decrypt_failed_12310);
                    if (messageItemContext.isMine()) {
                        item.viewType = 1;
                    } else {
                        item.viewType = 0;
                    }
                    break;
                case 3:
                    item.body = context.getResources().getString(R.string.zm_msg_e2e_message_decrypting);
                    break;
                case 11:
                case 13:
                case 14:
                    item.body = context.getResources().getString(R.string.zm_msg_e2e_unable_decrypt);
                    if (messageItemContext.isMine()) {
                        item.viewType = 1;
                    } else {
                        item.viewType = 0;
                    }
                    break;
            }
        }
    }

    /**
     * Reads strings through the context directly rather than through getResources, and formats the
     * message's key error code into the text.
     */
    default void applyCmkStatus(MessageItem item, Context context, ZoomMessage message, MessageItem.MessageItemContext messageItemContext) {
        if (message.isHistoryMessageCMKUnavailable()) {
            if (messageItemContext.isMine()) {
                item.viewType = 1;
            } else {
                item.viewType = 0;
            }
            item.body = context.getString(R.string.zm_msg_cmk_load_fail_by_non_cmk_484336,
                    message.getMessageCMKErrorCode());
        }
    }
}
