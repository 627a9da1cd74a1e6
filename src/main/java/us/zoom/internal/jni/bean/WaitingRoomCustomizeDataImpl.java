package us.zoom.internal.jni.bean;

import us.zoom.sdk.CustomWaitingRoomData;
import us.zoom.sdk.InMeetingWaitingRoomController.CustomWaitingRoomDataStatus;

/**
 * The custom waiting room data, filled from native code. Its native status counts in the order of
 * CustomWaitingRoomDataStatus: 0 init, 1 downloading, 2 downloaded, 3 download failed.
 */
public class WaitingRoomCustomizeDataImpl implements CustomWaitingRoomData {
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public CustomWaitingRoomDataStatus getStatus() {
        CustomWaitingRoomDataStatus[] values = CustomWaitingRoomDataStatus.values();
        return status >= 0 && status < values.length ? values[status] : CustomWaitingRoomDataStatus.CustomWaitingRoomDataStatus_Init;
    }
}
