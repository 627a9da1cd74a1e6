/*
 * Builds and keeps current a notification settings screen: push options for promotions and other
 * news, which chat messages notify and when, keyword, contact and exception-group counts, the
 * meeting reminder, and call ringtone and in-meeting call hiding. onViewCreated binds every view
 * and wires click handlers; most handlers write one setting through a helper and then call
 * refreshView, which recomputes panel visibility and check states from the system notification
 * permission, the vendor, sign-in restriction and messenger state. onResume refreshes and
 * registers two listeners that onPause removes, so setting-change and web-login events redraw the
 * screen only while it is in front. On tablets sub-screens open as dialogs through a fragment
 * manager, while on phones they open as full screens.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.ZMRingtoneMgr;
import com.belrozo.videobox.fragment.reminder.AutoCallHelper;
import com.belrozo.videobox.fragment.settings.MessageNotificationSettings;
import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtoneConfigFragment;
import com.belrozo.videobox.fragment.tablet.settings.MMNotificationExceptionGroupsSettingsDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.MMNotificationsAddContactDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.MMNotificationsAddKeyWordsDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.ZmSelectMeetingReminderDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.ringtone.SettingRingtoneConfigDialogFragment;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.utils.VendorUtils;

import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.business.interfaces.DataNetworkListenerAdapter;
import us.zoom.business.utils.BusinessSettingUtils;
import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.BackPressHandler;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zimmsg.viewmodel.ZmSettingsViewModel;
import us.zoom.zmsg.ptapp.NotificationSettingUI;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.ZmViewWrapper;
import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * Acts as a back-press handler so the host can hand back presses to it; shown either as a dialog
 * or as a screen in a host activity, which onBack and closeSettingsRoute tell apart.
 */
public class SettingNotificationV2Fragment extends ZMDialogFragment implements BackPressHandler {

    /**
     * Tag under which callers can find this fragment in a fragment manager.
     */
    public static final String FRAGMENT_TAG = "SettingNotificationFragment";

    /**
     * Option keys passed to setMobilePushNotificationOption when the promotions or others rows are
     * toggled.
     */
    public static final String PROMOTIONS_NOTIFICATION_SETTING_KEY = "enable_promotions_notification_setting_on_client";
    public static final String OTHERS_NOTIFICATION_SETTING_KEY = "enable_others_notification_setting_on_client";
    public static final String ONBOARDING_NOTIFICATION_SETTING_KEY = "enable_notification_setting_on_onboarding";

    /**
     * Argument key read in onViewCreated; when true, the top bar switches to a different
     * navigation action.
     */
    public static final String SHOW_AS_DIALOG_KEY = "show_as_dialog";
    /**
     * Every view field below stays null when the layout lacks the matching id, so each use checks
     * for null or goes through ZmViewWrapper.
     */
    private ZMPrismDefaultTopBar topBar;

    private View promotionsOption;

    private CheckedTextView promotionsCheck;

    private View othersOption;

    private CheckedTextView othersCheck;

    private View turnOnNotificationPanel;
    private View newMessageSettingsPanel;
    private View meetingSettingsLayout;
    private View upcomingReminderOption;
    private TextView reminderSelectionText;

    private View callsPanel;
    private View ringtoneOption;
    private View hideIncomingCallOption;
    private ZMCheckedTextView hideIncomingCallCheck;

    private View notificationForPanel;

    private View otherSettingsPanel;

    private View allMsgPanel;

    private View privateMsgPanel;

    private View noMsgPanel;

    private View disableInMeetingPanel;

    private CheckedTextView disableInMeetingCheck;

    private TextView groupNumberText;

    private TextView keywordsText;

    private TextView contactsText;

    private ImageView allMsgIcon;

    private ImageView privateMsgIcon;

    private ImageView noMsgIcon;

    private View notificationWhenPanel;

    private View idleIcon;

    private View instantIcon;

    private View alertOptionsPanel;

    private CheckedTextView alertSoundCheck;

    private CheckedTextView alertVibrateCheck;

    private View informationalLayout;

    /**
     * Asks the ringtone manager to reload its ringtones, but only once the main board exists and
     * is initialized and the ringtone feature is on; otherwise it does nothing. It runs from
     * showCallsPanel, so only when the calls panel is actually shown.
     */
    private void refreshRingtoneSettings() {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard != null && mainboard.isInitialized()) {
            if (!ZMRingtoneMgr.isRingtoneFeatureEnabled()) {
                return;
            }
            ZMRingtoneMgr ringtoneMgr = ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr();
            if (ringtoneMgr != null) {
                ringtoneMgr.refreshRingtones(true);
            }
        }
    }

    /**
     * Shows the ringtone row only when the user is web signed on and a ringtone manager exists. If
     * the sign service is missing or the row is not bound yet, it returns early and leaves the
     * row's visibility unchanged. It runs from onResume, which comes after onViewCreated has bound
     * the row.
     */
    private void updateRingtoneVisibility() {
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (signService == null || this.ringtoneOption == null) {
            return;
        }

        SignLoginApp loginApp = signService.getLoginApp();
        boolean hideRingtone = false;
        if (!loginApp.isWebSignedOn()) {
            hideRingtone = true;
        } else if (ZmPTApp.getInstance().getCommonApp().getZMRingtoneMgr() == null) {
            hideRingtone = true;
        }

        this.ringtoneOption.setVisibility(hideRingtone ? View.GONE : View.VISIBLE);
    }

    /**
     * A missing sign service counts as unrestricted, which lets the restricted-only panels stay
     * visible.
     */
    private boolean isSignInRestricted() {
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (signService == null) {
            return false;
        }
        return signService.getLoginApp().isSignInRestricted();
    }

    /**
     * Returns false when the sign service is absent, so a missing service reads as signed out.
     */
    private boolean isWebSignedIn() {
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (signService == null) {
            return false;
        }
        return signService.getLoginApp().isWebSignedOn();
    }

    /**
     * Opens this screen hosted in SimpleActivity, found by class name, with empty arguments; a
     * null caller fragment is ignored.
     */
    public static void show(Fragment frag) {
        if (frag == null) {
            return;
        }
        SimpleActivity.show(frag, SettingNotificationV2Fragment.class.getName(), new Bundle(), 0, 3, false, 0);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View root = inflater.inflate(
                R.layout.zm_setting_notification_v2,
                container, false);
        return root;
    }

    @Override
    public void onPause() {
        // Listeners are removed before super.onPause so that no setting or network callback
        // redraws the screen while it is paused; this pairs with the registration in onResume.
        NotificationSettingUI.getInstance().removeListener(this.notificationListener);
        PTUI.getInstance().removePTUIListener(this.ptAppListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Refreshes on every resume, because enableNotifications and the new-message row send the
        // user to system settings, and the permission may have changed by the time they return.
        super.onResume();
        updateRingtoneVisibility();
        refreshView();
        NotificationSettingUI.getInstance().addListener(this.notificationListener);
        PTUI.getInstance().addPTUIListener(this.ptAppListener);

        // Rereads the stored reminder value, so a choice saved while another screen was in front
        // shows up here.
        updateMeetingReminderText();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBar = view.findViewById(R.id.topBar);

        // when shown as a dialog, switch the navigation action of the top bar
        Bundle args = getArguments();
        // getBoolean returns false when the key is missing, so by default the top bar keeps its
        // normal navigation action.
        if (args != null && args.getBoolean(SHOW_AS_DIALOG_KEY)) {
            if (topBar != null) {
                topBar.setNavigationAction(2);
            }
        }

        if (topBar != null) {
            // Cancel always finishes the fragment, while back goes through closeSettingsRoute,
            // which on tablets posts a route result instead of closing directly.
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onCancel() {
                    finishFragment(true);
                }

                @Override
                public void onBack() {
                    closeSettingsRoute();
                }
            });
        }

        promotionsOption = view.findViewById(R.id.optionPromotions);
        if (null != promotionsOption) {
            promotionsOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePromotionsNotification();
                }
            });
        }

        promotionsCheck = view.findViewById(R.id.chkPromotions);
        if (null != promotionsCheck) {
            // The promotions and others checks are read from the backend only here; after that
            // each toggle updates the view and the backend together, and refreshView never resets
            // them.
            promotionsCheck.setChecked(
                    ZmPTApp.getInstance().getCommonApp().isClientPromotionNotificationSettingEnabled());
        }

        // others option
        othersOption = view.findViewById(R.id.optionOthers);
        if (null != othersOption) {
            othersOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleOthersNotification();
                }
            });
        }

        othersCheck = view.findViewById(R.id.chkOthers);
        if (null != othersCheck) {
            othersCheck.setChecked(
                    ZmPTApp.getInstance().getCommonApp().isOtherClientPromotionNotificationSettingEnabled());
        }

        this.turnOnNotificationPanel = view.findViewById(R.id.panelTurnOnNotification);
        this.newMessageSettingsPanel = view.findViewById(R.id.new_message_notification_settings);
        this.meetingSettingsLayout = view.findViewById(R.id.meetingSettingsLayout);
        ZmViewWrapper.setOnClickListener(
                view.findViewById(R.id.btnTurnOnNotification), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        enableNotifications();
                    }
                });

        // Opens the system notification settings; refreshView shows this row only on Android O and
        // later for non-Meta vendors.
        ZmViewWrapper.setOnClickListener(this.newMessageSettingsPanel, view1 -> openNotificationSettings());

        this.upcomingReminderOption = view.findViewById(R.id.option_upcoming_meeting_reminder);
        if (this.upcomingReminderOption != null) {
            this.upcomingReminderOption.setOnClickListener(view12 -> openMeetingReminderSelection());
        }

        this.reminderSelectionText = view.findViewById(R.id.txt_meeting_reminder_selection);

        // On tablets, a view model scoped to the activity signals when the meeting reminder
        // changes. Because it is scoped to the activity, dialogs in the same activity can share
        // it, and observing with the view lifecycle owner stops updates once this view is
        // destroyed.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            ZmSettingsViewModel zmSettingsViewModel =
                    new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory())
                            .get(ZmSettingsViewModel.class);
            zmSettingsViewModel.getMeetingReminderUpdated().observe(getViewLifecycleOwner(), data -> updateMeetingReminderText());
        }

        this.callsPanel = view.findViewById(R.id.panelCalls);
        this.ringtoneOption = view.findViewById(R.id.optionRingtone);
        this.hideIncomingCallOption = view.findViewById(R.id.optionHideIncomingCallInMeeting);
        this.hideIncomingCallCheck = view.findViewById(R.id.chkHideIncomingCallInMeeting);
        ZmViewWrapper.setOnClickListener(this.ringtoneOption, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openRingtoneConfig();
            }
        });

        ZmViewWrapper.setOnClickListener(this.hideIncomingCallOption, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleHideIncomingCall();
            }
        });

        this.notificationForPanel = view.findViewById(R.id.panelNotificationForLayout);
        this.otherSettingsPanel = view.findViewById(R.id.panelNotificationOtherSettingsLayout);

        this.allMsgPanel = view.findViewById(R.id.panelAllMsg);
        ZmViewWrapper.setOnClickListener(
                this.allMsgPanel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Each of the three message-scope rows saves its choice and clears the
                        // preference flag that updateNotificationSettingsViews sets to true while
                        // it shows the new-user default. refreshView then redraws the check icons
                        // from the backend block-all settings.
                        MessageNotificationSettings.setNotifyAllMessages();
                        PreferenceUtil.saveBooleanValue("NEW_USER_SET_MESSAGES_PREFERENCES_KEY", false);
                        refreshView();
                    }
                });

        this.privateMsgPanel = view.findViewById(R.id.panelPrivateMsg);
        ZmViewWrapper.setOnClickListener(
                this.privateMsgPanel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MessageNotificationSettings.setNotifyPrivateMessages();
                        PreferenceUtil.saveBooleanValue("NEW_USER_SET_MESSAGES_PREFERENCES_KEY", false);
                        refreshView();
                    }
                });

        this.noMsgPanel = view.findViewById(R.id.panelNoMsg);
        ZmViewWrapper.setOnClickListener(
                this.noMsgPanel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MessageNotificationSettings.setNotifyNoMessages();
                        PreferenceUtil.saveBooleanValue("NEW_USER_SET_MESSAGES_PREFERENCES_KEY", false);
                        refreshView();
                    }
                });

        this.disableInMeetingCheck = view.findViewById(R.id.chkDisableInMeeting);
        this.disableInMeetingPanel = view.findViewById(R.id.panelDisableInMeeting);
        ZmViewWrapper.setOnClickListener(
                this.disableInMeetingPanel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The check is flipped first and its new state is then saved, so the
                        // stored value matches what is shown; if the check view is missing, the
                        // click does nothing.
                        if (disableInMeetingCheck != null) {
                            disableInMeetingCheck.setChecked(!disableInMeetingCheck.isChecked());
                            MessageNotificationSettings.setDisableInMeeting(disableInMeetingCheck.isChecked());
                        }
                    }
                });

        ZmViewWrapper.setOnClickListener(
                view.findViewById(R.id.panelNotificationKeywords),
                v -> {
                    // Tablets open the keyword editor as a dialog on the fragment manager from
                    // getFragmentManagerByType, while phones open the full-screen fragment. The
                    // contacts and exception-group rows below follow the same split.
                    if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                        MMNotificationsAddKeyWordsDialogFragment.showDialog(getFragmentManagerByType(1), 0);
                    } else {
                        MMNotificationsAddKeyWordsFragment.show(this);
                    }
                }
        );

        ZmViewWrapper.setOnClickListener(
                view.findViewById(R.id.panelNotificationContacts),
                v -> {
                    if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                        MMNotificationsAddContactDialogFragment.showDialog(getFragmentManagerByType(1), 0);
                    } else {
                        MMNotificationsAddContactFragment.show(this);
                    }
                });

        ZmViewWrapper.setOnClickListener(
                view.findViewById(R.id.panelExceptionGroups),
                v -> {
                    if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                        MMNotificationExceptionGroupsSettingsDialogFragment.show(getFragmentManagerByType(1), 0);
                    } else {
                        MMNotificationExceptionGroupsSettingsFragment.show(this, 0);
                    }
                }
        );

        this.allMsgIcon = view.findViewById(R.id.imgAllMsg);
        this.privateMsgIcon = view.findViewById(R.id.imgNotificationPrivate);
        this.noMsgIcon = view.findViewById(R.id.imgNotificationNo);

        this.groupNumberText = view.findViewById(R.id.txtGroupNumber);
        this.keywordsText = view.findViewById(R.id.txtNotificationKeywords);
        this.contactsText = view.findViewById(R.id.txtNotificationContacts);

        this.notificationWhenPanel = view.findViewById(R.id.panelNotificationWhen);

        this.instantIcon = view.findViewById(R.id.imgNotificationInstant);
        ZmViewWrapper.setOnClickListener(
                view.findViewById(R.id.panelNotificationInstant), new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Briefly disables the row to absorb repeated taps. After refreshView
                        // moves the check icon, the chosen option is announced for accessibility,
                        // because only an icon's visibility changes.
                        UiUtils.disableClickTemporarily(view);
                        MessageNotificationSettings.setAlertInstantly();
                        refreshView();
                        MeetingUtils2.announceForAccessibility(view, getString(R.string.zm_lbl_notification_im_alert_always_19898), true);
                    }
                });

        this.idleIcon = view.findViewById(R.id.imgNotificationIdle);
        ZmViewWrapper.setOnClickListener(
                view.findViewById(R.id.panelNotificationIdle), new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Same flow as the instant row, but for alerting only when idle;
                        // updateNotificationSettingsViews shows the idle icon when the third
                        // block-all value is 2.
                        UiUtils.disableClickTemporarily(view);
                        MessageNotificationSettings.setAlertWhenIdle();
                        refreshView();
                        MeetingUtils2.announceForAccessibility(view, getString(R.string.zm_lbl_notification_im_alert_idle_19898), true);
                    }
                });

        this.alertOptionsPanel = view.findViewById(R.id.panelAlertOptions);
        this.alertSoundCheck = view.findViewById(R.id.chkAlertSound);
        ZmViewWrapper.setOnClickListener(
                view.findViewById(R.id.optionAlertSound), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Sound and vibrate are flipped in the view and then saved through
                        // BusinessSettingUtils. updateNotificationSettingsViews reloads both
                        // whenever the alert options panel is visible.
                        if (alertSoundCheck != null) {
                            alertSoundCheck.setChecked(!alertSoundCheck.isChecked());
                            BusinessSettingUtils.setAlertSoundEnabled(alertSoundCheck.isChecked());
                        }
                    }
                });

        this.alertVibrateCheck = view.findViewById(R.id.chkAlertVibrate);
        ZmViewWrapper.setOnClickListener(
                view.findViewById(R.id.optionAlertVibrate), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (alertVibrateCheck != null) {
                            alertVibrateCheck.setChecked(!alertVibrateCheck.isChecked());
                            BusinessSettingUtils.setAlertVibrateEnabled(alertVibrateCheck.isChecked());
                        }
                    }
                });

        informationalLayout = view.findViewById(R.id.informationalLayout);

        // Runs the first render only after every field above is bound; onResume renders again
        // right after.
        refreshView();
    }

    @Override
    public boolean onbackpressed() {
        onBack();
        return true;
    }

    /**
     * On tablets, posts a close action under the route request key on the fragment manager for
     * whatever listens there, and does nothing if that manager is null. On phones it falls back to
     * onBack.
     */
    private void closeSettingsRoute() {
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            if (fragmentManager != null) {
                Bundle result = new Bundle();
                result.putString("route_action", "fragment_route_close");
                fragmentManager.setFragmentResult("tablet_settings_fragment_route", result);
            }
        } else {
            onBack();
        }
    }

    private void openNotificationSettings() {
        NotificationMgr.openNotificationSettings(getActivity());
    }

    private void openMeetingReminderSelection() {
        FragmentActivity activity = getActivity();
        // The phone path needs a ZMActivity, and the check comes before the tablet branch, so any
        // other host type blocks both paths.
        if (!(activity instanceof ZMActivity)) {
            return;
        }

        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            ZmSelectMeetingReminderDialogFragment.show(getFragmentManagerByType(1), 1024);
        } else {
            ZmSelectMeetingReminderFragment.show((ZMActivity) activity, 1024);
        }
    }

    /**
     * Flips the check and writes its new state to boolean policy 516, the same policy
     * updateCallSettings reads back.
     */
    private void toggleHideIncomingCall() {
        if (hideIncomingCallCheck != null) {
            hideIncomingCallCheck.setChecked(!hideIncomingCallCheck.isChecked());
            ZMPolicyDataHelper.getInstance().setBooleanPolicy(516, hideIncomingCallCheck.isChecked());
        }
    }

    private void openRingtoneConfig() {
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SettingRingtoneConfigDialogFragment.showConfigDialog(getFragmentManagerByType(1));
        } else {
            SettingRingtoneConfigFragment.show(this);
        }
    }

    /**
     * When shown as a dialog it only dismisses itself; otherwise it finishes the whole host
     * activity, if there is one.
     */
    private void onBack() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Flips the check and saves the new state under the others key; promotions below works the
     * same way with its own key.
     */
    private void toggleOthersNotification() {
        if (othersCheck != null) {
            othersCheck.setChecked(!othersCheck.isChecked());
            ZmPTApp.getInstance().getCommonApp()
                    .setMobilePushNotificationOption(OTHERS_NOTIFICATION_SETTING_KEY, othersCheck.isChecked());
        }
    }

    private void togglePromotionsNotification() {
        if (null != promotionsCheck) {
            promotionsCheck.setChecked(!promotionsCheck.isChecked());
            ZmPTApp.getInstance().getCommonApp()
                    .setMobilePushNotificationOption(PROMOTIONS_NOTIFICATION_SETTING_KEY, promotionsCheck.isChecked());
        }
    }

    /**
     * Does nothing when detached. If notifications are off, it opens the system details page for
     * this app's package so the user can turn them on; the onResume refresh then hides the prompt.
     * If they are already on, it only redraws.
     */
    private void enableNotifications() {
        FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }

        if (!NotificationMgr.areNotificationsEnabled(activity)) {
            // If not enabled, open settings.
            Uri localUri = Uri.parse("package:" + getActivity().getPackageName());
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, localUri);
            ActivityLauncher.startActivity(this, localIntent);
        } else {
            refreshView();
        }
    }

    /**
     * Updates four independent blocks in order: notification scope, other settings, notification
     * timing and legacy alert options. The first two are hidden for Meta vendors, restricted
     * sign-in, disabled IM or system notifications being off; the timing block uses missing
     * messenger instead of disabled IM.
     */
    private void updateNotificationSettingsViews() {
        FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }

        boolean isMetaVendor = VendorUtils.isMetaVendor();
        boolean isSignInRestricted = isSignInRestricted();
        boolean hasZoomMessenger = MessengerModule.getInstance().hasZoomMessenger();
        boolean isIMDisabled = MessengerModule.getInstance().isIMDisabled();
        boolean enabled = NotificationMgr.areNotificationsEnabled(activity);

        if (isMetaVendor || isSignInRestricted || isIMDisabled || !enabled) {
            ZmViewWrapper.setVisibility(this.notificationForPanel, View.GONE);
        } else {
            ZmViewWrapper.setVisibility(this.notificationForPanel, View.VISIBLE);

            // Applies policy 595 to the three scope rows; BusinessSettingUtils decides how it
            // affects them.
            BusinessSettingUtils.applyPolicyToViews(595, Integer.class, allMsgPanel, privateMsgPanel, noMsgPanel);

            NotificationSettingMgr settingMgr = NavigationServiceImpl.getInstance().getNotificationSettingMgr();
            int[] blockAllSettings = settingMgr != null ? settingMgr.getBlockAllSettings() : null;
            // Needs at least three entries; a null or shorter array leaves the three icons as they
            // were.
            if (blockAllSettings != null && blockAllSettings.length >= 3) {
                int blockChatReq = blockAllSettings[0];
                int reqBuddy = blockAllSettings[1];
                int reqGroup = blockAllSettings[2];

                boolean isNewUser = MessageNotificationSettings.isNewUserDefault();
                // For a new user the private-messages icon is shown whatever the backend says, and
                // the flag is set; any scope row click clears it again.
                if (isNewUser) {
                    ZmViewWrapper.setVisibility(View.INVISIBLE, allMsgIcon, noMsgIcon);
                    ZmViewWrapper.setVisibility(View.VISIBLE, privateMsgIcon);

                    PreferenceUtil.saveBooleanValue("NEW_USER_SET_MESSAGES_PREFERENCES_KEY", true);
                } else {
                    // The icons follow the first two values: [1,1,…] shows all, [1,4,…] shows
                    // private only, and [2,…] shows none. Other pairs, such as [1,2], leave every
                    // icon invisible.
                    ZmViewWrapper.setVisibility(allMsgIcon,
                            (blockChatReq == 1 && reqBuddy == 1) ? View.VISIBLE : View.INVISIBLE);
                    ZmViewWrapper.setVisibility(privateMsgIcon,
                            (blockChatReq == 1 && reqBuddy == 4) ? View.VISIBLE : View.INVISIBLE);
                    ZmViewWrapper.setVisibility(noMsgIcon,
                            (blockChatReq == 2) ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }

        if (isMetaVendor || isSignInRestricted || isIMDisabled || !enabled) {
            ZmViewWrapper.setVisibility(this.otherSettingsPanel, View.GONE);
        } else {
            ZmViewWrapper.setVisibility(this.otherSettingsPanel, View.VISIBLE);
            // When the in-meeting option is locked, both the row and its check are disabled, but
            // the check still shows the current value.
            ZmViewWrapper.forView(this.disableInMeetingPanel).setEnabled(!MessageNotificationSettings.isDisableInMeetingLocked());
            if (this.disableInMeetingCheck != null) {
                this.disableInMeetingCheck.setEnabled(!MessageNotificationSettings.isDisableInMeetingLocked());
                this.disableInMeetingCheck.setChecked(MessageNotificationSettings.isDisableInMeetingEnabled());
            }
            NotificationSettingMgr settingMgr = NavigationServiceImpl.getInstance().getNotificationSettingMgr();
            IMProtos.MUCNotifySettings mucs = settingMgr != null ? settingMgr.getMUCDiffFromGeneralSetting() : null;

            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                // Returning here when the messenger is absent also skips the timing and
                // alert-option blocks below for this call, leaving them as they were.
                return;
            }
            int exceptionGroups = 0;
            if (mucs != null) {
                // Counts only items whose session id still resolves to a group; for example, three
                // items with one unresolvable id give 2.
                for (IMProtos.MUCNotifySettingItem item : mucs.getItemsList()) {
                    if (zoomMessenger.getGroupById(item.getSessionId()) == null) {
                        continue;
                    }
                    exceptionGroups++;
                }
            }

            int keywordsCount = 0;
            int contactsCount = 0;
            if (NavigationServiceImpl.getInstance().getNotificationSettingMgr() != null && settingMgr != null) {
                List<String> contacts = settingMgr.getPersonSetting();
                if (contacts != null) {
                    // A contact counts only if a non-empty display name can be built for its JID,
                    // while keywords count as the raw list size.
                    for (String jId : contacts) {
                        CharSequence displayName = BuddyNameUtils.getBuddyDisplayName(zoomMessenger.getBuddyWithJID(jId), null);
                        if (!TextUtils.isEmpty(displayName)) {
                            contactsCount++;
                        }
                    }
                }

                List<String> keyWords = settingMgr.getKeywordSetting();
                if (keyWords != null) {
                    keywordsCount = keyWords.size();
                }
            }

            // A zero count shows the not-set label instead of 0; a count of 3 shows the text "3".
            ZmViewWrapper.forTextView(groupNumberText)
                    .setText(exceptionGroups > 0 ? "" + exceptionGroups : getString(R.string.zm_mm_lbl_not_set));
            ZmViewWrapper.forTextView(keywordsText)
                    .setText(keywordsCount > 0 ? ("" + keywordsCount) : getString(R.string.zm_mm_lbl_not_set));
            ZmViewWrapper.forTextView(contactsText)
                    .setText(contactsCount > 0 ? ("" + contactsCount) : getString(R.string.zm_mm_lbl_not_set));
        }

        if (isMetaVendor || isSignInRestricted || !hasZoomMessenger || !enabled) {
            ZmViewWrapper.setVisibility(this.notificationWhenPanel, View.GONE);
        } else {
            ZmViewWrapper.setVisibility(this.notificationWhenPanel, View.VISIBLE);
            NotificationSettingMgr settingMgr = NavigationServiceImpl.getInstance().getNotificationSettingMgr();
            int[] blockAllSettings = settingMgr != null ? settingMgr.getBlockAllSettings() : null;
            if (blockAllSettings != null && blockAllSettings.length >= 3) {
                // The third block-all value picks the timing icon: 1 shows instant and 2 shows
                // idle. Any other value hides both, using GONE rather than the INVISIBLE used by
                // the scope icons.
                int reqGroup = blockAllSettings[2];

                ZmViewWrapper.setVisibility(this.instantIcon, (reqGroup == 1) ? View.VISIBLE : View.GONE);
                ZmViewWrapper.setVisibility(this.idleIcon, (reqGroup == 2) ? View.VISIBLE : View.GONE);
            }
        }

        // The sound and vibrate rows appear only below Android O and when a messenger exists, so
        // they never show alongside the new-message row, which needs O or later.
        if (ZmOsUtils.isAtLeastO() || !hasZoomMessenger) {
            ZmViewWrapper.setVisibility(this.alertOptionsPanel, View.GONE);
        } else {
            ZmViewWrapper.setVisibility(this.alertOptionsPanel, View.VISIBLE);
            if (alertSoundCheck != null) {
                alertSoundCheck.setChecked(BusinessSettingUtils.isAlertSoundEnabled());
            }

            if (alertVibrateCheck != null) {
                alertVibrateCheck.setChecked(BusinessSettingUtils.isAlertVibrateEnabled());
            }
        }
    }

    private void updateCallSettings() {
        if (hideIncomingCallOption != null) {
            // The hide-incoming-call row needs the phone tab to be enabled and sign-in not
            // restricted; a missing sign service counts as unrestricted.
            IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
            SignLoginApp loginApp = null;
            if (signService != null) {
                loginApp = signService.getLoginApp();
            }
            boolean showOption = CmmSIPCallManager.getInstance().isEnablePhoneTab()
                    && (loginApp == null || !loginApp.isSignInRestricted());
            hideIncomingCallOption.setVisibility(showOption ? View.VISIBLE : View.GONE);
        }
        if (hideIncomingCallCheck != null) {
            ZMPolicyDataHelper data = ZMPolicyDataHelper.getInstance();
            // The check state is read back from policy 516, which toggleHideIncomingCall writes.
            hideIncomingCallCheck.setChecked(data.queryBooleanPolicy(516).getResult());
        }
    }

    private void updateMeetingSettings() {
        // The meeting block shows only when sign-in is unrestricted and the auto-call feature is
        // off, and the reminder text is refreshed only in that case.
        if (!isSignInRestricted() && !AutoCallHelper.isAutoCallFeatureOpen()) {
            ZmViewWrapper.setVisibility(this.meetingSettingsLayout, View.VISIBLE);
            updateMeetingReminderText();
        } else {
            ZmViewWrapper.setVisibility(this.meetingSettingsLayout, View.GONE);
        }
    }

    /**
     * Called only from refreshView when notifications are enabled and the vendor is not Meta; it
     * shows the panel and then reloads ringtones and the call option state.
     */
    private void showCallsPanel() {
        ZmViewWrapper.setVisibility(this.callsPanel, View.VISIBLE);
        refreshRingtoneSettings();
        updateCallSettings();
    }

    private void updateMeetingReminderText() {
        // When the preference is absent it reads 0, and MeetingUtils turns that value into the
        // label text.
        int meetingRemindTime = PreferenceUtil.readIntValue(MeetingUtils.getMeetingReminderPreferenceKey(), 0);
        if (reminderSelectionText != null) {
            reminderSelectionText.setText(MeetingUtils.getMeetingReminderText((meetingRemindTime)));
        }
    }

    /**
     * Full redraw entry point used by clicks, resume and listeners. It returns early when
     * detached, since several checks need the activity.
     */
    private void refreshView() {
        FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }

        if (newMessageSettingsPanel != null) {
            // The system new-message settings row needs Android O or later, where NotificationMgr
            // opens the system settings page, and is hidden for Meta vendors.
            newMessageSettingsPanel.setVisibility(ZmOsUtils.isAtLeastO() && !VendorUtils.isMetaVendor()
                    ? View.VISIBLE
                    : View.GONE);
        }

        updateNotificationSettingsViews();

        updateMeetingSettings();

        // Three outcomes: for Meta vendors both the prompt and the calls panel are hidden; with
        // notifications on, the prompt is hidden and calls are shown; with them off, only the
        // turn-on prompt is shown.
        if (VendorUtils.isMetaVendor()) {
            ZmViewWrapper.setVisibility(this.turnOnNotificationPanel, View.GONE);
            ZmViewWrapper.setVisibility(this.callsPanel, View.GONE);
        } else if (NotificationMgr.areNotificationsEnabled(activity)) {
            ZmViewWrapper.setVisibility(this.turnOnNotificationPanel, View.GONE);
            showCallsPanel();
        } else {
            ZmViewWrapper.setVisibility(this.turnOnNotificationPanel, View.VISIBLE);
            ZmViewWrapper.setVisibility(this.callsPanel, View.GONE);
        }
    }

    /**
     * Redraws the whole screen when the backend reports changes to the block-all or in-call
     * settings; it is active only between onResume and onPause.
     */
    private final NotificationSettingUI.INotificationSettingUIListener notificationListener =
            new NotificationSettingUI.SimpleNotificationSettingUIListener() {
                @Override
                public void OnBlockAllSettingsUpdated() {
                    refreshView();
                }

                @Override
                public void OnInCallSettingUpdated() {
                    refreshView();
                }
            };

    /**
     * Posts web-login events through the event task manager instead of redrawing straight away,
     * and the task redraws only if its target is this fragment type.
     */
    private final DataNetworkListener ptAppListener = new DataNetworkListenerAdapter() {
        @Override
        public void onPTAppEvent(int eventId, long eventParam) {
            // event 0 is handled as a web login
            if (eventId == 0) {
                getNonNullEventTaskManagerOrThrowException().post(
                        new EventTask("onWebLogin") {
                            @Override
                            public void run(EventTarget target) {
                                if (target instanceof SettingNotificationV2Fragment) {
                                    ((SettingNotificationV2Fragment) target).refreshView();
                                }
                            }
                        });
            }
        }
    };
}
