/*
 * Adapts ContactChatNavInfo for the meeting. Chats open in MeetingChatActivity with
 * MeetingMessengerHolder as messenger. interceptNavigation diverts contacts from a shared global
 * directory to a details screen.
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
import us.zoom.zmsg.navigation.chat.ContactChatNavInfo;

public class MeetingActivityBuddyMetaChatNavigation extends ContactChatNavInfo {
    public MeetingActivityBuddyMetaChatNavigation(ZMActivity zmActivity, ZmBuddyMetaInfo zmBuddy, String sessionId, boolean needSaveOpenTime) {
        super(zmActivity, zmBuddy, sessionId, needSaveOpenTime);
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
     * The buddy is used without a null check, so callers must pass a non-null one. Any
     * shared-directory contact returns true even when IMainService is missing and nothing is
     * shown, so no chat opens for such a contact.
     */
    @Override
    protected boolean interceptNavigation(Activity activity, ZmBuddyMetaInfo buddy) {
        if (buddy.isSharedGlobalDirectory()) {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.showBookItemDetailsActivity(activity, buddy);
            }
            return true;
        }
        return false;
    }
}
