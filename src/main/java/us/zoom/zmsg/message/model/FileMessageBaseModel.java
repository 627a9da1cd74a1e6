/*
 * Base renderer for file messages. render copies the local path and downloaded flag of file index
 * 0. renderWithDecryption runs the default MessageRenderer step and then two checks that may
 * switch viewType to 66. updateReceiverState applies the receiving policy and updatePreviewState
 * applies the preview policy. Both skip pending items unless itemType is 7. The preview check runs
 * second and only matches viewTypes 5, 11, 7 and 28, none of which the receiver check produces, so
 * a 66 set by the first check is left as is.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.FileTransferChecker;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItem.MessageItemContext;

public abstract class FileMessageBaseModel implements MessageRenderer {

    @Override
    public MessageItem render(MessageItem msgItem,
                              MessengerInstance messengerInst,
                              NavigationComponent navComponent,
                              Context context,
                              @NonNull ZoomMessenger zoomMessenger,
                              @NonNull ZoomMessage imMessage,
                              MessageItemContext mcontext) {

        msgItem.localFilePath = imMessage.getLocalFilePath(0);
        msgItem.fileDownloaded = imMessage.isFileDownloaded(0);
        return msgItem;
    }

    @Override
    public void renderWithDecryption(
            MessageItem messageItem, MessengerInstance model, NavigationComponent navComponent,
            Context context,
            ZoomMessenger zoomMessenger, ZoomMessage imMessage, MessageItemContext mcontext
    ) {
        // The default step runs before both checks, so they see the item as that step leaves it.
        MessageRenderer.super.renderWithDecryption(messageItem, model, navComponent, context, zoomMessenger, imMessage, mcontext);
        updateReceiverState(messageItem, model);
        updatePreviewState(messageItem, model);
    }

    private void updateReceiverState(MessageItem messageItem, MessengerInstance model) {
        if (messageItem.isPending && messageItem.itemType != 7) {
            // for pending message, just return
            return;
        }
        // When receiving is disabled but transfer is enabled, viewTypes 10, 46, 27 and 6 become 66
        // with no further condition. Type 4 becomes 66 only when it is not a screenshot and has
        // fileIds.
        if (model.isFileTransferInReceiverDisable() && model.isFileTransferEnabled()) {
            if ((messageItem.viewType == 4 && !messageItem.screenShot
                    && messageItem.fileIds != null)
                    || messageItem.viewType == 10
                    || messageItem.viewType == 46
                    || messageItem.viewType == 27
                    || messageItem.viewType == 6) {
                messageItem.viewType = 66;
            }
        } else if (!FileTransferChecker.isTransferAllowed(messageItem, model)) {
            if (messageItem.fileIds != null
                    && ((messageItem.viewType == 4
                    && !messageItem.screenShot) || messageItem.viewType == 10 ||
                    messageItem.viewType == 6 || messageItem.viewType == 27)) {
                messageItem.viewType = 66;
            }
        }
    }

    private void updatePreviewState(MessageItem messageItem, MessengerInstance model) {
        if (messageItem.isPending && messageItem.itemType != 7) {
            // for pending message, just return
            return;
        }
        // Nothing changes unless preview is disabled while file transfer is enabled.
        if (model.isPreviewEnabled() || !model.isFileTransferEnabled()) {
            return;
        }
        // Examples: viewType 5 for a screenshot stays 5, and viewType 11 with null fileIds stays
        // 11.
        if (messageItem.fileIds != null
                && ((messageItem.viewType == 5
                && !messageItem.screenShot)
                || messageItem.viewType == 11
                || messageItem.viewType == 7
                || messageItem.viewType == 28)) {
            messageItem.viewType = 66;
        }
    }

}
