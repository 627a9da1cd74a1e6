/*
 * Carries out the SDK's UI-customization calls by forwarding each one to a conference-side
 * manager, a preference store or a native memory-storage helper addressed by numeric flag ids. A
 * user UI delegate passed to setZoomUIDelegate is wrapped in an event tracker and reached only
 * through the inner simpleDelegate, which is the object registered with the click debounce
 * utility. Paired setters and getters share flag ids and preference keys, so each getter reads
 * what its setter wrote. Picture-in-picture and minimized-meeting settings switch each other off
 * when either is turned on.
 */
package us.zoom.internal.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belrozo.annotate.sdk.SDKAnnoUIHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.sdk.ClickDebounceUtil;
import com.belrozo.videobox.sdk.ConfSdkManager;
import com.belrozo.videobox.sdk.SceneSwitcher;
import com.belrozo.videobox.sdk.UIDelegateCallback;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.AnnotationGate;
import us.zoom.internal.MiniMeetingManager;
import us.zoom.internal.eventtrack.ZoomUIDelegateEventTracker;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMemoryStorageHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKUIControllerHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.sdk.CustomizedMiniMeetingViewSize;
import us.zoom.sdk.ICustomShareOptionItem;
import us.zoom.sdk.IMeetingInviteMenuItem;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.NewMeetingActivity;
import us.zoom.sdk.SimpleZoomUIDelegate;
import us.zoom.sdk.VideoScene;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomUIDelegate;
import us.zoom.sdk.ZoomUIService;
import us.zoom.uicommon.activity.ZMActivity;

public class ZoomUIServiceImpl implements ZoomUIService {
    /**
     * Preference key shared by enableHideSelfView and isHideSelfViewEnabled. It is public so other
     * code can read the same stored flag.
     */
    public static final String HIDE_MY_VIDEOS_VIEW_KEY = "hide_my_videos_view";

    private final static String LOG_TAG = "ZoomUIServiceImpl";
    /**
     * Holds the tracker-wrapped user delegate, or null. simpleDelegate reads this field at every
     * callback, so replacing it takes effect without registering again.
     */
    private ZoomUIDelegate delegate;

    /**
     * Adapter registered with ClickDebounceUtil. Each click method returns the user delegate's
     * answer when one is set and otherwise the superclass default, never both. The two
     * notification methods call the user delegate first and then always call the superclass.
     */
    private SimpleZoomUIDelegate simpleDelegate = new SimpleZoomUIDelegate() {
        @Override
        public boolean onClickAudioButton() {
            // Telephony info is sent on every audio-button click, before the delegate is asked and
            // whatever it answers. The cast requires the in-meeting service to be
            // InMeetingServiceImpl; any other implementation throws ClassCastException here.
            InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
            ((InMeetingServiceImpl) inMeetingService).sendTelephonyInfo();
            if (delegate != null) {
                return delegate.onClickAudioButton();
            } else {
                return super.onClickAudioButton();
            }
        }

        @Override
        public void afterMeetingMinimized(Activity activity) {
            if (delegate != null) {
                delegate.afterMeetingMinimized(activity);
            }
            // The superclass runs even when a user delegate handled the event, so the default
            // minimize handling is never skipped. onVideoSceneChanged below follows the same
            // order.
            super.afterMeetingMinimized(activity);
        }

        @Override
        public boolean onClickEndButton() {
            if (delegate != null) {
                return delegate.onClickEndButton();
            } else {
                return super.onClickEndButton();
            }
        }

        @Override
        public boolean onClickInviteButton(Context context, List<IMeetingInviteMenuItem> list) {
            if (delegate != null) {
                return delegate.onClickInviteButton(context, list);
            } else {
                return super.onClickInviteButton(context, list);
            }
        }

        @Override
        public boolean onClickMoreButton() {
            if (delegate != null) {
                return delegate.onClickMoreButton();
            } else {
                return super.onClickMoreButton();
            }
        }

        @Override
        public boolean onClickParticipantsButton() {
            if (delegate != null) {
                return delegate.onClickParticipantsButton();
            } else {
                return super.onClickParticipantsButton();
            }
        }

        @Override
        public boolean onClickShareButton() {
            if (delegate != null) {
                return delegate.onClickShareButton();
            } else {
                return super.onClickShareButton();
            }
        }

        @Override
        public boolean onClickVideoButton() {
            if (delegate != null) {
                return delegate.onClickVideoButton();
            } else {
                return super.onClickVideoButton();
            }
        }

        @Override
        public void onVideoSceneChanged(VideoScene fromScene, VideoScene toScene) {
            if (delegate != null) {
                delegate.onVideoSceneChanged(fromScene, toScene);
            }
            super.onVideoSceneChanged(fromScene, toScene);
        }
    };

    @Override
    public void setZoomUIDelegate(ZoomUIDelegate delegate) {
        // The stored field is always the tracker wrapper, never the caller's own object. Passing
        // null clears both the field and the debounce registration.
        if (delegate != null) {
            this.delegate = new ZoomUIDelegateEventTracker(delegate);
        } else {
            this.delegate = null;
        }
        // This tests the argument rather than the field, but the two are null or non-null
        // together. So the debounce utility holds simpleDelegate exactly while a user delegate is
        // set.
        if (delegate != null) {
            ClickDebounceUtil.getInstance().setUIDelegate(simpleDelegate);
        } else {
            ClickDebounceUtil.getInstance().setUIDelegate((UIDelegateCallback) null);
        }
    }

    @Override
    public void disableFreeMeetingNeedAdminUpgradeTips(boolean disable) {
        ConfSdkManager.getInstance().setDisableFreeMeetingNeedAdminUpgradeTips(disable);
    }

    @Override
    public void disablePIPMode(boolean disable) {
        // Saves the enabled state, which is the inverse of the argument: disablePIPMode(true)
        // saves false.
        PreferenceUtil.saveBooleanValue("PIP_mode_enabled", !disable);
        // PIP mode and minimized meeting exclude each other
        if (!disable) {
            // Only enabling PIP touches the minimize setting; disablePIPMode(true) leaves it as it
            // was. For example, disablePIPMode(false) followed by enableMinimizeMeeting(true) ends
            // with minimize on and PIP off, so the later call wins.
            ConfSdkManager.getInstance().setMinimizeMeetingEnabled(false);
        }
    }

    @Override
    public MobileRTCSDKError enableHideSelfView(boolean enable) {
        // Refused while the annotation gate reports a restriction, before anything is written.
        if (AnnotationGate.isRestricted()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // The preference stores "hide" while shared storage stores the opposite, "show in
        // gallery". For example, enable=true saves true and sets show-my-video to false.
        PreferenceUtil.saveBooleanValue(HIDE_MY_VIDEOS_VIEW_KEY, enable);
        ConfMultiInstStorageManagerForJava.getSharedStorage().setShowMyVideoInGalleryView(!enable);
        // Notifies the gallery cache so the gallery that is already built picks up the new
        // visibility.
        ZmGalleryDataCache.getInstance().onGalleryDataChanged();
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public void enableJavaScriptForShareWebView(boolean enable) {
        ConfSdkManager.getInstance().setJavaScriptForShareWebViewEnabled(enable);
    }

    @Override
    public void enableMinimizeMeeting(boolean enable) {
        ConfSdkManager.getInstance().setMinimizeMeetingEnabled(enable);
        // Mirror of disablePIPMode: turning minimize on saves PIP as disabled, while turning it
        // off leaves PIP untouched.
        if (enable) {
            PreferenceUtil.saveBooleanValue("PIP_mode_enabled", false);
        }
    }

    @Override
    public void hiddenChangeToAttendee(boolean hidden) {
        ConfSdkManager.getInstance().setHiddenChangeToAttendee(hidden);
    }

    @Override
    public void hiddenPromoToPanelist(boolean hidden) {
        ConfSdkManager.getInstance().setHiddenPromoToPanelist(hidden);
    }

    @Override
    public void hideCloudWhiteboardAboutButton(boolean hide) {
        // The whiteboard button flags pass false as the third argument, whereas the dialog setters
        // below pass true. The feedback and share buttons are also pushed to the annotation UI
        // helper before their flag is stored; the About button only sets its flag.
        ZoomMeetingSDKMemoryStorageHelper.getInstance()
                .setBooleanValueWithFlag(6081, hide, false);
    }

    @Override
    public void hideCloudWhiteboardFeedbackButton(boolean hide) {
        SDKAnnoUIHelper.getInstance().setHideFeedbackButtonOnNewWhiteBoard(hide);
        ZoomMeetingSDKMemoryStorageHelper.getInstance()
                .setBooleanValueWithFlag(6079, hide, false);
    }

    @Override
    public void hideCloudWhiteboardShareButton(boolean hide) {
        SDKAnnoUIHelper.getInstance().setHideShareButtonOnNewWhiteBoard(hide);
        ZoomMeetingSDKMemoryStorageHelper.getInstance()
                .setBooleanValueWithFlag(6080, hide, false);
    }

    @Override
    public void hideDisconnectAudio(boolean hide) {
        ConfSdkManager.getInstance().setHideDisconnectAudio(hide);
    }

    @Override
    public void hideJoinMeetingNamePasswordDialog(boolean hide) {
        ConfSdkManager.getInstance().setHideJoinMeetingNamePasswordDialog(hide);
    }

    @Override
    public void hideMeetingInviteUrl(boolean hide) {
        ConfSdkManager.getInstance().setHideMeetingInviteUrl(hide);
    }

    @Override
    public void hideMiniMeetingWindow() {
        // Counterpart to showMiniMeetingWindow. It hides unconditionally, with no gate or activity
        // check.
        MiniMeetingManager.getInstance().hideMiniWindow(true);
    }

    @Override
    public void hideReactionsOnMeetingUI(boolean hide) {
        ConfSdkManager.getInstance().setHideReactionsOnMeetingUI(hide);
    }

    @Override
    public void hideRequestRecordPrivilegeDialog(boolean hide) {
        ZoomMeetingSDKMemoryStorageHelper.getInstance()
                .setBooleanValueWithFlag(6085, hide, true);
    }

    @Override
    public boolean isHideConfirmStartArchiveDialog() {
        // The one-element array acts as an out-parameter for readBoolean. Its return value is
        // ignored, so a failed read reports false, the array's initial value. Every other isHide
        // getter below works the same way, reading the flag id its matching setter writes.
        boolean[] value = {false};
        ZoomMeetingSDKMemoryStorageHelper.getInstance().readBoolean(6057, value);
        return value[0];
    }

    @Override
    public boolean isHideMeetingInputUserInfoWindow() {
        boolean[] value = {false};
        ZoomMeetingSDKMemoryStorageHelper.getInstance().readBoolean(6054, value);
        return value[0];
    }

    @Override
    public boolean isHideRecoverMeetingDialog() {
        boolean[] value = {false};
        ZoomMeetingSDKMemoryStorageHelper.getInstance().readBoolean(6059, value);
        return value[0];
    }

    @Override
    public boolean isHideRegisterWebinarInfoWindow() {
        boolean[] value = {false};
        ZoomMeetingSDKMemoryStorageHelper.getInstance().readBoolean(6055, value);
        return value[0];
    }

    @Override
    public boolean isHideSelfViewEnabled() {
        // Returns false when enableHideSelfView has never stored a value.
        return PreferenceUtil.readBooleanValue(HIDE_MY_VIDEOS_VIEW_KEY, false);
    }

    @Override
    public boolean isHideWebinarNameInputWindow() {
        boolean[] value = {false};
        ZoomMeetingSDKMemoryStorageHelper.getInstance().readBoolean(6056, value);
        return value[0];
    }

    @Override
    public boolean isTabletDevice() {
        return ZmDeviceUtils.isTabletNew();
    }

    @Override
    public void prePopulateWebinarRegistrationInfo(String email, String name) {
        // Each value is saved on its own. A null skips that field and keeps any earlier value,
        // while an empty string is saved as it is.
        if (name != null) {
            PreferenceUtil.saveStringValue("screen_name", name);
        }
        if (email != null) {
            PreferenceUtil.saveStringValue("email", email);
        }
    }

    @Override
    public MobileRTCSDKError setCloudWhiteboardFeedbackUrl(String feedbackUrl) {
        // A null or empty URL is rejected before any other check.
        if (TextUtils.isEmpty(feedbackUrl)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        if (feedbackUrl.startsWith("http://") || feedbackUrl.startsWith("https://")) {
            boolean[] value = {false};
            // Flag 6012 must be read successfully and be true. A failed read or a false value
            // returns SDKERR_OTHER_ERROR and nothing is stored.
            if (ZoomMeetingSDKMemoryStorageHelper.getInstance().readBoolean(6012, value) && value[0]) {
                // On success the URL goes to three places in turn: the annotation UI helper, the
                // memory-storage helper and the native UI controller.
                SDKAnnoUIHelper.getInstance().configFeedbackUrlOnNewWhiteBoard(feedbackUrl);
                ZoomMeetingSDKMemoryStorageHelper.getInstance()
                        .writeString(6084, feedbackUrl, false);
                ZoomMeetingSDKUIControllerHelper.getInstance().setCloudWhiteboardFeedbackUrl(feedbackUrl);
                return MobileRTCSDKError.SDKERR_SUCCESS;
            }
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
    }

    @Override
    public void setCustomShareOptions(List<ICustomShareOptionItem> customShareOptionItems) {
        // Existing options are cleared first, so the list replaces them rather than adding to
        // them, and an empty list leaves none. A null list throws NullPointerException in the loop
        // after the clear has already run.
        ConfSdkManager.getInstance().clearCustomShareOptions();
        for (ICustomShareOptionItem customShareOptionItem : customShareOptionItems) {
            ConfSdkManager.getInstance().addCustomShareOption(customShareOptionItem);
        }
    }

    @Override
    public MobileRTCSDKError setCustomizedInvitationDomain(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        // The native call returns an int code. The code is logged only when it is not a success,
        // and in either case it is mapped to MobileRTCSDKError for the caller.
        int ret = ZoomMeetingSDKUIControllerHelper.getInstance().setCustomizedInvitationDomain(domain);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(LOG_TAG, "setCustomizedInvitationDomain result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError setCustomizedPollingUrl(String url, boolean isAlwaysShowInPopUp) {
        if (TextUtils.isEmpty(url)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        // Same pattern as the invitation domain: an empty URL is rejected locally, and the native
        // result code is logged on failure and then mapped.
        int ret = ZoomMeetingSDKUIControllerHelper.getInstance().setCustomizedPollingUrl(url, isAlwaysShowInPopUp);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.log(LOG_TAG, "setCustomizedPollingUrl result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public void setHideConfirmStartArchiveDialog(boolean hide) {
        // Logs the requested value before writing it. isHideConfirmStartArchiveDialog reads the
        // same flag id.
        Logger2.log(LOG_TAG, "setHideConfirmStartArchiveDialog hide: " + hide);
        ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValueWithFlag(6057, hide, true);
    }

    @Override
    public void setHideMeetingInputUserInfoWindow(boolean hide) {
        Logger2.log(LOG_TAG, "setHideMeetingInputUserInfoWindow hide: " + hide);
        ZoomMeetingSDKMemoryStorageHelper.getInstance()
                .setBooleanValueWithFlag(6054, hide, true);
    }

    @Override
    public void setHideRecoverMeetingDialog(boolean hide) {
        Logger2.log(LOG_TAG, "setHideRecoverMeetingDialog hide: " + hide);
        ZoomMeetingSDKMemoryStorageHelper.getInstance()
                .setBooleanValueWithFlag(6059, hide, true);
    }

    @Override
    public void setHideRegisterWebinarInfoWindow(boolean hide) {
        Logger2.log(LOG_TAG, "setHideRegisterWebinarInfoWindow hide: " + hide);
        ZoomMeetingSDKMemoryStorageHelper.getInstance()
                .setBooleanValueWithFlag(6055, hide, true);
    }

    @Override
    public void setHideShareOptions(List<Integer> shareOptions) {
        // Like setCustomShareOptions, this clears first and then adds. A null list throws after
        // the clear.
        ConfSdkManager.getInstance().clearHideShareOptions();
        for (Integer intValue : shareOptions) {
            // Unboxing a null element throws NullPointerException partway through the loop,
            // leaving the options added before it in place.
            ConfSdkManager.getInstance().addHideShareOption(intValue.intValue());
        }
    }

    @Override
    public void setHideWebinarNameInputWindow(boolean hide) {
        Logger2.log(LOG_TAG, "setHideWebinarNameInputWindow hide: " + hide);
        ZoomMeetingSDKMemoryStorageHelper.getInstance()
                .setBooleanValueWithFlag(6056, hide, true);
    }

    @Override
    public void setMiniMeetingViewSize(CustomizedMiniMeetingViewSize customizedMiniMeetingViewSize) {
        MiniMeetingManager.getInstance().setMiniMeetingViewSize(customizedMiniMeetingViewSize);
    }

    @Override
    public void setNewMeetingUI(Class<? extends NewMeetingActivity> clazz) {
        // Ignored while a meeting is in progress, so the UI class can only change between
        // meetings.
        if (MeetingStateHelper.isInMeeting(false)) {
            return;
        }
        // A null class does nothing and does not clear a name stored earlier. Only the class name
        // string is saved.
        if (clazz != null) {
            PreferenceUtil.saveStringValue("sdk_zoom_ui_activity_new_meeting_ui", clazz.getName());
        }
    }

    @Override
    public boolean showMiniMeetingWindow() {
        // Returns false without showing anything when the annotation gate restricts or minimizing
        // is not allowed.
        if (AnnotationGate.isRestricted()) {
            return false;
        }
        boolean canMinimize = ConfSdkManager.getInstance().canMinimizeMeeting();
        if (!canMinimize) {
            return false;
        }
        // Shows the mini window only when the foreground activity is the conference activity, and
        // returns true only then. Any other front activity, or none, gives false.
        if (ZMActivity.getFrontActivity() instanceof ZmConfActivity) {
            MiniMeetingManager.getInstance().showMiniWindow(ZMActivity.getFrontActivity());
            return true;
        }
        return false;
    }

    @Override
    public void switchToActiveSpeaker() {
        // Each scene switch forwards straight to SceneSwitcher, with no checks and no result
        // reported here.
        SceneSwitcher.getInstance().switchToActiveSpeaker();
    }

    @Override
    public void switchToDriveScene() {
        SceneSwitcher.getInstance().switchToDriveScene();
    }

    @Override
    public void switchToNextPage() {
        SceneSwitcher.getInstance().switchToNextPage();
    }

    @Override
    public void switchToPreviousPage() {
        SceneSwitcher.getInstance().switchToPreviousPage();
    }

    @Override
    public void switchToSignLanguageView() {
        SceneSwitcher.getInstance().switchToSignLanguageView();
    }

    @Override
    public void switchToVideoWall() {
        SceneSwitcher.getInstance().switchToVideoWall();
    }

}
