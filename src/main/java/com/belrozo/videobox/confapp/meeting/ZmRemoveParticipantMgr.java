package com.belrozo.videobox.confapp.meeting;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;

/**
 * Holds the users chosen in the remove-participant picker and removes them from the meeting.
 */
public class ZmRemoveParticipantMgr extends ZmChosenUsersMgr {
    private static final String TAG = "ZmRemoveParticipantMgr";
    private static final ZmRemoveParticipantMgr INSTANCE = new ZmRemoveParticipantMgr();

    private ZmRemoveParticipantMgr() {
    }

    @NonNull
    public static ZmRemoveParticipantMgr getInstance() {
        return INSTANCE;
    }

    /** Removes every chosen user from the meeting. */
    public void removeChoosenUsers() {
        for (Long userId : chosenUsers) {
            int ret = ZoomMeetingSDKParticipantHelper.getInstance().removeUser(userId);
            Logger2.info(TAG, "removeChoosenUsers, userId: " + userId + ", ret: " + ret);
        }
    }

    /** The picker stays open for removing participants only while myself is host or co-host. */
    public boolean canRemoveUser() {
        return ConfHelper2.isHostOrCoHost();
    }
}
