package us.zoom.zmsg.ptapp;

import androidx.annotation.Nullable;

import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** My role in a group and my relation to its owner, read from the messenger's group and buddy objects. */
public class ZmMessengerHelper {

    public static boolean isGroupOwner(@Nullable ZoomMessenger zoomMessenger, @Nullable String groupId) {
        ZoomGroup group = getGroup(zoomMessenger, groupId);
        return group != null && group.amIGroupOwner();
    }

    public static boolean isChannelOwnerOrAdminOrSubAdmin(@Nullable ZoomMessenger zoomMessenger, @Nullable String groupId) {
        ZoomGroup group = getGroup(zoomMessenger, groupId);
        return group != null && (group.amIGroupOwner() || group.amIGroupAdmin() || group.amIGroupSubAdmin());
    }

    /** True when the group's owner is a contact of my own account (or me). */
    public static boolean amISameAccountWithGroupOwner(@Nullable ZoomMessenger zoomMessenger, @Nullable String groupId) {
        ZoomGroup group = getGroup(zoomMessenger, groupId);
        if (group == null) return false;
        String ownerJid = group.getGroupOwner();
        ZoomBuddy owner = ownerJid == null ? null : zoomMessenger.getBuddyWithJID(ownerJid);
        return owner != null && !owner.isReallyNotSameAccountContact();
    }

    @Nullable
    private static ZoomGroup getGroup(@Nullable ZoomMessenger zoomMessenger, @Nullable String groupId) {
        return zoomMessenger == null || groupId == null ? null : zoomMessenger.getGroupById(groupId);
    }
}
