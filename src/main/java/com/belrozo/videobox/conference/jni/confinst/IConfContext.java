/*
 * Read-only view of one conference instance's meeting settings. It offers flag getters, one int
 * reason code, the meeting item and user phone infos as protobuf messages, and the app context
 * parameters. Every method is a getter that takes no arguments.
 */
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import us.zoom.core.data.AppContextParams;

/** Settings and state of one conference instance's meeting, read from the native conference app. */
public interface IConfContext {
    /**
     * Returns the protobuf message type itself, not serialized bytes.
     */
    MeetingInfoProtos.MeetingInfoProto getMeetingItem();
    int getDisableSendVideoReason();
    boolean isGalleryPlusWallpaperEnabled();
    boolean isMultipleCMAEnabled();
    boolean needPromptArchiveDisclaimer();
    boolean notSupportTelephony();
    boolean isProductionStudioEnabled();
    boolean isSupportCallIn();
    boolean needShowPresenterNameToWaterMark();
    boolean isLeaveAssignNewHostEnabled();
    /**
     * Typed AppContextParams here, while ZmBaseConfInst.getAppContextParams returns an
     * android.os.Bundle, so the two are not interchangeable.
     */
    AppContextParams getAppContextParams();
    boolean isAttendeeTollFreeCallOutEnabled();
    MeetingInfoProtos.UserPhoneInfoList getUserPhoneInfos();
    boolean isWebinar();
    boolean isPracticeSessionFeatureOn();
    boolean isPersistMeetingChatEnabled();
    boolean isChatDisabled();
    boolean isFileInfoBarrier();
    boolean isChatDlpEnable();
    boolean isChatDisabledByDlp();
    boolean isWaitingRoomChatEnabled();
    boolean isSupportChatSharePoint();
    boolean isSupportChatOneDrive();
    boolean isSupportChatGoogleDrive();
    boolean isSupportChatBox();
    boolean isVideoOn();
}
