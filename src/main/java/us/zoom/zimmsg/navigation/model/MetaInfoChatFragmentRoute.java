/*
 * Phone-chat route for a ZmBuddyMetaInfo contact. PhoneChatNavInfo decides when navigateWithPhone
 * is called; this class then opens the buddy chat through ChatNavigator, using the activity and
 * needSaveOpenTime held by the base, with the contact and phone number given to the hook.
 */
package us.zoom.zimmsg.navigation.model;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigator;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.chat.PhoneChatNavInfo;

public class MetaInfoChatFragmentRoute extends PhoneChatNavInfo {
    public MetaInfoChatFragmentRoute(ZMActivity activity, ZmBuddyMetaInfo metaInfo, boolean needSaveOpenTime, String phoneNumber, boolean fromPush) {
        super(activity, metaInfo, needSaveOpenTime, phoneNumber, fromPush);
    }

    @Override
    protected void navigateWithPhone(ZmBuddyMetaInfo buddyMetaInfo, String phone) {
        ChatNavigator.openBuddyChat(activity, buddyMetaInfo, phone, needSaveOpenTime);
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
