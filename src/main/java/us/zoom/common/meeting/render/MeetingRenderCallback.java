package us.zoom.common.meeting.render;

import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos;
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;

/**
 * Meeting events that a render unit passes on to its extensions; each is ignored unless overridden.
 */
public interface MeetingRenderCallback {
    default void onActiveVideoChanged() {
    }

    default void onAfterSwitchCamera() {
    }

    default void onAttentionWhitelistChanged() {
    }

    default void onAudioStatusChanged() {
    }

    default void onAudioStatusChanged(UserInstTypeInfos infos) {
    }

    default void onAvatarPermissionChanged() {
    }

    default void onBeforeSwitchCamera() {
    }

    default void onFocusModeChanged() {
    }

    default void onGalleryPlusTransparencyChanged(int transparency) {
    }

    default void onNameChanged(ConfCmdData data) {
    }

    default void onNameTagChanged(ConfCmdData data) {
    }

    default void onNetworkRestrictionModeChanged() {
    }

    default void onNetworkStatusChanged() {
    }

    default void onNetworkStatusChanged(UserInstTypeInfos infos) {
    }

    default void onPictureReady() {
    }

    default void onPictureReady(UserInstTypeInfos infos) {
    }

    default void onPinStatusChanged() {
    }

    default void onRenderEventChanged(ZmRenderChangeEvent event) {
    }

    default void onSharerScreensParamUpdated(int confInstType, long shareSourceId) {
    }

    default void onSkintoneChanged(ConfCmdData data) {
    }

    default void onSmartNameTagModeChanged(ConfCmdData data) {
    }

    default void onSmartNameTagPositionChanged(ConfCmdData data) {
    }

    default void onSmartNameTagUserAvatarChanged(ConfCmdData data) {
    }

    default void onSmartNameTagUserChanged(ConfCmdData data) {
    }

    default void onSmartNameTagUserChangedInMultiStream(ConfCmdData data) {
    }

    default void onSpotlightStatusChanged() {
    }

    default void onVideoFocusModeWhitelistChanged() {
    }

    default void onVideoStatusChanged() {
    }

    default void onVideoStatusChanged(UserInstTypeInfos infos) {
    }

    default void onWatermarkStatusChanged() {
    }
}
