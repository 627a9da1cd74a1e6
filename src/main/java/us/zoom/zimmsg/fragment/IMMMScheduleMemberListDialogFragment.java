/*
 * Wires the tablet dialog listing a scheduled channel meeting's members to the IM singletons for
 * navigation, messenger and chat options, and to ScheduleChannelMeetingUICallback for meeting
 * updates.
 */
package us.zoom.zimmsg.fragment;

import androidx.annotation.Nullable;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.fragment.tablet.chats.MMScheduleMemberListDialogFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.callback.ScheduleChannelMeetingUICallback;

public class IMMMScheduleMemberListDialogFragment extends MMScheduleMemberListDialogFragment {
    @Nullable
    @Override
    public NavigationComponent getNavContext() {
        return NavigationServiceImpl.getInstance();
    }

    @Nullable
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    protected void registerUICallback() {
        // Adds the inherited scheduleChannelMeetingListener to the shared callback;
        // unregisterUICallback must remove that same object, or the listener stays attached to the
        // singleton.
        ScheduleChannelMeetingUICallback.getInstance().addListener(this.scheduleChannelMeetingListener);
    }

    @Override
    protected void unregisterUICallback() {
        ScheduleChannelMeetingUICallback.getInstance().removeListener(this.scheduleChannelMeetingListener);
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getInstance();
    }
}
