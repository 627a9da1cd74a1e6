/*
 * Reads waiting room users by ID and requests custom waiting room data. The listener reports
 * waiting room changes by user ID, and custom data updates arrive together with an
 * IWaitingRoomDataDownloadHandler.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface InMeetingWaitingRoomController {
    InMeetingUserInfo getWaitingRoomUserInfoByID(long userId);
    MobileRTCSDKError requestCustomWaitingRoomData();

    /**
     * Implementers must use the capitalised names Ignore and Retry; Retry returns a boolean, while
     * Ignore returns nothing.
     */
    public interface IWaitingRoomDataDownloadHandler {
        void Ignore();
        boolean Retry();
    }

    public interface InMeetingWaitingRoomListener extends ZmMarker {
        void onWaitingRoomEntranceEnabled(boolean isEnabled);
        void onWaitingRoomPresetAudioStatusChanged(boolean audioCanTurnOn);
        void onWaitingRoomPresetVideoStatusChanged(boolean videoCanTurnOn);
        void onWaitingRoomUserJoin(long userId);
        void onWaitingRoomUserLeft(long userId);
        void onWaitingRoomUserNameChanged(long userId, String userName);
        void onCustomWaitingRoomDataUpdated(CustomWaitingRoomData customData, IWaitingRoomDataDownloadHandler handler);

    }

    /**
     * Four states whose ordinal() follows declaration order.
     */
    public enum CustomWaitingRoomDataStatus {
        CustomWaitingRoomDataStatus_Init,
        CustomWaitingRoomDataStatus_Downloading,
        CustomWaitingRoomDataStatus_Download_OK,
        CustomWaitingRoomDataStatus_Download_Failed
    }
}
