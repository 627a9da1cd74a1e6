/*
 * Controls 3D avatar settings: device and feature checks, listing the avatar images, picking one
 * with set3DAvatarImage, and a toggle that applies the effect to all meetings. A caller registers
 * an I3DAvatarSettingContextEvent through setEvent to hear, for each item index, that data is
 * downloading and then whether the download succeeded.
 */
package us.zoom.sdk;

import java.util.List;

public interface I3DAvatarSettingContext {
    MobileRTCSDKError enable3DAvatarEffectForAllMeeting(boolean enable);
    List<I3DAvatarImageInfo> get3DAvatarImageList();
    boolean is3DAvatarEffectForAllMeetingEnabled();
    boolean is3DAvatarEnabled();
    boolean is3DAvatarSupportedByDevice();
    MobileRTCSDKError set3DAvatarImage(I3DAvatarImageInfo img);
    void setEvent(I3DAvatarSettingContextEvent eventListener);

    public interface I3DAvatarSettingContextEvent {
        void on3DAvatarItemDataDownloaded(boolean success, int index);
        void on3DAvatarItemDataDownloading(int index);

    }
}
