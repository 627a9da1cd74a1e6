package us.zoom.zmsg.model;

import com.google.gson.Gson;

/**
 * A change to a mention group, carried as the body of a system message and passed to mention-group
 * listeners; loadFromString reads it.
 */
public class MentionGroupAction {
    private int actionType;

    public static MentionGroupAction loadFromString(String str) {
        if (str == null || str.isEmpty()) return null;
        try {
            return new Gson().fromJson(str, MentionGroupAction.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getActionType() {
        return actionType;
    }

    /** Routed service that names this class for the bridge. */
    public static class MentionGroupActionResolveClassProvider {
    }
}
