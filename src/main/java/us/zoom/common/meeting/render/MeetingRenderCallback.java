package us.zoom.common.meeting.render;

import com.belrozo.videobox.conference.model.data.ConfUserData;
import com.belrozo.videobox.conference.model.data.ConfUserListData;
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

    default void onAudioStatusChanged(ConfUserListData infos) {
    }

    default void onAvatarPermissionChanged() {
    }

    default void onBeforeSwitchCamera() {
    }

    default void onFocusModeChanged() {
    }

    default void onGalleryPlusTransparencyChanged(int transparency) {
    }

    default void onNameChanged(ConfUserData data) {
    }

    default void onNameTagChanged(ConfUserData data) {
    }

    default void onNetworkRestrictionModeChanged() {
    }

    default void onNetworkStatusChanged() {
    }

    default void onNetworkStatusChanged(ConfUserListData infos) {
    }

    default void onPictureReady() {
    }

    default void onPictureReady(ConfUserListData infos) {
    }

    default void onPinStatusChanged() {
    }

    default void onRenderEventChanged(ZmRenderChangeEvent event) {
    }

    default void onSharerScreensParamUpdated(int confInstType, long shareSourceId) {
    }

    default void onSkintoneChanged(ConfUserData data) {
    }

    default void onSmartNameTagModeChanged(ConfUserData data) {
    }

    default void onSmartNameTagPositionChanged(ConfUserData data) {
    }

    default void onSmartNameTagUserAvatarChanged(ConfUserData data) {
    }

    default void onSmartNameTagUserChanged(ConfUserData data) {
    }

    default void onSmartNameTagUserChangedInMultiStream(ConfUserData data) {
    }

    default void onSpotlightStatusChanged() {
    }

    default void onVideoFocusModeWhitelistChanged() {
    }

    default void onVideoStatusChanged() {
    }

    default void onVideoStatusChanged(ConfUserListData infos) {
    }

    default void onWatermarkStatusChanged() {
    }
}
