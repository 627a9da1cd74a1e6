/*
 * Implements the SDK's meeting-settings interface as a stateless facade. Each setter or getter
 * becomes a write or read against shared global stores: app preferences through PreferenceUtil,
 * numeric-id policies through ZMPolicyDataHelper, numeric-id values in the SDK memory storage
 * helper, PTSettingHelper, and the ConfSdkManager singleton. Most settings come as a setter and
 * getter on the same key, so a getter returns what its setter last wrote unless other code writes
 * that key too. Some setters write two stores at once and the matching getter combines them.
 * Several setters silently do nothing while a meeting is in progress.
 */
package us.zoom.internal.impl;

import android.app.Activity;
import android.media.AudioDeviceInfo;
import android.text.TextUtils;
import android.util.Pair;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.user.PTSettingHelper;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.sdk.ConfSdkManager;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import java.io.File;

import us.belrozo.mdm.MdmControlHelper;
import us.belrozo.mdm.ZoomMdmPolicyProvider;
import us.zoom.biz_wrraper.utils.ConfPolicyUtils;
import us.zoom.component.businessline.meeting.utils.VideoEmojiUtils;
import us.zoom.common.meeting.render.utils.VideoRenderUnitHelper;
import us.zoom.core.data.preference.PreferenceUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.internal.AnnotationGate;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMemoryStorageHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSettingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKUIControllerHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.sdk.AudioFocusGainType;
import us.zoom.sdk.CustomizedNotificationData;
import us.zoom.sdk.DimensionType;
import us.zoom.sdk.DimensionValue;
import us.zoom.sdk.DisclaimerBannerConfig;
import us.zoom.sdk.InMeetingNotificationHandle;
import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ReactionSkinToneType;
import com.belrozo.videobox.sdk.SDKNotificationMgr;
import us.zoom.sdk.VideoAspectRatioType;

/**
 * Holds no instance fields, so every instance reads and writes the same global settings; creating
 * several instances has no effect on the values.
 */
public class MeetingSettingsHelperImpl implements MeetingSettingsHelper {
    /**
     * Log tag shared by every warning and debug message in the class.
     */
    private static final String TAG = "MeetingSettingsHelperImpl";

    @Override
    public void setReactionSkinTone(ReactionSkinToneType type) {
        // Values 1 to 6 follow the enum order, for example Medium becomes 4. A null type throws
        // NullPointerException at the switch, before anything is stored.
        int skinTone;
        switch (type) {
            // The default label shares the Default branch, so any constant not listed below (such
            // as None) is stored as 1.
            default:
            case Default:
                skinTone = 1;
                break;
            case Light:
                skinTone = 2;
                break;
            case MediumLight:
                skinTone = 3;
                break;
            case Medium:
                skinTone = 4;
                break;
            case MediumDark:
                skinTone = 5;
                break;
            case Dark:
                skinTone = 6;
                break;
        }
        // The value is written through ConfPolicyUtils, while getReactionSkinTone reads it back
        // through VideoEmojiUtils.
        ConfPolicyUtils.setReactionSkinTone(skinTone);
    }

    @Override
    public ReactionSkinToneType getReactionSkinTone() {
        // Only 1 to 6 map to a concrete tone; 0, negatives and anything above 6 come back as None.
        // A stored 1 reads back as Default, so setting None does not read back as None.
        int skinTone = VideoEmojiUtils.INSTANCE.getReactionPolicyValue();
        switch (skinTone) {
            case 1:
                return ReactionSkinToneType.Default;
            case 2:
                return ReactionSkinToneType.Light;
            case 3:
                return ReactionSkinToneType.MediumLight;
            case 4:
                return ReactionSkinToneType.Medium;
            case 5:
                return ReactionSkinToneType.MediumDark;
            case 6:
                return ReactionSkinToneType.Dark;
            default:
                return ReactionSkinToneType.None;
        }
    }

    @Override
    public void disableCopyMeetingUrl(boolean disable) {
        // Write-only from this class; no getter for this key exists here, so the flag is consumed
        // by whatever code reads the same key string.
        PreferenceUtil.saveBooleanValue("disable_copy_url", disable);
    }

    @Override
    public void disableLeaveMeetingWhenTaskRemoved(boolean disable) {
        PreferenceUtil.saveBooleanValue("disable_leave_task_removed", disable);
    }

    @Override
    public void disableClearWebKitCache(boolean disable) {
        PreferenceUtil.saveBooleanValue("sdk_disable_webkit_cache", disable);
    }

    @Override
    public boolean isDisabledClearWebKitCache() {
        return PreferenceUtil.readBooleanValue("sdk_disable_webkit_cache", false);
    }

    @Override
    public void hiddenPoll(boolean hide) {
        PreferenceUtil.saveBooleanValue("sdk_meeting_hidden_poll", hide);
    }

    @Override
    public void hiddenQA(boolean hide) {
        PreferenceUtil.saveBooleanValue("sdk_meeting_hidden_qa", hide);
    }

    @Override
    public void disableChatUI(boolean disable) {
        PreferenceUtil.saveBooleanValue("sdk_no_chat", disable);
    }

    @Override
    public void setAnnotationSnapshotPathInAlbum(String path) {
        // A null or empty path is ignored and any previously saved path stays in place.
        if (TextUtils.isEmpty(path)) return;
        String sep = File.separator;
        // Adds a leading separator if it is missing, for example "Pictures/Notes" becomes
        // "/Pictures/Notes"; a path that already starts with it is stored unchanged.
        if (!path.startsWith(sep)) {
            path = sep + path;
        }
        PreferenceUtil.saveStringValue("sdk_annotation_snapshot_path", path);
    }

    @Override
    public void enableGreenBorderForShareScreen(boolean enable) {
        PreferenceUtil.saveBooleanValue("sdk_enable_screen_share_green_border", enable);
    }

    @Override
    public boolean isGreenBorderEnableForShareScreen() {
        // Unlike most flags here, this one defaults to true, so the border shows until it is
        // explicitly turned off.
        return PreferenceUtil.readBooleanValue("sdk_enable_screen_share_green_border", true);
    }

    @Override
    public void hideAnnotationInScreenShareToolbar(boolean enable) {
        // Despite the parameter name, true means the annotation button is hidden.
        PreferenceUtil.saveBooleanValue("sdk_hide_screen_share_toolbar_annotation", enable);
    }

    @Override
    public boolean isHideAnnotationInScreenShareToolbar() {
        return PreferenceUtil.readBooleanValue("sdk_hide_screen_share_toolbar_annotation", false);
    }

    @Override
    public void hideStopShareInScreenShareToolbar(boolean enable) {
        // As with the annotation flag, true here means the stop-share button is hidden.
        PreferenceUtil.saveBooleanValue("sdk_hide_screen_share_toolbar_stopshare", enable);
    }

    @Override
    public boolean isHideStopShareInScreenShareToolbar() {
        return PreferenceUtil.readBooleanValue("sdk_hide_screen_share_toolbar_stopshare", false);
    }

    @Override
    public boolean isShowMyMeetingElapseTimeEnabled() {
        return PreferenceUtil.readBooleanValue("show_timer_enabled", false);
    }

    @Override
    public void enableShowMyMeetingElapseTime(boolean enabled) {
        PreferenceUtil.saveBooleanValue("show_timer_enabled", enabled);
    }

    @Override
    public void disableShowVideoPreviewWhenJoinMeeting(boolean disable) {
        PTSettingHelper.setVideoPreviewDisabled(disable);
    }

    @Override
    public boolean isDisableShowVideoPreviewWhenJoinMeeting() {
        return PTSettingHelper.isVideoPreviewDisabled();
    }

    @Override
    public boolean isCustomizedMeetingUIEnabled() {
        // On builds without customized-UI support, this returns false whatever value was stored
        // earlier.
        if (!AnnotationGate.isCustomizedUISupported()) {
            return false;
        }

        return PreferenceUtil.readBooleanValue("sdk_use_customized_meeting_ui", false);
    }

    @Override
    public void setCustomizedMeetingUIEnabled(boolean enabled) {
        // Unsupported builds ignore the call entirely, so the preference is never written.
        if (!AnnotationGate.isCustomizedUISupported()) {
            return;
        }

        // The mode cannot switch mid-meeting; the call returns without logging and the old value
        // stays in effect until the next call made outside a meeting.
        if (MeetingStateHelper.isInMeeting(false)) {
            return;
        }

        PreferenceUtil.saveBooleanValue("sdk_use_customized_meeting_ui", enabled);
    }

    @Override
    public VideoAspectRatioType getVideoAspectRatio() {
        // Only render policy 3 reads as ScaleToFit; 2, or any other value, reads as Original.
        return VideoRenderUnitHelper.getRenderPolicyValue() == 3 ? VideoAspectRatioType.ScaleToFit : VideoAspectRatioType.Original;
    }

    @Override
    public void setVideoAspectRatio(VideoAspectRatioType type) {
        int ratio;
        // Original and any other constant store 2; a null type throws NullPointerException at the
        // switch.
        switch (type) {
            case ScaleToFit:
                ratio = 3;
                break;
            case Original:
            default:
                ratio = 2;
                break;
        }
        VideoRenderUnitHelper.setRenderPolicyValue(ratio);
    }

    @Override
    public void forceDisableCamera(boolean disable) {
        // Ignored with a warning during a meeting, so the camera policy stays fixed for the
        // meeting's duration.
        if (MeetingStateHelper.isInMeeting(false)) {
            Logger2.warn(TAG, "forceDisableCamera should not be called in meeting");
            return;
        }
        PreferenceUtil.saveBooleanValue("sdk_force_disable_camera", disable);
    }

    @Override
    public boolean isCameraForceDisabled() {
        return PreferenceUtil.readBooleanValue("sdk_force_disable_camera", false);
    }

    @Override
    public void setConfNotificationPriority(int priority) {
        // Stored as given, with no range check on the priority value.
        PreferenceUtil.saveIntValue("sdk_meeting_notification_priority", priority);
    }

    @Override
    public void setConfNotificationChannelId(String channelId) {
        PreferenceUtil.saveStringValue("sdk_conf_notification_channel_id", channelId);
    }

    @Override
    public void setConfNotificationCategory(String category) {
        PreferenceUtil.saveStringValue("sdk_conf_notification_category", category);
    }

    @Override
    public boolean is720PEnabled() {
        // The non-short-circuit & always runs the device query. The result is true only when the
        // stored flag and device HD support are both true.
        return PreferenceUtil.readBooleanValue("sdk_enable_720p", false) & ZmPTApp.getInstance().getCommonApp().isDeviceSupportHDVideo();
    }

    @Override
    public void enable720p(boolean enable) {
        // The preference and policy 170 are both written; the getter reads only the preference and
        // device support.
        PreferenceUtil.saveBooleanValue("sdk_enable_720p", enable);
        ZMPolicyDataHelper.getInstance().setBooleanPolicy(170, enable);
    }

    @Override
    public void enable5GHighBandWidth(boolean enable) {
        // Stored in memory storage under id 6119; this class offers no getter for it.
        ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValue(6119, enable);
    }

    @Override
    public int getSwitchVideoLayoutUserCountThreshold() {
        // The manager keeps the threshold minus one, so one is added back: setting 5 stores 4 and
        // reading returns 5.
        return ConfSdkManager.getInstance().getVideoLayoutUserCountThreshold() + 1;
    }

    @Override
    public void setSwitchVideoLayoutUserCountThreshold(int threshold) {
        // Stored one lower than given. Integer.MIN_VALUE wraps to Integer.MAX_VALUE, and the
        // getter's +1 wraps it back.
        ConfSdkManager.getInstance().setVideoLayoutUserCountThreshold(threshold - 1);
    }

    @Override
    public void setSwitchVideoLayoutAccordingToUserCountEnabled(boolean enabled) {
        ConfSdkManager.getInstance().setSwitchVideoLayoutByUserCountEnabled(enabled);
    }

    @Override
    public boolean isSwitchVideoLayoutAccordingToUserCountEnabled() {
        return ConfSdkManager.getInstance().isSwitchVideoLayoutByUserCountEnabled();
    }

    @Override
    public void setAudioFocusType(AudioFocusGainType audioFocusGainType) {
        // Null is treated as NONE. Because the enum ordinal is stored, reordering
        // AudioFocusGainType constants would change the meaning of values already saved.
        if (audioFocusGainType == null) audioFocusGainType = AudioFocusGainType.AudioFocusGainType_NONE;
        PreferenceUtil.saveIntValue("sdk_audio_focus_type", audioFocusGainType.ordinal());
    }

    @Override
    public void hideCloudWhiteboardHelperCenterButton(boolean hidden) {
        ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValue(6082, hidden);
    }

    @Override
    public void hideCloudWhiteboardOpenInBrowserButton(boolean b) {
        ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValue(6083, b);
    }

    @Override
    public boolean disableConfidentialWatermark(boolean disabled) {
        // Returns whatever the SDK app reports for the change, without any local storage.
        return ZmPTApp.getInstance().getSdkApp().disableConfidentialWatermark(disabled);
    }

    @Override
    public void setHideEmojiDownloadNotification() {
        // One-way: it only ever writes true, and nothing in this class resets the flag to false.
        PreferenceUtil.saveBooleanValue("sdk_hide_emoji_download_notification", true);
    }

    @Override
    public void enableUseConnectionService(boolean enable) {
        PreferenceUtil.saveBooleanValue("sdk_use_connection_service", enable);
    }

    @Override
    public void setHideShareButtonInMeetingToolbar(boolean hide) {
        PreferenceUtil.saveBooleanValue("sdk_hide_share_button_in_meeting_toolbar", hide);
    }

    @Override
    public boolean setPreferredAudioInputDevice(AudioDeviceInfo audioDeviceInfo) {
        // Logged at warn level so the chosen device is visible in logs; null is printed as "null".
        Logger2.warn(TAG, "setPreferredAudioInputDevice " + (audioDeviceInfo == null ? "null" : audioDeviceInfo.toString()));
        // Null is passed through to the manager as well, not filtered out here.
        ConfSdkManager.getInstance().setPreferredAudioInputDevice(audioDeviceInfo);
        // Only a concrete device forces the audio API type reset; clearing the preference with
        // null leaves the API type as it was.
        if (audioDeviceInfo != null) {
            resetAudioApiType();
        }
        // Always reports true, regardless of what the manager did with the device.
        return true;
    }

    @Override
    public boolean setPreferredAudioOutputDevice(AudioDeviceInfo audioDeviceInfo) {
        Logger2.warn(TAG, "setPreferredAudioOutputDevice " + (audioDeviceInfo == null ? "null" : audioDeviceInfo.toString()));
        ConfSdkManager.getInstance().setPreferredAudioOutputDevice(audioDeviceInfo);
        if (audioDeviceInfo != null) {
            resetAudioApiType();
        }
        return true;
    }

    private void resetAudioApiType() {
        // The old value is read before the overwrite only so the debug log shows what it was. The
        // write then forces "java" into the "helper_sp_file" preferences file.
        String sp_audioAPIType = PreferenceUtils.readStringValue(VideoBoxApplication.getNonNullAppContext(), "helper_sp_file", "audioAPIType", null);
        PreferenceUtils.saveStringValue(VideoBoxApplication.getNonNullAppContext(), "helper_sp_file", "audioAPIType", "java");
        Logger2.debug(TAG, "audioAPIType:" + sp_audioAPIType);
    }

    @Override
    public void enableZoomDocsInCustomUI(boolean enabled) {
        // Ignored with a warning during a meeting, like the other pre-meeting-only setters.
        if (MeetingStateHelper.isInMeeting(false)) {
            Logger2.warn(TAG, "enableZoomDocs should not be called in meeting");
            return;
        }

        ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValueWithFlag(6108, enabled, true);
    }

    @Override
    public boolean isZoomDocsEnabledInCustomUI() {
        // A one-element array serves as the out-parameter. If readBoolean leaves it untouched, the
        // result is Java's default false; readBoolean's own return value is not checked.
        boolean[] enabled = new boolean[1];
        ZoomMeetingSDKMemoryStorageHelper.getInstance().readBoolean(6108, enabled);
        return enabled[0];
    }

    @Override
    public boolean isGalleryVideoViewDisabled() {
        return PreferenceUtil.readBooleanValue("no_gallery_videos_view", false);
    }

    @Override
    public void setGalleryVideoViewDisabled(boolean disable) {
        PreferenceUtil.saveBooleanValue("no_gallery_videos_view", disable);
    }

    @Override
    public boolean isMirrorEffectEnabled() {
        // A local disable flag overrides everything and forces false.
        if (PreferenceUtil.readBooleanValue("SDK_MIRROREFFECT_DISABLE", false)) {
            return false;
        }

        // Without the local override, the device-management helper decides.
        return MdmControlHelper.isMirrorEffectEnabled();
    }

    @Override
    public void enableMirrorEffect(boolean isMirror) {
        // Stored inverted in the preference (true means disabled) but written unchanged to policy
        // 199.
        PreferenceUtil.saveBooleanValue("SDK_MIRROREFFECT_DISABLE", !isMirror);
        ZMPolicyDataHelper.getInstance().setBooleanPolicy(199, isMirror);
    }

    @Override
    public void enableGrabShareWithoutReminder(boolean enable) {
        ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValue(6107, enable);
    }

    @Override
    public boolean isNoUserJoinOrLeaveTipEnabled() {
        // The local preference wins when true, short-circuiting the policy lookup.
        if (PreferenceUtil.readBooleanValue("no_user_join_or_leave_tip", false)) {
            return true;
        }

        // Policy 444 holds the opposite sense, so a successful query is negated. A failed query
        // falls through to true, so with neither store set this method returns true.
        ZMPolicyDataHelper.BooleanQueryResult result = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(444);
        if (result.isSuccess()) {
            return !result.getResult();
        }

        return true;
    }

    @Override
    public void setNoUserJoinOrLeaveTipEnabled(boolean enabled) {
        PreferenceUtil.saveBooleanValue("no_user_join_or_leave_tip", enabled);
        // Writes the preference and the inverted policy together so both branches of the getter
        // agree.
        ZMPolicyDataHelper.getInstance().setBooleanPolicy(444, !enabled);
    }

    @Override
    public void setClaimHostWithHostKeyActionEnabled(boolean isEnable) {
        PreferenceUtil.saveBooleanValue("sdk_enable_claim_host_with_hostkey", isEnable);
    }

    @Override
    public boolean isHideNoVideoUsersEnabled() {
        boolean result = false;
        // Reads only the device-management provider. The matching setter writes through
        // PTSettingHelper, which this getter does not consult.
        ZoomMdmPolicyProvider mdmPolicyProvider = ZmPTApp.getInstance().getCommonApp().getZoomMdmPolicyProvider();
        if (mdmPolicyProvider != null) {
            // A locked policy 179 reports false even if its stored value is true; a missing
            // provider also yields false.
            if (mdmPolicyProvider.isPolicyLocked(179)) {
                result = false;
            } else {
                result = mdmPolicyProvider.getPolicyBooleanValue(179);
            }
        }
        return result;
    }

    @Override
    public void setHideNoVideoUsersEnabled(boolean enabled) {
        PTSettingHelper.setHideNoVideoUsers(enabled);
    }

    @Override
    public void enableMicOriginalInput(boolean enable) {
        // Writes both the setting and policy 338, which isMicOriginalInputEnable requires to both
        // be true.
        PTSettingHelper.setMicOriginalInputEnabled(enable);
        ZMPolicyDataHelper.getInstance().setBooleanPolicy(338, enable);
    }

    @Override
    public void setNoInviteH323RoomCallInEnabled(boolean isEnable) {
        PreferenceUtil.saveBooleanValue("sdk_no_invite_room_call_in", isEnable);
    }

    @Override
    public void setNoInviteH323RoomCallOutEnabled(boolean isEnable) {
        PreferenceUtil.saveBooleanValue("sdk_no_invite_room_call_out", isEnable);
    }

    @Override
    public void enableAutoAdjustMicVolume(boolean isEnable) {
        // Written only to policy 180, which isAutoAdjustMicVolumeOn reads back.
        ZMPolicyDataHelper.getInstance().setBooleanPolicy(180, isEnable);
    }

    @Override
    public boolean isAutoAdjustMicVolumeOn() {
        ZMPolicyDataHelper.BooleanQueryResult result = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(180);
        // Only a null result falls back to false; otherwise the query's value is returned without
        // checking isSuccess.
        if (result == null) {
            return false;
        }

        return result.getResult();
    }

    /**
     * Whether to show the meeting notification
     *
     * @param hide true for hiding, false for not
     */
    @Override
    public void disableShowMeetingNotification(boolean hide) {
        // Stored inverted: hiding the notification saves false under the enable key.
        PreferenceUtil.saveBooleanValue("sdk_enable_conf_notification", !hide);
    }

    @Override
    public void enableCloudWhiteboard(boolean enable) {
        ZoomMeetingSDKUIControllerHelper.getInstance().enableCloudWhiteboard(enable);
    }

    @Override
    public boolean isEchoCancellationOn() {
        // Without original mic input, echo cancellation reports off without querying the native
        // setting.
        if (!isSupportEchoCancellation()) {
            return false;
        }
        return ZoomMeetingSDKSettingHelper.getInstance().isEchoCancellationOn();
    }

    @Override
    public boolean isSupportEchoCancellation() {
        return this.isMicOriginalInputEnable();
    }

    @Override
    public int enableEchoCancellation(boolean isEnable) {
        if (!isSupportEchoCancellation()) {
            // The raw code 2 is returned without calling the native layer when original mic input
            // is off.
            return 2;
        }

        // A native failure is logged but not retried. It is still converted to a MobileRTCSDKError
        // ordinal and returned, so callers receive the real error.
        int ret = ZoomMeetingSDKSettingHelper.getInstance().enableEchoCancellation(isEnable);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.warn(TAG, "enableEchoCancellation error: " + ret);
        }

        return SdkErrorHelper.toSdkError(ret).ordinal();
    }

    @Override
    public void disableAutoShowSelectJoinAudioDlgWhenJoinMeeting(boolean disable) {
        // Uses the single-flag variant with false, unlike the docs flag, which passes true.
        ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValueWithFlag(6017, disable, false);
    }

    @Override
    public void enableForceAutoStartMyVideoWhenJoinMeeting(boolean enable) {
        // Turning forced start on also clears forced stop (6016). Turning it off leaves 6016
        // alone, so both can end up false but not both true through these two methods.
        ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValueWithFlags(6015, enable, true, true);
        // forcing start and forcing stop exclude each other
        if (enable) {
            ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValueWithFlags(6016, false, true, true);
        }
    }

    @Override
    public void enableForceAutoStopMyVideoWhenJoinMeeting(boolean enable) {
        // Mirror of the forced-start setter: enabling forced stop clears 6015. For example,
        // start(true) then stop(true) leaves 6015 false and 6016 true.
        ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValueWithFlags(6016, enable, true, true);
        if (enable) {
            ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValueWithFlags(6015, false, true, true);
        }
    }

    @Override
    public boolean isMicOriginalInputEnable() {
        boolean result = false;
        // The setting query must be non-null and successful, and the policy 338 result non-null.
        // The outcome is true only when both values are true; otherwise false.
        ZMPolicyDataHelper.BooleanQueryResult settingResult = PTSettingHelper.queryMicOriginalInputEnabled();
        if (settingResult != null && settingResult.isSuccess()) {
            ZMPolicyDataHelper.BooleanQueryResult policyResult = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(338);
            // A null policy result returns false immediately, even when the setting itself is on.
            if (policyResult == null) {
                return false;
            }

            result = settingResult.getResult() && policyResult.getResult();
        }
        return result;
    }

    @Override
    public void setClosedCaptionHidden(boolean hidden) {
        // Stored inverted under an "enabled" key; with the default true, captions count as not
        // hidden until this is called.
        PreferenceUtil.saveBooleanValue("closed_caption_enabled", !hidden);
    }

    @Override
    public boolean isHideClosedCaption() {
        // Negates the enabled flag, so a never-set key reads as not hidden.
        return !PreferenceUtil.readBooleanValue("closed_caption_enabled", true);
    }

    @Override
    public void setAlwaysShowMeetingToolbarEnabled(boolean isEnable) {
        PreferenceUtil.saveBooleanValue("always_show_meeting_toolbar", isEnable);
    }

    @Override
    public boolean isAlwaysShowMeetingToolbarEnabled() {
        return PreferenceUtil.readBooleanValue("always_show_meeting_toolbar", false);
    }

    @Override
    public void setKubiDeviceEnabled(boolean isEnable) {
        PreferenceUtil.saveBooleanValue("enable_kubi_device", isEnable);
    }

    @Override
    public boolean isKubiDeviceEnabled() {
        return PreferenceUtil.readBooleanValue("enable_kubi_device", false);
    }

    @Override
    public void setDisclaimerBannerUIConfig(DisclaimerBannerConfig disclaimerBannerConfig) {
        AnnotationGate.setDisclaimerBannerConfig(disclaimerBannerConfig);
    }

    @Override
    public void setActivityForShowDisclaimer(Activity activity) {
        // Kept as a plain public field on the manager singleton, so the activity reference stays
        // there until replaced.
        ConfSdkManager.getInstance().activityForShowDisclaimer = activity;
    }

    @Override
    public boolean isTurnOffMyVideoWhenJoinMeetingEnabled() {
        // Returns false when the common app has no setting helper yet.
        PTSettingHelper ptSettingHelper = ZmPTApp.getInstance().getCommonApp().getSettingHelper();
        if (ptSettingHelper == null) return false;

        return ptSettingHelper.isTurnOffVideoWhenJoinMeeting();
    }

    @Override
    public void setTurnOffMyVideoWhenJoinMeeting(boolean enabled) {
        PTSettingHelper ptSettingHelper = ZmPTApp.getInstance().getCommonApp().getSettingHelper();
        // Silently does nothing when the setting helper is unavailable, so the value is not stored
        // for later.
        if (ptSettingHelper == null) return;

        ptSettingHelper.setTurnOffVideoWhenJoinMeeting(enabled);
    }

    @Override
    public boolean isAutoConnectVoIPWhenJoinMeetingEnabled() {
        // A failed int query counts as audio type 0, and a failed boolean query as false. The
        // result is true only when type 1 and policy 166 are both present.
        ZMPolicyDataHelper.IntQueryResult intQueryResult = ZMPolicyDataHelper.getInstance().queryIntPolicy(446);
        int audioType = 0;
        if (intQueryResult.isSuccess()) {
            audioType = intQueryResult.getResult();
        }

        ZMPolicyDataHelper.BooleanQueryResult boolQueryResult = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(166);
        boolean voipEnable = false;
        if (boolQueryResult.isSuccess()) {
            voipEnable = boolQueryResult.getResult();
        }

        return audioType == 1 && voipEnable;
    }

    @Override
    public void setAutoConnectVoIPWhenJoinMeeting(boolean autoConnectVoipWhenJoinMeeting) {
        // Writes both policies that the getter checks. Type 1 goes with true and 0 with false, so
        // the getter returns the argument when both writes succeed.
        ZMPolicyDataHelper.getInstance().setBooleanPolicy(166, autoConnectVoipWhenJoinMeeting);
        if (autoConnectVoipWhenJoinMeeting) {
            ZMPolicyDataHelper.getInstance().setIntPolicy(446, 1);
        } else {
            ZMPolicyDataHelper.getInstance().setIntPolicy(446, 0);
        }
    }

    @Override
    public void setMuteMyMicrophoneWhenJoinMeeting(boolean mute) {
        // The instance is fetched only as an availability check; the actual write goes through a
        // static method.
        PTSettingHelper ptSettingHelper = ZmPTApp.getInstance().getCommonApp().getSettingHelper();
        if (ptSettingHelper == null) return;

        PTSettingHelper.setMuteMicWhenJoinMeeting(mute);
    }

    @Override
    public boolean isMuteMyMicrophoneWhenJoinMeetingEnabled() {
        // The instance check mirrors the setter: with no helper, this returns false without
        // reading the static value.
        PTSettingHelper ptSettingHelper = ZmPTApp.getInstance().getCommonApp().getSettingHelper();
        if (ptSettingHelper == null) return false;

        return PTSettingHelper.isMuteMicWhenJoinMeeting();
    }

    @Override
    public boolean isWhiteboardVideoViewEnabled() {
        return PreferenceUtil.readBooleanValue("sdk_enable_switch_wb_with_normal_share", false);
    }

    @Override
    public void enableWhiteboardVideoView(boolean enable) {
        // Ignored with a warning during a meeting, so the switch mode stays fixed while sharing is
        // live.
        if (MeetingStateHelper.isInMeeting(false)) {
            Logger2.warn(TAG, "enableWhiteboardShareSwitch should not be called in meeting");
            return;
        }

        PreferenceUtil.saveBooleanValue("sdk_enable_switch_wb_with_normal_share", enable);
    }

    @Override
    public boolean isNoVideoTileOnShareScreenEnabled() {
        return PreferenceUtil.readBooleanValue("no_video_tile_on_share_screen", false);
    }

    @Override
    public void setNoVideoTileOnShareScreenEnabled(boolean enabled) {
        PreferenceUtil.saveBooleanValue("no_video_tile_on_share_screen", enabled);
    }

    @Override
    public boolean isNoLeaveMeetingButtonForHostEnabled() {
        return PreferenceUtil.readBooleanValue("no_leave_meeting_button_for_host", false);
    }

    @Override
    public void setNoLeaveMeetingButtonForHostEnabled(boolean enabled) {
        PreferenceUtil.saveBooleanValue("no_leave_meeting_button_for_host", enabled);
    }

    @Override
    public void setCustomizedNotificationData(CustomizedNotificationData customizedNotificationData, InMeetingNotificationHandle inMeetingNotificationHandle) {
        // Replaces both the notification data and the handle on every call; passing null values
        // forwards them unchanged.
        SDKNotificationMgr.setCustomizedNotificationData(customizedNotificationData);
        AnnotationGate.setInMeetingNotificationHandle(inMeetingNotificationHandle);
    }

    @Override
    public MobileRTCSDKError setDimensionConfig(DimensionType dimensionType, DimensionValue dimensionValue) {
        // Classified before the null check, which is harmless because comparisons with a null type
        // are simply false.
        boolean isSizeChanging = dimensionType == DimensionType.AANPanel_LargeIconSize
                || dimensionType == DimensionType.AANPanel_SmallIconSize
                || dimensionType == DimensionType.Panel_LargeIconSize
                || dimensionType == DimensionType.Panel_SmallIconSize;
        boolean isFontSizeChanging = dimensionType == DimensionType.AANPanel_MainTitleFontSize
                || dimensionType == DimensionType.AANPanel_SecondTitleFontSize
                || dimensionType == DimensionType.AANPanel_ContentFontSize
                || dimensionType == DimensionType.Panel_MainTitleFontSize
                || dimensionType == DimensionType.Panel_SecondTitleFontSize
                || dimensionType == DimensionType.Panel_ContentFontSize;

        // Null type or value is rejected before anything is stored.
        if (dimensionType == null || dimensionValue == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // Icon sizes must not use sp values; dp or other value kinds pass.
        if (isSizeChanging && dimensionValue instanceof DimensionValue.ValueSp) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // Font sizes must not use dp. For example, Panel_ContentFontSize with ValueDp fails, while
        // with ValueSp it is stored and returns success; types in neither list accept any value
        // kind.
        if (isFontSizeChanging && dimensionValue instanceof DimensionValue.ValueDp) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        AnnotationGate.setDimensionConfig(dimensionType, dimensionValue);

        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public void setPresetVBImage(int resId, String vbKey, boolean isClassic) {
        // Requires customized-UI mode, which in turn requires build support, so this is a logged
        // no-op in the default UI.
        if (!isCustomizedMeetingUIEnabled()) {
            Logger2.warn(TAG, "setPresetVBImage fail for not custom ui mode");
            return;
        }

        // A null or empty key is rejected with a warning and nothing is stored.
        if (StringUtils.isEmptyOrNull(vbKey)) {
            Logger2.warn(TAG, "setPresetVBImage fail for null vbkey");
            return;
        }
        // Pairs the drawable resource id with its classic flag for later lookup.
        Pair<Integer, Boolean> pr = new Pair<>(resId, isClassic);

        // The key gets a fixed prefix, so callers supply only the suffix; for example vbKey
        // "beach" is stored as "preset_vb_for_sdk_beach".
        AnnotationGate.getPresetVBImages().put("preset_vb_for_sdk_" + vbKey, pr);
    }
}
