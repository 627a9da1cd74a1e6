package us.zoom.zmsg.model;

import android.content.Context;

import com.google.gson.Gson;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * A change to a mention group, carried as the body of a system message and passed to mention-group
 * listeners; loadFromString reads it.
 */
public class MentionGroupAction {
    private int actionType;

    public static MentionGroupAction loadFromString(String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            return new Gson().fromJson(json, MentionGroupAction.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getActionType() {
        return actionType;
    }

    /** The system message text of the change: a mention group made (0), deleted (2) or otherwise changed. */
    public CharSequence toMessage(Context context, MessengerInstance messengerInst) {
        switch (actionType) {
            case 0:
                return context.getString(R.string.zm_msg_mention_group_created);
            case 2:
                return context.getString(R.string.zm_msg_mention_group_deleted);
            default:
                return context.getString(R.string.zm_msg_mention_group_changed);
        }
    }

    /** Routed service that names this class for the bridge. */
    public static class MentionGroupActionResolveClassProvider {
    }
}
