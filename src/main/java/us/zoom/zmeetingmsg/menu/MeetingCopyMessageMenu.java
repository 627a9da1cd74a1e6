/*
 * Wraps the translate-copy menu action so that meeting chat messages are copied only when copying
 * is allowed and the message still exists. Otherwise it shows a failure toast and does not call
 * the base populateMenu.
 */
package us.zoom.zmeetingmsg.menu;

import android.widget.Toast;
import androidx.fragment.app.Fragment;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.menu.TranslateCopyAction;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;
import us.zoom.zmsg.view.mm.MessageItem;

public class MeetingCopyMessageMenu extends TranslateCopyAction {

    private static final String TAG = "MeetingMsgOpCopy";

    public MeetingCopyMessageMenu(MessageHost messageHost) {
        super(messageHost);
    }

    /**
     * Resolves messenger, then session, then message by id. A null at any step counts as
     * unavailable, as does a message whose thread is missing or deleted.
     */
    private boolean isMessageUnavailable(MessageItem messageItem) {
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        ZoomChatSession session = null;
        if (messenger != null) {
            session = messenger.getSessionById(messageItem.sessionId);
        }
        ZoomMessage msg = null;
        if (session != null) {
            msg = session.getMessageById(messageItem.messageId);
        }
        if (msg == null || msg.isNotExistThread() || msg.IsDeletedThread()) {
            // cannot copy message if it not exist, or deleted in server
            return true;
        }
        return false;
    }

    @Override
    public void populateMenu(Fragment fragment, MessageMenuItem dlgItem, MessageItem msgItem) {
        // Short-circuits, so when copying is disallowed the message lookup is skipped. Either
        // failure shows the toast and returns before the base action runs.
        if (!MeetingChatUtils.isCopyMessageAllowed() || isMessageUnavailable(msgItem)) {
            ZmToast.show(us.zoom.videomeetings.R.string.zm_meeting_chat_fail_to_copy_msg_521621, Toast.LENGTH_SHORT);
            return;
        }
        Logger2.info(TAG, "copyMessage: " + MeetingChatUtils.isCopyMessageAllowed());
        super.populateMenu(fragment, dlgItem, msgItem);
    }
}
