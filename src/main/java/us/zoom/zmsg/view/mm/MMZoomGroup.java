/*
 * Copies the properties of a ZoomGroup into a plain object for lists and pickers.
 * initWithZoomGroup reads the group's flags, looks up the mute setting and resolves the owner and
 * first admin to screen names through the messenger. The fields are only written there and have no
 * setters, so later changes to the group are not reflected.
 */
package us.zoom.zmsg.view.mm;

import java.util.List;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatSessionHelper;

/** A snapshot of a group chat or channel, taken from its ZoomGroup for the lists and pickers. */
public class MMZoomGroup {
    /**
     * All fields are set once in initWithZoomGroup. One built with new and never filled keeps Java
     * defaults: null, 0 and false.
     */
    private String groupId;
    private String groupName;
    private String description;
    private int memberCount;
    private boolean isRoom;
    private boolean isPublic;
    private boolean isBroadcast;
    private boolean isE2E;
    private boolean isGeneralSharedSpaceChannel;
    private boolean isOpenSharedSpaceChannel;
    private boolean isZccChannel;
    private boolean isArchive;
    private boolean isPMCGroup;
    private boolean isPMCRecurring;
    /**
     * Comes from the notification settings, not from the group, and is keyed by the group id.
     */
    private boolean isMuted;
    private String groupOwnerName;
    private String adminScreenName;
    private String sharedSpaceId;
    private String sharedSpaceName;

    /**
     * The group must not be null. Owner and admin names stay null when the messenger is
     * unavailable.
     */
    public static MMZoomGroup initWithZoomGroup(ZoomGroup group, MessengerInstance messengerInstance) {
        MMZoomGroup result = new MMZoomGroup();
        result.groupId = group.getGroupID();
        result.groupName = group.getGroupName();
        result.description = group.getGroupDesc();
        // This is the total member count the group reports, not a count of members loaded locally.
        result.memberCount = group.getTotalMemberCount();
        result.isRoom = group.isRoom();
        result.isPublic = group.isPublicRoom();
        result.isBroadcast = group.isBroadcast();
        result.isE2E = group.isForceE2EGroup();
        result.isGeneralSharedSpaceChannel = group.isSharedSpaceGeneralChannel();
        result.isOpenSharedSpaceChannel = group.isSharedSpaceOpenChannel();
        result.isZccChannel = group.isZccChannel();
        result.isArchive = group.isArchiveChannel();
        result.isPMCGroup = group.isPersistentMeetingGroup();
        result.isPMCRecurring = group.isPersistentMeetingRecurring();
        result.sharedSpaceId = group.getSharedSpaceId();
        result.sharedSpaceName = group.getSharedSpaceName();
        NotificationSettingMgr settingMgr = ChatSessionHelper.getNotificationSettingMgr2();
        // With no settings manager the group counts as not muted.
        result.isMuted = settingMgr != null && settingMgr.isMutedSession(result.groupId);
        ZoomMessenger messenger = messengerInstance.getZoomMessenger();
        if (messenger != null) {
            result.groupOwnerName = getScreenName(messenger, group.getGroupOwner());
            List<String> admins = group.getGroupAdmins();
            // Only the first admin in the group's list is resolved. An empty or null list leaves
            // the admin name null.
            if (admins != null && !admins.isEmpty()) {
                result.adminScreenName = getScreenName(messenger, admins.get(0));
            }
        }
        return result;
    }

    public String getGroupId() {
        return groupId;
    }

    /** The chat session of a group is keyed by the group id. */
    public String getSessionId() {
        return groupId;
    }

    public String getSharedSpaceId() {
        return sharedSpaceId;
    }

    public String getSharedSpaceName() {
        return sharedSpaceName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public boolean isRoom() {
        return isRoom;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean isBroadcast() {
        return isBroadcast;
    }

    public boolean isE2E() {
        return isE2E;
    }

    public boolean isGeneralSharedSpaceChannel() {
        return isGeneralSharedSpaceChannel;
    }

    public boolean isOpenSharedSpaceChannel() {
        return isOpenSharedSpaceChannel;
    }

    public boolean isZccChannel() {
        return isZccChannel;
    }

    public boolean isArchive() {
        return isArchive;
    }

    public boolean isPMCGroup() {
        return isPMCGroup;
    }

    /** Whether this persistent-meeting group belongs to a recurring meeting. */
    public boolean isPMCRecurring() {
        return isPMCRecurring;
    }

    public boolean isMuted() {
        return isMuted;
    }

    /** Screen name of the group owner; null when the owner is not a known buddy. */
    public String getGroupOwnerName() {
        return groupOwnerName;
    }

    /** Screen name of the first group admin; null when there is none. */
    public String getAdminScreenName() {
        return adminScreenName;
    }

    /**
     * Gives null for a null jid or a jid the messenger knows no buddy for.
     */
    private static String getScreenName(ZoomMessenger messenger, String jid) {
        if (jid == null) {
            return null;
        }
        ZoomBuddy buddy = messenger.getBuddyWithJID(jid);
        return buddy != null ? buddy.getScreenName() : null;
    }
}
