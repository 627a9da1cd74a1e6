package com.belrozo.videobox.zr.model;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.ZMServiceHubHelper;
import com.belrozo.videobox.view.NavigationHost;

/**
 * roomId starts as "" and must be set before any navigation callback fires.
 */
public class ZRMeetingSwitchHandler extends NavigationHost {
    private String roomId = "";

    @Override
    public void onJoinAsCompanion(FragmentManager fragmentManager) {
        ZMServiceHubHelper.getInstance().joinMeetingOnZMCAndAsCompanion(this.roomId);
    }

    @Override
    public void onSwitchMeeting(FragmentManager fragmentManager) {
        ZMServiceHubHelper.getInstance().switchMeetingZR2C(this.roomId);
    }

    @Override
    public void onTransferMeeting(FragmentManager fragmentManager) {
        // Transfer uses the same switch call as onSwitchMeeting.
        ZMServiceHubHelper.getInstance().switchMeetingZR2C(this.roomId);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
