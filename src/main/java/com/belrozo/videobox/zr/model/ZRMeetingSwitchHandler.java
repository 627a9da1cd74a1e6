/*
 * Navigation callbacks that pass the stored roomId to ZMServiceHubHelper. Join-as-companion calls
 * joinMeetingOnZMCAndAsCompanion, while switch and transfer both call switchMeetingZR2C with the
 * same id. The other setters only store values on the handler.
 */
package com.belrozo.videobox.zr.model;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.ZMServiceHubHelper;
import com.belrozo.videobox.view.NavigationHost;

public class ZRMeetingSwitchHandler extends NavigationHost {
    /**
     * Starts empty, so a callback that runs before setRoomId passes "" rather than null.
     */
    private String roomId = "";
    private String deviceId;
    private String roomName;
    private String resource;
    private String topic;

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
        // Makes the same hub call as onSwitchMeeting.
        ZMServiceHubHelper.getInstance().switchMeetingZR2C(this.roomId);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
