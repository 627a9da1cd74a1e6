package us.zoom.zmsg.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The body of a deleted-message system message that names who deleted it; loadFromString reads
 * it. A body that is a bare JID does not parse and is handled by the callers.
 */
public class RevokeAction {
    private String operatorJid;
    private String operatorName;

    /** Null for a null, empty or unreadable string. */
    @Nullable
    public static RevokeAction loadFromString(@Nullable String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            return new Gson().fromJson(json, RevokeAction.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * "Deleted by me" when the operator is the signed-in user, otherwise "deleted by" the
     * operator's display name (the name carried in the body when the buddy is unknown).
     */
    @NonNull
    public CharSequence toMessage(@NonNull Context context, @NonNull MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        ZoomBuddy myself = zoomMessenger == null ? null : zoomMessenger.getMyself();
        if (myself != null && StringUtils.isSameString(myself.getJid(), operatorJid)) {
            return context.getString(R.string.zm_msg_delete_by_me_24679);
        }
        String name = operatorName;
        ZoomBuddy buddy = zoomMessenger == null || StringUtils.isEmptyOrNull(operatorJid) ? null
                : zoomMessenger.getBuddyWithJID(operatorJid);
        if (buddy != null) {
            name = BuddyNameUtils.getBuddyDisplayName(buddy, null);
        }
        return context.getString(R.string.zm_msg_delete_by_other_24679, name == null ? "" : name);
    }
}
