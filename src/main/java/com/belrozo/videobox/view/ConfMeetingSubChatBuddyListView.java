/*
 * Builds the meeting chat recipient list. After clearing the adapter it adds all attendees. Then,
 * only when waiting room chat is enabled, it adds one waiting-room entry and one entry per
 * silent-mode user. Silent-mode entries come from the chat user list, with each jid looked up in
 * the Q&A component by node id.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.videomeetings.R;

public class ConfMeetingSubChatBuddyListView extends ConfChatBuddyListView {
    public ConfMeetingSubChatBuddyListView(Context context) {
        super(context);
    }

    public ConfMeetingSubChatBuddyListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ConfMeetingSubChatBuddyListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void addWaitingRoomItem() {
        if (MeetingUtils2.isWaitingRoomChatEnabled()) {
            // The entry carries the localized waiting-room label, no jid and node id 2. This flag
            // check repeats the one in reloadAllItems, so a direct call also respects it.
            adapter.addItem(new ConfChatAttendeeItem(getContext().getString(R.string.zm_mi_waiting_room_participants_289161), null, 2, null, -1, true));
        }
    }

    private List<ConfChatAttendeeItem> getSilentModeAttendees() {
        ArrayList<ConfChatAttendeeItem> arrayList = new ArrayList<>();
        ZoomQAComponent qAComponent = ConfInstMgr.getInstance().getDefaultConfInst().getQAComponent();
        // Without a Q&A component no jid can be resolved, so an empty list is returned.
        if (qAComponent == null) {
            return arrayList;
        }
        CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
        // A missing user list or a silent-mode count of zero also returns an empty list, skipping
        // the scan.
        if (userList == null || userList.getSilentModeUserCount() == 0) {
            return arrayList;
        }
        int userCount = userList.getUserCount();
        for (int i = 0; i < userCount; i++) {
            CmmUser userAt = userList.getUserAt(i);
            // Null slots and multi-stream users are skipped; of the rest, only users in silent
            // mode are added.
            if (userAt != null && !userAt.isMultiStreamUser()) {
                long nodeId = userAt.getNodeId();
                if (userAt.inSilentMode()) {
                    arrayList.add(new ConfChatAttendeeItem(userAt.getScreenName(), qAComponent.getUserJIDByNodeID(nodeId), nodeId, userAt.getUserGUID(), -1, true));
                }
            }
        }
        return arrayList;
    }

    @Override
    public void reloadAllItems() {
        if (adapter != null) {
            // The adapter is cleared first so a reload never duplicates entries; a single
            // notifyDataSetChanged at the end publishes the whole rebuild.
            adapter.clear();
            addAllAttendees();
            if (MeetingUtils2.isWaitingRoomChatEnabled()) {
                addWaitingRoomItem();
                for (ConfChatAttendeeItem confChatAttendeeItem : getSilentModeAttendees()) {
                    adapter.addItem(confChatAttendeeItem);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
