package us.zoom.plist.model;

import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;

import java.util.List;

/** User events of a conf instance (ConfEventListener.onUserEvents), as the participant list relays them. */
public class ZmUserListEventData extends ZmUserEventData {

    public ZmUserListEventData(int confInstType, boolean batched, int userEventType, List<ZmConfUserEventInfo> users) {
        super(confInstType, batched, userEventType, users);
    }
}
