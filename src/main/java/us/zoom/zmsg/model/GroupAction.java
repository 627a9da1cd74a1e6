/*
 * Records one group or channel change as a flat object that Gson turns into JSON and back, so it
 * can travel inside a system message body. The constructor fills the fields that toMessage needs.
 * Group id, owner id, jids, total count and the channel flag come in through setters before
 * serializing. reqId, maxAllowed, actionGroupType, subGroupIds and groupE2EOptionChanged have only
 * getters here, so they hold values only when read from JSON that carries them. toMessage renders
 * the text from actionType and the names, while GroupActionHandler.shouldDeleteSession reads
 * actionType, isMeInBuddies and actionOwnerId.
 */
package us.zoom.zmsg.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * A change to a group chat or channel (made, renamed, members added or removed, ...), carried as
 * the body of a system message: serializeToString writes it, loadFromString reads it back.
 */
public class GroupAction {
    /**
     * The private field names are the JSON keys Gson writes and reads, so renaming a field makes
     * strings already stored lose that value on load.
     */
    private int actionType;
    private String actionOwnerName;
    private String[] buddyNames;
    private boolean isActionOwnerMe;
    private boolean isMeInBuddies;
    private String newGroupName;
    private String groupId;
    private String actionOwnerId;
    private String[] buddyJids;
    private long totalBuddyCount;
    private boolean channel;
    private String reqId;
    private int maxAllowed;
    private int actionGroupType;
    private List<String> subGroupIds;
    private boolean groupE2EOptionChanged;
    /**
     * Marked transient, so Gson neither writes nor reads it; an object built by loadFromString has
     * it null.
     */
    private transient MessengerInstance messengerInst;

    /**
     * Leaves group id, owner id, buddy jids, total count and channel at their defaults; set them
     * before serializeToString if the JSON must carry them.
     */
    public GroupAction(int actionType, String actionOwnerName, String[] buddyNames, boolean isActionOwnerMe,
                       boolean isMeInBuddies, String newGroupName, MessengerInstance messengerInst) {
        this.actionType = actionType;
        this.actionOwnerName = actionOwnerName;
        this.buddyNames = buddyNames;
        this.isActionOwnerMe = isActionOwnerMe;
        this.isMeInBuddies = isMeInBuddies;
        this.newGroupName = newGroupName;
        this.messengerInst = messengerInst;
    }

    /**
     * Gson leaves null fields out of the JSON by default, so unset ids and names are simply
     * absent; a null action gives null, not the text "null".
     */
    public static String serializeToString(GroupAction action) {
        return action == null ? null : new Gson().toJson(action);
    }

    /** Null for a null, empty or unreadable string. */
    public static GroupAction loadFromString(String json) {
        // Keys missing from the JSON keep Java defaults (0, false, null), so a body without
        // actionType reads as type 0 and renders as "made".
        if (json == null || json.isEmpty()) return null;
        try {
            return new Gson().fromJson(json, GroupAction.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getActionType() {
        return actionType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getActionOwnerId() {
        return actionOwnerId;
    }

    public void setActionOwnerId(String actionOwnerId) {
        this.actionOwnerId = actionOwnerId;
    }

    public boolean isMeInBuddies() {
        return isMeInBuddies;
    }

    public String getNewGroupName() {
        return newGroupName;
    }

    public String[] getBuddyJids() {
        return buddyJids;
    }

    public void setBuddyJids(String[] buddyJids) {
        this.buddyJids = buddyJids;
    }

    public void setTotalBuddyCount(long totalBuddyCount) {
        this.totalBuddyCount = totalBuddyCount;
    }

    public void setChannel(boolean channel) {
        this.channel = channel;
    }

    public String getReqId() {
        return reqId;
    }

    public int getMaxAllowed() {
        return maxAllowed;
    }

    public int getActionGroupType() {
        return actionGroupType;
    }

    public List<String> getSubGroupIds() {
        return subGroupIds;
    }

    public boolean isGroupE2EOptionChanged() {
        return groupE2EOptionChanged;
    }

    /**
     * The system message text of the action: who did what (0 made the group, 1 renamed it,
     * 2 deleted it, 3 added members, 4 removed members, 5 left, any other type changed it).
     */
    public CharSequence toMessage(Context context, MessengerInstance messengerInst) {
        // Owner text is the zm_lbl_content_you string when isActionOwnerMe is set, otherwise the
        // stored name, with a null name shown as an empty string.
        String owner = isActionOwnerMe ? context.getString(R.string.zm_lbl_content_you)
                : (actionOwnerName == null ? "" : actionOwnerName);
        // Names are joined with comma and space, e.g. {"A", "B"} gives "A, B"; a null or empty
        // array gives "". Only types 3 and 4 put this into the text.
        String buddies = buddyNames == null ? "" : TextUtils.join(", ", buddyNames);
        switch (actionType) {
            case 0:
                return context.getString(R.string.zm_msg_group_action_made, owner);
            case 1:
                // A null new name is shown as an empty string rather than failing the format.
                return context.getString(R.string.zm_msg_group_action_renamed, owner, newGroupName == null ? "" : newGroupName);
            case 2:
                return context.getString(R.string.zm_msg_group_action_deleted, owner);
            case 3:
                return context.getString(R.string.zm_msg_group_action_added, owner, buddies);
            case 4:
                return context.getString(R.string.zm_msg_group_action_removed, owner, buddies);
            case 5:
                return context.getString(R.string.zm_msg_group_action_left, owner);
            default:
                return context.getString(R.string.zm_msg_group_action_changed, owner);
        }
    }
}
