/*
 * Answers whether the meeting's more-action sheet may offer each of its items. Every query first
 * reads the type of the conference instance that ConfInstMgr reports as current, at call time. It
 * then passes that type with the caller's arguments to a native check. The share-camera check
 * instead asks the meeting SDK's share controller, using instance info built from that type. The
 * helper is an eagerly built singleton with no mutable state, so its answers follow whichever
 * instance is current when asked, while the nested Setting stays on one fixed type.
 */
package com.belrozo.videobox.confapp.meeting.moreactionhelper;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;

/**
 * Which items the meeting's "more" action sheet offers, asked of the conference instance the
 * scene shows; the engine holds the answers.
 */
public class ZmMoreActionMultiInstHelper {

    /**
     * Created when the class loads; getInstance only hands back this one object.
     */
    private static final ZmMoreActionMultiInstHelper instance = new ZmMoreActionMultiInstHelper();

    /**
     * Fixed at instance type 1, unlike the helper's own checks, which follow the current instance
     * on every call.
     */
    private final Setting defaultSetting = new Setting(1);

    public static ZmMoreActionMultiInstHelper getInstance() {
        return instance;
    }

    /** The checks on the default (main) conference instance. */
    public Setting getDefaultSetting() {
        return defaultSetting;
    }

    /**
     * Read afresh on every query, never cached, so if the current conference changes between two
     * calls, the later check asks about the new instance.
     */
    private int getSceneConfInstType() {
        return ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
    }

    /**
     * Goes through the meeting SDK container instead of a native method, turning the scene's
     * instance type into the SDK's instance info first.
     */
    public boolean isShareCameraOn() {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getShare().getController()
                .isShareCameraOn(ConfInstInfoKt.getConfInstInfo(getSceneConfInstType()));
    }

    public boolean isResourcesButtonVisible() {
        return isResourcesButtonVisibleImpl(getSceneConfInstType());
    }

    private native boolean isResourcesButtonVisibleImpl(int instType);

    public boolean isCanShowEndAllBOPanel() {
        return isCanShowEndAllBOPanelImpl(getSceneConfInstType());
    }

    private native boolean isCanShowEndAllBOPanelImpl(int instType);

    /**
     * A null myself is sent as handle 0, so the engine, not this method, decides the answer when
     * there is no user.
     */
    public boolean isSecurityPanelVisible(boolean isSpecialMeeting, CmmUser myself) {
        return isSecurityPanelVisibleImpl(getSceneConfInstType(), isSpecialMeeting,
                myself == null ? 0 : myself.getNativeHandle());
    }

    private native boolean isSecurityPanelVisibleImpl(int instType, boolean isSpecialMeeting, long userHandle);

    public boolean isExtendMeetingPanelVisible() {
        return isExtendMeetingPanelVisibleImpl(getSceneConfInstType());
    }

    private native boolean isExtendMeetingPanelVisibleImpl(int instType);

    public boolean isPollButtonVisible() {
        return isPollButtonVisibleImpl(getSceneConfInstType());
    }

    private native boolean isPollButtonVisibleImpl(int instType);

    public boolean isQAPanelVisible() {
        return isQAPanelVisibleImpl(getSceneConfInstType());
    }

    private native boolean isQAPanelVisibleImpl(int instType);

    public boolean isChatPanelVisible() {
        return isChatPanelVisibleImpl(getSceneConfInstType());
    }

    private native boolean isChatPanelVisibleImpl(int instType);

    public boolean isCanShowMeetingSettingPanel(boolean isSpecialMeeting) {
        return isCanShowMeetingSettingPanelImpl(getSceneConfInstType(), isSpecialMeeting);
    }

    private native boolean isCanShowMeetingSettingPanelImpl(int instType, boolean isSpecialMeeting);

    public boolean isCanShowLiveStreamPanel() {
        return isCanShowLiveStreamPanelImpl(getSceneConfInstType());
    }

    private native boolean isCanShowLiveStreamPanelImpl(int instType);

    /**
     * Both flags come from the caller and reach the engine unchanged after the instance type.
     */
    public boolean isCanShowLiveOnPanel(boolean isInGr, boolean isSpecialMeeting) {
        return isCanShowLiveOnPanelImpl(getSceneConfInstType(), isInGr, isSpecialMeeting);
    }

    private native boolean isCanShowLiveOnPanelImpl(int instType, boolean isInGr, boolean isSpecialMeeting);

    public boolean isCanShowFocsModePanel(boolean isInGr, boolean isFocusModeSupported) {
        return isCanShowFocsModePanelImpl(getSceneConfInstType(), isInGr, isFocusModeSupported);
    }

    private native boolean isCanShowFocsModePanelImpl(int instType, boolean isInGr, boolean isFocusModeSupported);

    public boolean canShowProctoringModePanel() {
        return canShowProctoringModePanelImpl(getSceneConfInstType());
    }

    private native boolean canShowProctoringModePanelImpl(int instType);

    /** The checks on one conference instance type. */
    public static class Setting {
        private final int confInstType;

        /**
         * Package-private, so only code in this package creates a Setting; its type never changes
         * afterwards.
         */
        Setting(int confInstType) {
            this.confInstType = confInstType;
        }

        /**
         * Asks about the fixed type given at construction, not about the scene's current instance.
         */
        public boolean isCanShowClaimHostPanel() {
            return isCanShowClaimHostPanelImpl(confInstType);
        }

        private native boolean isCanShowClaimHostPanelImpl(int instType);
    }
}
