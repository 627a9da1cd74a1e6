/*
 * Holds, in one process-wide instance, the meeting UI options set by the SDK's caller and answers
 * the meeting screens' queries from them. Most options are plain fields whose setter and getter
 * pair up, sometimes under different names and sometimes with several getters reading one field. A
 * few queries instead read preferences, ZoomSDK, MeetingStateHelper or SDKDimensionMgr on each
 * call. Hidden share options are kept as a set of menu action ids that customizeShareMenuItems
 * filters the share menu with.
 */
package com.belrozo.videobox.sdk;

import android.app.Activity;
import android.media.AudioDeviceInfo;

import com.belrozo.videobox.conference.ui.ZmConfActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.sdk.ICustomShareOptionItem;
import us.zoom.sdk.ZoomSDK;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.MenuItemModel;

/**
 * The meeting UI options that the SDK's caller sets (join/start options, ZoomUIService, MeetingSettingsHelper) and that
 * the meeting screens read.
 */
public class ConfSdkManager {
    /** Bits of MeetingOptions.meeting_views_options read here. */
    private static final int VIEW_NO_TEXT_PASSWORD = 1;
    /**
     * Second bit. Example: options 3 hide both password and meeting id, options 2 only the meeting
     * id; other bits are ignored here.
     */
    private static final int VIEW_NO_TEXT_MEETING_ID = 2;

    private static final ConfSdkManager INSTANCE = new ConfSdkManager();

    public interface LocalVideoOrderListener {
        void onLocalVideoOrderUpdated(List<Long> videoOrderList);
    }

    public Activity activityForShowDisclaimer;

    /**
     * Null until set; getCustomTitle returns it as is.
     */
    private String customMeetingId;
    private boolean noMeetingEndMessage;
    private boolean noTitlebar;
    private boolean noBottomToolbar;
    private boolean noDialInViaPhone;
    private boolean noDialOutToPhone;
    private boolean noWebinarRegisterDialog;
    private boolean noChatMsgToast;
    private boolean noUnmuteConfirmDialog;
    private boolean noRecord;
    /**
     * Bit field tested by isPasswordHidden and isMeetingIdHidden; 0 by default, so both are shown.
     */
    private int meetingViewsOptions;
    /**
     * 0 until set; stored and returned unchanged, with no range enforced.
     */
    private int videoLayoutUserCountThreshold;
    private boolean switchVideoLayoutByUserCountEnabled;
    private AudioDeviceInfo preferredAudioInputDevice;
    private AudioDeviceInfo preferredAudioOutputDevice;
    private boolean disableFreeMeetingNeedAdminUpgradeTips;
    /**
     * The only option that starts on; every other flag here starts false.
     */
    private boolean minimizeMeetingEnabled = true;
    private boolean javaScriptForShareWebViewEnabled;
    private boolean hiddenChangeToAttendee;
    private boolean hiddenPromoToPanelist;
    private boolean hideDisconnectAudio;
    private boolean hideJoinMeetingNamePasswordDialog;
    private boolean hideMeetingInviteUrl;
    private boolean hideReactionsOnMeetingUI;
    private boolean shareCameraActive;
    private final List<ICustomShareOptionItem> customShareOptions = new ArrayList<>();
    /**
     * Menu action ids that customizeShareMenuItems drops; a set, so adding the same id twice
     * stores it once.
     */
    private final Set<Integer> hideShareOptions = new HashSet<>();
    /**
     * Copy-on-write: an iteration walks a snapshot, so adding a listener while the list is being
     * walked does not throw.
     */
    private final List<LocalVideoOrderListener> localVideoOrderListeners = new CopyOnWriteArrayList<>();

    public static ConfSdkManager getInstance() {
        return INSTANCE;
    }

    public boolean isSdkMode() {
        // SDK mode means exactly that ZoomSDK has been initialized.
        return ZoomSDK.getInstance().isInitialized();
    }

    public boolean isInMeeting() {
        return MeetingStateHelper.isInMeeting(false);
    }

    /** The meeting screen, when it is the front activity. */
    public ZmConfActivity getConfActivity() {
        // Null when there is no front activity or it is another screen.
        ZMActivity front = ZMActivity.getFrontActivity();
        return front instanceof ZmConfActivity ? (ZmConfActivity) front : null;
    }

    public ZmConfActivity getViewModelOwner() {
        // Same activity as getConfActivity, so null under the same conditions.
        return getConfActivity();
    }

    public boolean isCustomizedMeetingUiEnabled() {
        // Read from preferences on each call, false when the key is absent.
        return PreferenceUtil.readBooleanValue("sdk_use_customized_meeting_ui", false);
    }

    public boolean isParticipantsUIDisabled() {
        // Tied to the customized meeting UI flag rather than a field of its own.
        return isCustomizedMeetingUiEnabled();
    }

    public boolean isAnnotationDisabled() {
        // Also read from preferences on each call, false when the key is absent.
        return PreferenceUtil.readBooleanValue("sdk_hide_screen_share_toolbar_annotation", false);
    }

    public void setCustomMeetingId(String customMeetingId) {
        this.customMeetingId = customMeetingId;
    }

    /** The custom meeting id replaces the meeting title. */
    public String getCustomTitle() {
        return customMeetingId;
    }

    public void setNoMeetingEndMessage(boolean noMeetingEndMessage) {
        this.noMeetingEndMessage = noMeetingEndMessage;
    }

    public void setNoTitlebar(boolean noTitlebar) {
        this.noTitlebar = noTitlebar;
    }

    public void setNoBottomToolbar(boolean noBottomToolbar) {
        this.noBottomToolbar = noBottomToolbar;
    }

    public void setNoDialInViaPhone(boolean noDialInViaPhone) {
        this.noDialInViaPhone = noDialInViaPhone;
    }

    public void setNoDialOutToPhone(boolean noDialOutToPhone) {
        this.noDialOutToPhone = noDialOutToPhone;
    }

    public void setNoWebinarRegisterDialog(boolean noWebinarRegisterDialog) {
        this.noWebinarRegisterDialog = noWebinarRegisterDialog;
    }

    /** With the register dialog turned off the webinar counts as registered. */
    public boolean isWebinarRegistered() {
        // Reports the dialog flag, not whether any registration took place.
        return noWebinarRegisterDialog;
    }

    public void setNoChatMsgToast(boolean noChatMsgToast) {
        this.noChatMsgToast = noChatMsgToast;
    }

    public void setNoUnmuteConfirmDialog(boolean noUnmuteConfirmDialog) {
        this.noUnmuteConfirmDialog = noUnmuteConfirmDialog;
    }

    /** The allow-to-talk (unmute) confirmation is skipped. */
    public boolean shouldSkipDialogs() {
        // Only the unmute confirmation flag decides this.
        return noUnmuteConfirmDialog;
    }

    public void setNoRecord(boolean noRecord) {
        this.noRecord = noRecord;
    }

    public boolean isRecordDisabled() {
        return noRecord;
    }

    /**
     * Reads the same flag as isRecordDisabled, so the two always agree.
     */
    public boolean isRecordingHidden() {
        return noRecord;
    }

    public void setMeetingViewsOptions(int meetingViewsOptions) {
        this.meetingViewsOptions = meetingViewsOptions;
    }

    public boolean isPasswordHidden() {
        // Example: options 1 or 3 hide the password; 2 leaves it shown.
        return (meetingViewsOptions & VIEW_NO_TEXT_PASSWORD) != 0;
    }

    public boolean isMeetingIdHidden() {
        return (meetingViewsOptions & VIEW_NO_TEXT_MEETING_ID) != 0;
    }

    public int getVideoLayoutUserCountThreshold() {
        return videoLayoutUserCountThreshold;
    }

    public void setVideoLayoutUserCountThreshold(int videoLayoutUserCountThreshold) {
        this.videoLayoutUserCountThreshold = videoLayoutUserCountThreshold;
    }

    public boolean isSwitchVideoLayoutByUserCountEnabled() {
        return switchVideoLayoutByUserCountEnabled;
    }

    public void setSwitchVideoLayoutByUserCountEnabled(boolean enabled) {
        this.switchVideoLayoutByUserCountEnabled = enabled;
    }

    public void setPreferredAudioInputDevice(AudioDeviceInfo device) {
        this.preferredAudioInputDevice = device;
    }

    public void setPreferredAudioOutputDevice(AudioDeviceInfo device) {
        this.preferredAudioOutputDevice = device;
    }

    public void setDisableFreeMeetingNeedAdminUpgradeTips(boolean disable) {
        this.disableFreeMeetingNeedAdminUpgradeTips = disable;
    }

    /** The free-meeting upgrade reminders are suppressed. */
    public boolean isFreeMeetingSuspended() {
        // Returns the upgrade-tips flag; nothing about the meeting's state is checked.
        return disableFreeMeetingNeedAdminUpgradeTips;
    }

    public void setMinimizeMeetingEnabled(boolean enabled) {
        this.minimizeMeetingEnabled = enabled;
    }

    public boolean canMinimizeMeeting() {
        // True unless the caller turned minimizing off.
        return minimizeMeetingEnabled;
    }

    public void setJavaScriptForShareWebViewEnabled(boolean enabled) {
        this.javaScriptForShareWebViewEnabled = enabled;
    }

    public void setHiddenChangeToAttendee(boolean hidden) {
        this.hiddenChangeToAttendee = hidden;
    }

    public void setHiddenPromoToPanelist(boolean hidden) {
        this.hiddenPromoToPanelist = hidden;
    }

    public void setHideDisconnectAudio(boolean hide) {
        this.hideDisconnectAudio = hide;
    }

    public boolean isDisconnectAudioHidden() {
        return hideDisconnectAudio;
    }

    public void setHideJoinMeetingNamePasswordDialog(boolean hide) {
        this.hideJoinMeetingNamePasswordDialog = hide;
    }

    public void setHideMeetingInviteUrl(boolean hide) {
        this.hideMeetingInviteUrl = hide;
    }

    public boolean isInviteLinkHidden() {
        return hideMeetingInviteUrl;
    }

    public void setHideReactionsOnMeetingUI(boolean hide) {
        this.hideReactionsOnMeetingUI = hide;
    }

    public boolean isReactionDisabled() {
        // isReactionDisabled, isEmojiReactionHidden and shouldHideReactionPanel all read this one
        // flag, so they cannot differ.
        return hideReactionsOnMeetingUI;
    }

    public boolean isEmojiReactionHidden() {
        return hideReactionsOnMeetingUI;
    }

    public boolean shouldHideReactionPanel() {
        return hideReactionsOnMeetingUI;
    }

    /** The media stream item shows when the SDK's caller gave a media stream entry. */
    public boolean isMediaStreamItemEnabled() {
        // Asks SDKDimensionMgr on every call, so it follows any change of its entry.
        return SDKDimensionMgr.getInstance().getMediaStreamEntry() != null;
    }

    public void setShareCameraActive(boolean active) {
        this.shareCameraActive = active;
    }

    public boolean isSharingCamera() {
        return shareCameraActive;
    }

    public void clearCustomShareOptions() {
        // Call before adding to replace the caller's items rather than append to them.
        customShareOptions.clear();
    }

    public void addCustomShareOption(ICustomShareOptionItem item) {
        customShareOptions.add(item);
    }

    public void clearHideShareOptions() {
        // Clearing lets every share item through again on the next customizeShareMenuItems call.
        hideShareOptions.clear();
    }

    public void addHideShareOption(int action) {
        hideShareOptions.add(action);
    }

    /** The share menu without the items the SDK's caller hid. */
    public ArrayList<MenuItemModel> customizeShareMenuItems(ArrayList<MenuItemModel> items, int color) {
        // Builds a new list and leaves items untouched, keeping their order. Example: hidden
        // actions {5} and items with actions 3, 5, 7 give 3 and 7; an empty set returns a copy of
        // all items.
        ArrayList<MenuItemModel> result = new ArrayList<>();
        for (MenuItemModel item : items) {
            if (!hideShareOptions.contains(item.getAction())) {
                result.add(item);
            }
        }
        return result;
    }

    public void addLocalVideoOrderListener(LocalVideoOrderListener listener) {
        // Null and already registered listeners, compared by equals, are ignored.
        if (listener != null && !localVideoOrderListeners.contains(listener)) {
            localVideoOrderListeners.add(listener);
        }
    }
}
