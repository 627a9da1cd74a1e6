/*
 * Adapts the shared unsupported emoji dialog to meeting chat by overriding only its messenger and
 * navigation lookups, which return the MeetingMessengerHolder and MeetingNavigationImpl instances.
 */
package us.zoom.zmeetingmsg.fragment;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.UnSupportEmojiDialog;

public class ZmMeetUnSupportEmojiDialog extends UnSupportEmojiDialog{
    @Nullable
    @Override
    protected MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    @Nullable
    @Override
    protected NavigationComponent getNavContext() {
        return MeetingNavigationImpl.getInstance();
    }
}
