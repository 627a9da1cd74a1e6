package us.zoom.zimmsg.utils;

import androidx.annotation.Nullable;

import us.zoom.core.helper.ResourceHelper;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;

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
}
