package us.zoom.zmsg.view.mm;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;

/** A snapshot of a group chat or channel, taken from its ZoomGroup for the lists and pickers. */
public class MMZoomGroup {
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

    public static MMZoomGroup initWithZoomGroup(ZoomGroup group, MessengerInstance messengerInstance) {
        MMZoomGroup result = new MMZoomGroup();
        result.groupId = group.getGroupID();
        result.groupName = group.getGroupName();
        result.description = group.getGroupDesc();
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
        return result;
    }

    public String getGroupId() {
        return groupId;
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
}
