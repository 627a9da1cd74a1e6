package us.zoom.sdk;

public interface CustomWaitingRoomData {
    InMeetingWaitingRoomController.CustomWaitingRoomDataStatus getStatus();
}
