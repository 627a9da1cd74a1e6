/*
 * Holds one existing group chat as an immutable row model for the existing-chats list. It carries
 * the session id, the group and session names, a subtitle, the time as ready text, the protocol
 * name list and the group object. All fields are public and final, and the constructor sets each
 * once.
 */
package us.zoom.zimmsg.view.mm;

import com.belrozo.videobox.ptapp.IMProtos;
import us.zoom.zmsg.view.mm.MMZoomGroup;

/** A group chat that already has the picked members, as one row of the existing-chats list. */
public class ExistingMucItem {
    public final String sessionId;
    public final String groupName;
    public final String sessionName;
    public final String subTitle;
    public final String time;
    public final IMProtos.MucNameList nameList;
    public final MMZoomGroup group;

    public ExistingMucItem(String sessionId, String groupName, String sessionName, String subTitle, String time,
            IMProtos.MucNameList nameList, MMZoomGroup group) {
        this.sessionId = sessionId;
        this.groupName = groupName;
        this.sessionName = sessionName;
        this.subTitle = subTitle;
        this.time = time;
        this.nameList = nameList;
        this.group = group;
    }
}
