package us.zoom.zimmsg.utils;

import androidx.annotation.Nullable;

import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.zimmsg.module.ZmIMMessengerInst;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** The contact menu's chat item: whether it is offered for a buddy, and its label. */
public class ShareHelper {
    private static final ShareHelper instance = new ShareHelper();

    public static ShareHelper getInstance() {
        return instance;
    }

    /** Offered only when the messenger lets the user chat with jid. */
    public boolean canShowMenuItem(@Nullable MessengerInstance inst, @Nullable String jid) {
        return inst != null && jid != null && inst.isBuddyCanChat(jid);
    }

    /** The item starts a chat with the buddy (both of its menu actions do). */
    @Nullable
    public String getMenuTitle(@Nullable ZmBuddyMetaInfo buddy) {
        return ResourceHelper.getString(R.string.zm_btn_chat);
    }

    /** Whether turning on "alert when available" for jid asks the user first: until the prompt was confirmed once. */
    public boolean shouldShowAvailableAlertPrompt(@Nullable MessengerInstance inst, @Nullable String jid) {
        return inst != null && jid != null
                && !PreferenceUtil.readBooleanValue(FileOwnerHelper.buildPreferenceKey(ChatAppHelper.PREF_AVAILABLE_ALERT_CONFIRMED, inst), false);
    }

    public void addAvailableAlertBuddy(@Nullable String jid) {
        ZoomMessenger zoomMessenger = ZmIMMessengerInst.getInstance().getZoomMessenger();
        if (zoomMessenger != null && jid != null) {
            zoomMessenger.addAvailableAlertBuddy(jid);
        }
    }

    public void removeAvailableAlertBuddy(@Nullable String jid) {
        ZoomMessenger zoomMessenger = ZmIMMessengerInst.getInstance().getZoomMessenger();
        if (zoomMessenger != null && jid != null) {
            zoomMessenger.removeAvailableAlertBuddy(jid);
        }
    }
}
