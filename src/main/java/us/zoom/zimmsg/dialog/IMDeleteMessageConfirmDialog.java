/*
 * Delete-message confirmation for the IM module: it fills the base dialog with this module's
 * messenger instance, default chat option and navigation service.
 */
package us.zoom.zimmsg.dialog;

import android.os.Bundle;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;

public class IMDeleteMessageConfirmDialog extends DeleteMessageConfirmDialog {


    /**
     * The message and session ids go into the arguments under the keys "messageId" and
     * "sessionId".
     */
    public static DeleteMessageConfirmDialog newInstance(String messageId, String sessionId) {
        IMDeleteMessageConfirmDialog fragment = new IMDeleteMessageConfirmDialog();
        fragment.setCancelable(true);
        Bundle args = new Bundle();
        args.putString("messageId", messageId);
        args.putString("sessionId", sessionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getMessageResId() {
        // Returns the inherited messageResId field unchanged.
        return messageResId;
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getDefaultChatOption();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    public NavigationComponent getNavContext() {
        return NavigationServiceImpl.getInstance();
    }
}
