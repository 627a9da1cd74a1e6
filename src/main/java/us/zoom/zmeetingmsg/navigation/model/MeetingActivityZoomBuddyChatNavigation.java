/*
 * Adapts BuddyChatNavInfo for the meeting. Chats open in MeetingChatActivity with
 * MeetingMessengerHolder as messenger. interceptNavigation diverts contacts from a shared global
 * directory to a details screen provided by IMainService.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.app.Activity;
import android.content.Intent;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.MeetingChatActivity;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.chat.BuddyChatNavInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

public class MeetingActivityZoomBuddyChatNavigation extends BuddyChatNavInfo {
    public MeetingActivityZoomBuddyChatNavigation(ZMActivity zmActivity, ZoomBuddy zmBuddy, Intent intent, boolean isFromPushNotification, boolean needSaveOpenTime) {
        super(zmActivity, zmBuddy, intent, isFromPushNotification, needSaveOpenTime);
    }

    @Override
    protected Intent createIntent(Activity activity) {
        return new Intent(activity, MeetingChatActivity.class);
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    /**
     * A null buddy, or one not from a shared global directory, returns false and lets the chat
     * launch go ahead. Example: a shared-directory contact with IMainService present shows the
     * details activity and returns true. With the service missing nothing is shown, but true is
     * still returned, so no chat opens either way.
     */
    @Override
    protected boolean interceptNavigation(Activity activity, ZmBuddyMetaInfo buddy) {
        if (buddy == null || !buddy.isSharedGlobalDirectory()) {
            return false;
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.showBookItemDetailsActivity(activity, buddy);
        }
        return true;
    }
}
