/*
 * Meeting-chat version of the delete-message confirmation dialog. A factory stores the message and
 * session ids in the arguments bundle. The overrides give the base dialog its confirmation text
 * and the meeting's chat-option, messenger and navigation singletons.
 */
package us.zoom.zmeetingmsg.fragment;

import android.os.Bundle;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;

public class MeetingDeleteMessageConfirmDialog extends DeleteMessageConfirmDialog {

    /**
     * Returns the base dialog type, so callers need not depend on the meeting subclass. The dialog
     * is cancelable, and a null id is stored as given under its key.
     */
    public static DeleteMessageConfirmDialog newInstance(String messageId, String sessionId) {
        MeetingDeleteMessageConfirmDialog dialog = new MeetingDeleteMessageConfirmDialog();
        dialog.setCancelable(true);
        Bundle args = new Bundle();
        args.putString("messageId", messageId);
        args.putString("sessionId", sessionId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getMessageResId() {
        // The string resource shown as the dialog's confirmation message.
        return R.string.zm_msg_delete_confirm_467015;
    }

    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    @Override
    public NavigationComponent getNavContext() {
        return MeetingNavigationImpl.getInstance();
    }

}
