package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** A chat list row of a group chat or channel, with the group's info read when the row was built. */
public class GroupSessionItem extends ChatListItem {
    @Nullable
    private MMZoomGroup groupInfo;

    public GroupSessionItem(MessengerInstance messengerInst, NavigationServiceImpl navigation) {
        super(messengerInst, navigation);
    }

    @Nullable
    public MMZoomGroup getGroupInfo() {
        return groupInfo;
    }

    void setGroupInfo(@Nullable MMZoomGroup groupInfo) {
        this.groupInfo = groupInfo;
    }
}
