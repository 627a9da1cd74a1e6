package com.belrozo.zauto.api;

import androidx.annotation.NonNull;

/**
 * Meeting actions the auto app asks of the meeting side.
 */
public interface AutoMeetingActionCallback {
    void clearActivity();

    void leaveMeeting();

    @NonNull
    String getMeetingTopic();

    void setConnectServiceMode(boolean auto);
}
