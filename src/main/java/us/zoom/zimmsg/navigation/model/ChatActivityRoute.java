/*
 * Opens a group chat by group id in MMChatActivity. It hands MessengerModule and the notification
 * intent and flags, all unchanged, to GroupChatNavInfo, which drives the launch.
 */
package us.zoom.zimmsg.navigation.model;

import android.app.Activity;
import android.content.Intent;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.MMChatActivity;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.chat.GroupChatNavInfo;

public class ChatActivityRoute extends GroupChatNavInfo {

    public ChatActivityRoute(ZMActivity activity, String groupId, Intent notification, boolean needSaveOpenTime, boolean fromPush) {
        super(activity, groupId, notification, needSaveOpenTime, fromPush);
    }

    @Override
    protected Intent createIntent(Activity activity) {
        return new Intent(activity, MMChatActivity.class);
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
