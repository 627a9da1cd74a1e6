/*
 * Opens a one-to-one chat for a ZmBuddyMetaInfo contact in MMChatActivity through
 * ContactChatNavInfo, with MessengerModule as the messenger. Contacts from the shared global
 * directory are diverted by interceptNavigation to the main service's details screen, so no chat
 * is opened for them here.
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
import us.zoom.zmsg.navigation.chat.ContactChatNavInfo;

public class MetaInfoChatActivityRoute extends ContactChatNavInfo {
    public MetaInfoChatActivityRoute(ZMActivity activity, ZmBuddyMetaInfo metaInfo, String buddyId, boolean saveOpenTime) {
        super(activity, metaInfo, buddyId, saveOpenTime);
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
        // True is returned whether or not IMainService is registered, so a shared-global-directory
        // contact never reaches the chat. All other contacts fall through with false.
        if (metaInfo.isSharedGlobalDirectory()) {
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            if (service != null) {
                service.showBookItemDetailsActivity(activity, metaInfo);
            }
            return true;
        }
        return false;
    }
}
