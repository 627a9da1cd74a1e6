/*
 * Opens a one-to-one chat with a ZoomBuddy in MMChatActivity, with BuddyChatNavInfo driving the
 * flow and MessengerModule as the messenger. Before the launch, the interceptNavigation hook can
 * divert the request.
 */
package us.zoom.zimmsg.navigation.model;

import android.app.Activity;
import android.content.Intent;

import us.zoom.module.api.IMainService;
import us.zoom.bridge.ServiceBridge;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.MMChatActivity;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.chat.BuddyChatNavInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

public class BuddyChatActivityRoute extends BuddyChatNavInfo {
    public BuddyChatActivityRoute(ZMActivity activity, ZoomBuddy buddy, Intent notification, boolean needSaveOpenTime, boolean fromPush) {
        super(activity, buddy, notification, needSaveOpenTime, fromPush);
    }

    @Override
    protected Intent createIntent(Activity activity) {
        return new Intent(activity, MMChatActivity.class);
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    protected boolean interceptNavigation(Activity activity, ZmBuddyMetaInfo metaInfo) {
        // A contact from the shared global directory is sent to the main service's book-item
        // details screen. Returning true blocks the chat launch even when IMainService is not
        // registered, so such contacts never reach MMChatActivity through this route. A null
        // metaInfo is not intercepted.
        if (metaInfo != null && metaInfo.isSharedGlobalDirectory()) {
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            if (service != null) {
                service.showBookItemDetailsActivity(activity, metaInfo);
            }
            return true;
        }
        return false;
    }
}
