/*
 * Wraps each settings method of MeetingSettingsHelperImpl so that every call is also reported
 * through ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall, with a fixed tag, the method name
 * as a literal string and an integer result code. Apart from that report, each method behaves
 * exactly like the superclass. Most overrides report before delegating and pass the ordinal of
 * MobileRTCSDKError.SDKERR_SUCCESS, so their entry does not depend on what super later does or
 * returns. Only enableEchoCancellation and setDimensionConfig call super first and report the code
 * it actually produced. Arguments and return values pass through unchanged, and the class keeps no
 * state apart from the constant tag, so all settings state lives in the superclass.
 */
package us.zoom.internal.eventtrack;

import android.app.Activity;
import android.media.AudioDeviceInfo;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.AudioFocusGainType;
import us.zoom.sdk.CustomizedNotificationData;
import us.zoom.sdk.DimensionType;
import us.zoom.sdk.DimensionValue;
import us.zoom.sdk.DisclaimerBannerConfig;
import us.zoom.sdk.InMeetingNotificationHandle;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ReactionSkinToneType;
import us.zoom.sdk.VideoAspectRatioType;

// Records every meeting settings API call for event tracking, then delegates to the base implementation.
public class MeetingSettingsHelper2 extends us.zoom.internal.impl.MeetingSettingsHelperImpl {
    /**
     * Every override passes this value as the first argument of trackApiCall. Its text has no
     * trailing 2, so entries from this subclass carry the tag "MeetingSettingsHelper" rather than
     * the subclass name.
     */
    private static final String logTag = "MeetingSettingsHelper";

    /**
     * This is the shape most overrides use: tracking runs first with the success ordinal, then
     * super runs with the same argument. The entry is written before super runs, so it exists even
     * if super throws. The flag value is not part of the entry, so calls with true and with false
     * are tracked identically.
     */
    @Override
    public void disableAutoShowSelectJoinAudioDlgWhenJoinMeeting(boolean disable) {
        // getInstance() is looked up on every call instead of being held in a field, so this class
        // never stores a reference to the bridge helper.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "disableAutoShowSelectJoinAudioDlgWhenJoinMeeting", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        // disable reaches super unchanged; this wrapper adds no check or conversion.
        super.disableAutoShowSelectJoinAudioDlgWhenJoinMeeting(disable);
    }

    @Override
    public void disableChatUI(boolean disable) {
        // As in the other void setters, the tracked code is chosen before super runs, so it cannot
        // reflect what super then does with the flag.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "disableChatUI", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.disableChatUI(disable);
    }

    @Override
    public void disableClearWebKitCache(boolean disable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "disableClearWebKitCache", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.disableClearWebKitCache(disable);
    }

    /**
     * This override returns the boolean from super, but the tracked code was fixed as success
     * before super ran, so a false return is still tracked as success.
     */
    @Override
    public boolean disableConfidentialWatermark(boolean disable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "disableConfidentialWatermark", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        // The super result is returned directly without being stored, because nothing after the
        // call needs the value.
        return super.disableConfidentialWatermark(disable);
    }

    @Override
    public void disableCopyMeetingUrl(boolean disable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "disableCopyMeetingUrl", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.disableCopyMeetingUrl(disable);
    }

    @Override
    public void disableLeaveMeetingWhenTaskRemoved(boolean disable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "disableLeaveMeetingWhenTaskRemoved", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.disableLeaveMeetingWhenTaskRemoved(disable);
    }

    @Override
    public void disableShowMeetingNotification(boolean disable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "disableShowMeetingNotification", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.disableShowMeetingNotification(disable);
    }

    @Override
    public void disableShowVideoPreviewWhenJoinMeeting(boolean disable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "disableShowVideoPreviewWhenJoinMeeting", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.disableShowVideoPreviewWhenJoinMeeting(disable);
    }

    @Override
    public void enable5GHighBandWidth(boolean enable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "enable5GHighBandWidth", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.enable5GHighBandWidth(enable);
    }

    /**
     * This setter and the is720PEnabled getter further down each write their own entry, so a set
     * followed by a read yields two entries under the same tag.
     */
    @Override
    public void enable720p(boolean enable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "enable720p", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.enable720p(enable);
    }

    @Override
    public void enableAutoAdjustMicVolume(boolean enable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "enableAutoAdjustMicVolume", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.enableAutoAdjustMicVolume(enable);
    }

    @Override
    public void enableCloudWhiteboard(boolean enable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "enableCloudWhiteboard", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.enableCloudWhiteboard(enable);
    }

    /**
     * This is one of the two overrides that reverse the usual order: super runs first, so its int
     * result, not a fixed success code, becomes the tracked code. For example, if super returns 2,
     * trackApiCall receives 2 and the caller also receives 2. If super throws, no entry is written
     * for this call.
     */
    @Override
    public int enableEchoCancellation(boolean enable) {
        // The result is held in a local so the same value can be both tracked and returned without
        // a second call to super.
        int enableEchoCancellation = super.enableEchoCancellation(enable);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "enableEchoCancellation", enableEchoCancellation);
        return enableEchoCancellation;
    }

    /**
     * This override and the auto-stop override below are tracked under separate names and
     * forwarded independently. The wrapper does not compare the two flags; each call goes to super
     * on its own.
     */
    @Override
    public void enableForceAutoStartMyVideoWhenJoinMeeting(boolean enable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "enableForceAutoStartMyVideoWhenJoinMeeting", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.enableForceAutoStartMyVideoWhenJoinMeeting(enable);
    }

    @Override
    public void enableForceAutoStopMyVideoWhenJoinMeeting(boolean enable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "enableForceAutoStopMyVideoWhenJoinMeeting", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.enableForceAutoStopMyVideoWhenJoinMeeting(enable);
    }

    @Override
    public void enableGrabShareWithoutReminder(boolean enable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "enableGrabShareWithoutReminder", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.enableGrabShareWithoutReminder(enable);
    }

    @Override
    public void enableGreenBorderForShareScreen(boolean enable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "enableGreenBorderForShareScreen", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.enableGreenBorderForShareScreen(enable);
    }

    @Override
    public void enableMicOriginalInput(boolean enable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "enableMicOriginalInput", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.enableMicOriginalInput(enable);
    }

    @Override
    public void enableMirrorEffect(boolean enable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "enableMirrorEffect", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.enableMirrorEffect(enable);
    }

    @Override
    public void enableShowMyMeetingElapseTime(boolean enable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "enableShowMyMeetingElapseTime", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.enableShowMyMeetingElapseTime(enable);
    }

    @Override
    public void enableUseConnectionService(boolean enable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "enableUseConnectionService", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.enableUseConnectionService(enable);
    }

    @Override
    public void enableWhiteboardVideoView(boolean enable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "enableWhiteboardVideoView", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.enableWhiteboardVideoView(enable);
    }

    /**
     * The state set here is read back through isCameraForceDisabled, which writes its own separate
     * tracking entry.
     */
    @Override
    public void forceDisableCamera(boolean disable) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "forceDisableCamera", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.forceDisableCamera(disable);
    }

    /**
     * Getter overrides also write an entry, but the returned enum is not part of it. The tracked
     * data shows that the skin tone was read, not which value came back.
     */
    @Override
    public ReactionSkinToneType getReactionSkinTone() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "getReactionSkinTone", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.getReactionSkinTone();
    }

    /**
     * Only the call is tracked, not the threshold. For example, if super returns 4, trackApiCall
     * still receives the success ordinal and the caller receives 4.
     */
    @Override
    public int getSwitchVideoLayoutUserCountThreshold() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "getSwitchVideoLayoutUserCountThreshold", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.getSwitchVideoLayoutUserCountThreshold();
    }

    /**
     * This is the counterpart of setVideoAspectRatio at the end of the class; both directions are
     * tracked with the fixed success code.
     */
    @Override
    public VideoAspectRatioType getVideoAspectRatio() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "getVideoAspectRatio", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.getVideoAspectRatio();
    }

    /**
     * The hidden and hide setters follow the same track-then-delegate order as the disable and
     * enable setters. The meaning of the flag is decided entirely by super, since the wrapper
     * forwards it as given.
     */
    @Override
    public void hiddenPoll(boolean hidden) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "hiddenPoll", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.hiddenPoll(hidden);
    }

    @Override
    public void hiddenQA(boolean hidden) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "hiddenQA", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.hiddenQA(hidden);
    }

    @Override
    public void hideAnnotationInScreenShareToolbar(boolean hide) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "hideAnnotationInScreenShareToolbar", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.hideAnnotationInScreenShareToolbar(hide);
    }

    @Override
    public void hideCloudWhiteboardHelperCenterButton(boolean hide) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "hideCloudWhiteboardHelperCenterButton", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.hideCloudWhiteboardHelperCenterButton(hide);
    }

    @Override
    public void hideCloudWhiteboardOpenInBrowserButton(boolean hide) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "hideCloudWhiteboardOpenInBrowserButton", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.hideCloudWhiteboardOpenInBrowserButton(hide);
    }

    @Override
    public void hideStopShareInScreenShareToolbar(boolean hide) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "hideStopShareInScreenShareToolbar", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.hideStopShareInScreenShareToolbar(hide);
    }

    /**
     * Each is-getter from here on tracks every read. A caller that polls a setting, for example on
     * each UI refresh, therefore adds one tracking call per read.
     */
    @Override
    public boolean is720PEnabled() {
        // Tracking precedes the read, so an entry is written even for a read that never returns a
        // value.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "is720PEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.is720PEnabled();
    }

    @Override
    public boolean isAlwaysShowMeetingToolbarEnabled() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isAlwaysShowMeetingToolbarEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isAlwaysShowMeetingToolbarEnabled();
    }

    @Override
    public boolean isAutoAdjustMicVolumeOn() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isAutoAdjustMicVolumeOn", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isAutoAdjustMicVolumeOn();
    }

    @Override
    public boolean isAutoConnectVoIPWhenJoinMeetingEnabled() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isAutoConnectVoIPWhenJoinMeetingEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isAutoConnectVoIPWhenJoinMeetingEnabled();
    }

    @Override
    public boolean isCameraForceDisabled() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isCameraForceDisabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isCameraForceDisabled();
    }

    @Override
    public boolean isCustomizedMeetingUIEnabled() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isCustomizedMeetingUIEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isCustomizedMeetingUIEnabled();
    }

    @Override
    public boolean isDisableShowVideoPreviewWhenJoinMeeting() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isDisableShowVideoPreviewWhenJoinMeeting", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isDisableShowVideoPreviewWhenJoinMeeting();
    }

    @Override
    public boolean isDisabledClearWebKitCache() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isDisabledClearWebKitCache", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isDisabledClearWebKitCache();
    }

    /**
     * Unlike enableEchoCancellation, this getter and isSupportEchoCancellation record the fixed
     * success code, not anything derived from the state they return.
     */
    @Override
    public boolean isEchoCancellationOn() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isEchoCancellationOn", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isEchoCancellationOn();
    }

    @Override
    public boolean isGalleryVideoViewDisabled() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isGalleryVideoViewDisabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isGalleryVideoViewDisabled();
    }

    @Override
    public boolean isGreenBorderEnableForShareScreen() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isGreenBorderEnableForShareScreen", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isGreenBorderEnableForShareScreen();
    }

    @Override
    public boolean isHideAnnotationInScreenShareToolbar() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isHideAnnotationInScreenShareToolbar", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isHideAnnotationInScreenShareToolbar();
    }

    @Override
    public boolean isHideClosedCaption() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isHideClosedCaption", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isHideClosedCaption();
    }

    @Override
    public boolean isHideNoVideoUsersEnabled() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isHideNoVideoUsersEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isHideNoVideoUsersEnabled();
    }

    @Override
    public boolean isHideStopShareInScreenShareToolbar() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isHideStopShareInScreenShareToolbar", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isHideStopShareInScreenShareToolbar();
    }

    @Override
    public boolean isKubiDeviceEnabled() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isKubiDeviceEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isKubiDeviceEnabled();
    }

    @Override
    public boolean isMicOriginalInputEnable() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isMicOriginalInputEnable", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isMicOriginalInputEnable();
    }

    @Override
    public boolean isMirrorEffectEnabled() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isMirrorEffectEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isMirrorEffectEnabled();
    }

    @Override
    public boolean isMuteMyMicrophoneWhenJoinMeetingEnabled() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isMuteMyMicrophoneWhenJoinMeetingEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isMuteMyMicrophoneWhenJoinMeetingEnabled();
    }

    @Override
    public boolean isNoLeaveMeetingButtonForHostEnabled() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isNoLeaveMeetingButtonForHostEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isNoLeaveMeetingButtonForHostEnabled();
    }

    @Override
    public boolean isNoUserJoinOrLeaveTipEnabled() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isNoUserJoinOrLeaveTipEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isNoUserJoinOrLeaveTipEnabled();
    }

    @Override
    public boolean isNoVideoTileOnShareScreenEnabled() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isNoVideoTileOnShareScreenEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isNoVideoTileOnShareScreenEnabled();
    }

    @Override
    public boolean isShowMyMeetingElapseTimeEnabled() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isShowMyMeetingElapseTimeEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isShowMyMeetingElapseTimeEnabled();
    }

    @Override
    public boolean isSupportEchoCancellation() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isSupportEchoCancellation", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isSupportEchoCancellation();
    }

    @Override
    public boolean isSwitchVideoLayoutAccordingToUserCountEnabled() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isSwitchVideoLayoutAccordingToUserCountEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isSwitchVideoLayoutAccordingToUserCountEnabled();
    }

    @Override
    public boolean isTurnOffMyVideoWhenJoinMeetingEnabled() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isTurnOffMyVideoWhenJoinMeetingEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isTurnOffMyVideoWhenJoinMeetingEnabled();
    }

    @Override
    public boolean isWhiteboardVideoViewEnabled() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "isWhiteboardVideoViewEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isWhiteboardVideoViewEnabled();
    }

    /**
     * The Activity reference is passed straight to super. This class keeps no field for it, so any
     * retention of the Activity happens only in the superclass.
     */
    @Override
    public void setActivityForShowDisclaimer(Activity activity) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setActivityForShowDisclaimer", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setActivityForShowDisclaimer(activity);
    }

    @Override
    public void setAlwaysShowMeetingToolbarEnabled(boolean enabled) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setAlwaysShowMeetingToolbarEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setAlwaysShowMeetingToolbarEnabled(enabled);
    }

    /**
     * The path string is neither checked nor sent to the tracker. Only the method name is
     * recorded, so paths never appear in tracking entries.
     */
    @Override
    public void setAnnotationSnapshotPathInAlbum(String path) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setAnnotationSnapshotPathInAlbum", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setAnnotationSnapshotPathInAlbum(path);
    }

    /**
     * The enum argument is forwarded without a check, so a null AudioFocusGainType reaches super
     * as null.
     */
    @Override
    public void setAudioFocusType(AudioFocusGainType audioFocusGainType) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setAudioFocusType", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setAudioFocusType(audioFocusGainType);
    }

    @Override
    public void setAutoConnectVoIPWhenJoinMeeting(boolean enabled) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setAutoConnectVoIPWhenJoinMeeting", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setAutoConnectVoIPWhenJoinMeeting(enabled);
    }

    @Override
    public void setClaimHostWithHostKeyActionEnabled(boolean enabled) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setClaimHostWithHostKeyActionEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setClaimHostWithHostKeyActionEnabled(enabled);
    }

    @Override
    public void setClosedCaptionHidden(boolean hidden) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setClosedCaptionHidden", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setClosedCaptionHidden(hidden);
    }

    /**
     * The three setConfNotification overrides are tracked and forwarded one by one. Setting
     * category, channel and priority therefore produces three entries, in the order the caller
     * made the calls.
     */
    @Override
    public void setConfNotificationCategory(String category) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setConfNotificationCategory", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setConfNotificationCategory(category);
    }

    @Override
    public void setConfNotificationChannelId(String channelId) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setConfNotificationChannelId", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setConfNotificationChannelId(channelId);
    }

    /**
     * priority is forwarded with no range check here, so any int value reaches super.
     */
    @Override
    public void setConfNotificationPriority(int priority) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setConfNotificationPriority", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setConfNotificationPriority(priority);
    }

    @Override
    public void setCustomizedMeetingUIEnabled(boolean enabled) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setCustomizedMeetingUIEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setCustomizedMeetingUIEnabled(enabled);
    }

    /**
     * Both arguments go to super in the same order. Neither object is inspected or included in the
     * tracked entry.
     */
    @Override
    public void setCustomizedNotificationData(CustomizedNotificationData customizedNotificationData, InMeetingNotificationHandle inMeetingNotificationHandle) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setCustomizedNotificationData", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setCustomizedNotificationData(customizedNotificationData, inMeetingNotificationHandle);
    }

    /**
     * This is the second override that calls super first. The tracked code is the ordinal of the
     * MobileRTCSDKError that super returned, so a failure is tracked as that failure rather than
     * as success, and the same enum is handed back to the caller.
     */
    @Override
    public MobileRTCSDKError setDimensionConfig(DimensionType dimensionType, DimensionValue dimensionValue) {
        MobileRTCSDKError dimensionConfig = super.setDimensionConfig(dimensionType, dimensionValue);
        // ordinal() gives the constant's position in the MobileRTCSDKError declaration, so the
        // tracked number depends on that enum's order. Reordering its constants would change the
        // recorded numbers but not the value returned here.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setDimensionConfig", dimensionConfig.ordinal());
        return dimensionConfig;
    }

    @Override
    public void setDisclaimerBannerUIConfig(DisclaimerBannerConfig disclaimerBannerConfig) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setDisclaimerBannerUIConfig", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setDisclaimerBannerUIConfig(disclaimerBannerConfig);
    }

    @Override
    public void setGalleryVideoViewDisabled(boolean disabled) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setGalleryVideoViewDisabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setGalleryVideoViewDisabled(disabled);
    }

    /**
     * This method takes no argument, yet it is tracked and delegated exactly like the flag
     * setters.
     */
    @Override
    public void setHideEmojiDownloadNotification() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setHideEmojiDownloadNotification", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setHideEmojiDownloadNotification();
    }

    @Override
    public void setHideNoVideoUsersEnabled(boolean enabled) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setHideNoVideoUsersEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setHideNoVideoUsersEnabled(enabled);
    }

    @Override
    public void setHideShareButtonInMeetingToolbar(boolean hide) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setHideShareButtonInMeetingToolbar", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setHideShareButtonInMeetingToolbar(hide);
    }

    @Override
    public void setKubiDeviceEnabled(boolean enabled) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setKubiDeviceEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setKubiDeviceEnabled(enabled);
    }

    @Override
    public void setMuteMyMicrophoneWhenJoinMeeting(boolean mute) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setMuteMyMicrophoneWhenJoinMeeting", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setMuteMyMicrophoneWhenJoinMeeting(mute);
    }

    /**
     * The H.323 call-in and call-out setters have separate tracked names. Changing both takes two
     * calls and yields two entries.
     */
    @Override
    public void setNoInviteH323RoomCallInEnabled(boolean enabled) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setNoInviteH323RoomCallInEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setNoInviteH323RoomCallInEnabled(enabled);
    }

    @Override
    public void setNoInviteH323RoomCallOutEnabled(boolean enabled) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setNoInviteH323RoomCallOutEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setNoInviteH323RoomCallOutEnabled(enabled);
    }

    @Override
    public void setNoLeaveMeetingButtonForHostEnabled(boolean enabled) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setNoLeaveMeetingButtonForHostEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setNoLeaveMeetingButtonForHostEnabled(enabled);
    }

    @Override
    public void setNoUserJoinOrLeaveTipEnabled(boolean enabled) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setNoUserJoinOrLeaveTipEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setNoUserJoinOrLeaveTipEnabled(enabled);
    }

    @Override
    public void setNoVideoTileOnShareScreenEnabled(boolean enabled) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setNoVideoTileOnShareScreenEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setNoVideoTileOnShareScreenEnabled(enabled);
    }

    /**
     * This override returns the boolean from super, while the tracked code was fixed as success
     * before super ran. A false result, or a null device passed through, still leaves a success
     * entry.
     */
    @Override
    public boolean setPreferredAudioInputDevice(AudioDeviceInfo audioDeviceInfo) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setPreferredAudioInputDevice", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.setPreferredAudioInputDevice(audioDeviceInfo);
    }

    /**
     * This works like the input-device override; the AudioDeviceInfo object is forwarded unchanged
     * and is not recorded.
     */
    @Override
    public boolean setPreferredAudioOutputDevice(AudioDeviceInfo audioDeviceInfo) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setPreferredAudioOutputDevice", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.setPreferredAudioOutputDevice(audioDeviceInfo);
    }

    /**
     * index, path and enabled are forwarded in their original order, with no range or null checks
     * here, and none of the three is part of the tracked entry.
     */
    @Override
    public void setPresetVBImage(int index, String path, boolean enabled) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setPresetVBImage", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setPresetVBImage(index, path, enabled);
    }

    @Override
    public void setReactionSkinTone(ReactionSkinToneType reactionSkinToneType) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setReactionSkinTone", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setReactionSkinTone(reactionSkinToneType);
    }

    /**
     * The enable flag and the threshold are separate setters. Calling them in either order yields
     * two entries, and this class imposes no order between them.
     */
    @Override
    public void setSwitchVideoLayoutAccordingToUserCountEnabled(boolean enabled) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setSwitchVideoLayoutAccordingToUserCountEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setSwitchVideoLayoutAccordingToUserCountEnabled(enabled);
    }

    /**
     * threshold goes to super unchanged, with no lower or upper bound checked here. For example, a
     * value of 0 is tracked as success before super sees it, whatever super then does with it.
     */
    @Override
    public void setSwitchVideoLayoutUserCountThreshold(int threshold) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setSwitchVideoLayoutUserCountThreshold", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setSwitchVideoLayoutUserCountThreshold(threshold);
    }

    @Override
    public void setTurnOffMyVideoWhenJoinMeeting(boolean turnOff) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setTurnOffMyVideoWhenJoinMeeting", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setTurnOffMyVideoWhenJoinMeeting(turnOff);
    }

    /**
     * This last override works like the others: it adds one tracking entry per call and forwards
     * videoAspectRatioType unchanged to super.
     */
    @Override
    public void setVideoAspectRatio(VideoAspectRatioType videoAspectRatioType) {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "setVideoAspectRatio", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        super.setVideoAspectRatio(videoAspectRatioType);
    }
}
