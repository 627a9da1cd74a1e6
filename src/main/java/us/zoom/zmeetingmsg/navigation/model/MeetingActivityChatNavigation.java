/*
 * Adapts GroupChatNavInfo for the meeting: the group chat opens in MeetingChatActivity with
 * MeetingMessengerHolder as messenger. Every other step, including use of the intent and flags
 * given to the constructor, is left to the base class.
 */
package us.zoom.zmeetingmsg.navigation.model;

import android.app.Activity;
import android.content.Intent;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.MeetingChatActivity;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.chat.GroupChatNavInfo;

public class MeetingActivityChatNavigation extends GroupChatNavInfo {
    public MeetingActivityChatNavigation(ZMActivity zmActivity, String groupID, Intent intent, boolean isFromPushNotification, boolean needSaveOpenTime) {
        super(zmActivity, groupID, intent, isFromPushNotification, needSaveOpenTime);
    }

    @Override
    protected Intent createIntent(Activity activity) {
        return new Intent(activity, MeetingChatActivity.class);
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }
}
