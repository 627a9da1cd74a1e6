package us.zoom.zphone.zpbx.ui;

import us.zoom.zphone.ui.IZMListItemView;

/**
 * Row listener that also receives the action icon of a conference member row: the call id, the
 * member id and the row's item type.
 */
public interface MemberActionListener extends IZMListItemView.OnActionListener {
    void onMemberAction(String callId, String participantId, int itemType);
}
