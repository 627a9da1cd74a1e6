/*
 * Immutable event value with an int event code, a long result and whether a meeting is active, all
 * fixed at construction and passed on as given.
 */
package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * 房间系统会议事件
 */
public class RoomSystemCallEvent {

    private final int event;
    private final long result;
    private final boolean activeMeeting;

    public RoomSystemCallEvent(int event, long result, boolean activeMeeting) {
        this.event = event;
        this.result = result;
        this.activeMeeting = activeMeeting;
    }

    public int getEvent() {
        return event;
    }

    public long getResult() {
        return result;
    }

    public boolean isActiveMeeting() {
        return activeMeeting;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmRoomSystemCallEvent{" +
                "event=" + event +
                ", result=" + result +
                ", isActiveMeeting=" + activeMeeting +
                '}';
    }
}
