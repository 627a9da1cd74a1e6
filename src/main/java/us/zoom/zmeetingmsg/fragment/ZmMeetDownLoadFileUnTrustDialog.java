/*
 * Adapts the shared untrusted-file download dialog to meeting chat by overriding its three
 * lookups, so the chat options, messenger instance and navigation it uses come from the
 * MeetingChatOption, MeetingMessengerHolder and MeetingNavigationImpl instances.
 */
package us.zoom.zmeetingmsg.fragment;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.dialog.DownLoadFileUnTrustDialog;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;

public class ZmMeetDownLoadFileUnTrustDialog extends DownLoadFileUnTrustDialog {
    @Nullable
    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    @Nullable
    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    @Nullable
    @Override
    public NavigationComponent getNavContext() {
        return MeetingNavigationImpl.getInstance();
    }
}
