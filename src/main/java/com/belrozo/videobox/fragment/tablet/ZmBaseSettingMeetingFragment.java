/*
 * Builds and drives a meeting settings screen that shows as a full page on phones and as a pane
 * with dialog children on tablets. onCreateView inflates the layout, reads each stored setting
 * into its checkbox, applies device-management policies and wires clicks to onClick. onClick sends
 * each click to a toggle method, which flips a checkbox and writes the setting, or to an open
 * method, which shows a sub-screen. onResume and onPause pair up to subscribe to render events,
 * register broadcast receivers and attach to the robot-device service. They also refresh the
 * summary texts and visibilities. The robot-device section chains Bluetooth state, permission
 * prompts, service scans and broadcast results into a list of devices the user can connect.
 */
package com.belrozo.videobox.fragment.tablet;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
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
import com.belrozo.videobox.common.AppFeatureHelper;
import com.belrozo.videobox.common.user.PTSettingHelper;
import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.fragment.AutoConnectAudioFragment;
import com.belrozo.videobox.fragment.EmojiReactionSkinToneFragment;
import com.belrozo.videobox.fragment.MeetingVideoSettingAdvancedFragment;
import com.belrozo.videobox.fragment.SettingMeetingFragment;
import com.belrozo.videobox.fragment.VideoAspectRatioFragment;
import com.belrozo.videobox.fragment.VirtualBackgroundLifecycleFragment;
import com.belrozo.videobox.fragment.ZmJoinRoomMethodFragment;
import com.belrozo.videobox.fragment.ZmSelectMeetingReminderFragment;
import com.belrozo.videobox.fragment.reminder.AutoCallHelper;
import com.belrozo.videobox.fragment.tablet.settings.AutoConnectAudioDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.EmojiReactionSkinToneDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.MeetingVideoSettingAdvancedDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.VideoAspectRatioDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.VirtualBackgroundLifecycleDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.ZmSelectMeetingReminderDialogFragment;
import com.belrozo.videobox.kubi.KubiDevice;
import com.belrozo.videobox.kubi.KubiService;
import com.belrozo.videobox.kubi.KubiServiceHelper;
import com.belrozo.videobox.kubi.SettingMeetingKubiItem;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.ConfIPCHelper;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.util.ZMAppPropDataHelper;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.VendorUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.zr.util.ZmZRUtil;

import java.util.ArrayList;

import us.belrozo.mdm.MdmControlHelper;
import us.zoom.component.businessline.meeting.utils.AudioUtils;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.utils.BusinessSettingUtils;
import us.zoom.common.meeting.render.utils.VideoRenderUnitHelper;
import us.zoom.common.render.CustomEventNotifier;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.DeviceUtils;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.ReceiverUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zimmsg.viewmodel.ZmSettingsViewModel;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Abstract base: each subclass supplies updatePlatformOptions, which runs as the last step of
 * onCreateView, after every shared option has been set up.
 */
public abstract class ZmBaseSettingMeetingFragment extends ZMDialogFragment implements View.OnClickListener, KubiServiceHelper.KubiServiceListener {
	/**
	 * Argument key; when true, onCreateView switches the top bar's navigation action to mode 2.
	 */
	public static final String ARG_SHOW_AS_DIALOG = "show_as_dialog";

	private static final String TAG = "SettingMeetingFragment";

	/**
	 * Request codes for permission requests, activity results and sub-screens; each value is
	 * distinct, so the permission and activity-result handlers can tell the flows apart.
	 */
	private static final int REQUEST_BLUETOOTH_ENABLE = 1017;
	private static final int REQUEST_BLUETOOTH_PERMISSION = 1016;
	private static final int REQ_ACCESS_LOCATION = 1018;

	private static final int REQUEST_AUTO_CONNECT_AUDIO = 1020;
	private static final int REQUEST_VIDEO_ASPECT_RATIO = 1022;
	private static final int REQUEST_VIRTUAL_BACKGROUND_LIFECYCLE = 1023;
	private static final int REQUEST_VIDEO_MEETING_REMINDER = 1024;
	private static final int REQUEST_REACTION_SKIN_TONE = 1021;
	private static final int REQUEST_JOIN_ROOM_METHOD  = 1015;

	private CheckedTextView autoMuteMicCheckBox;

	private CheckedTextView muteAudioToneCheckBox;

	private CheckedTextView notOpenCameraCheckBox;

	private CheckedTextView mirrorEffectCheckBox;

	/**
	 * Created on the thread that builds the fragment; it runs the delayed scan retry and
	 * auto-connect steps and delivers robot-device broadcasts, and onDestroyView clears everything
	 * still queued on it.
	 */
	@NonNull
	private Handler handler = new Handler();

	private View kubiRobotPanel;
	private CheckedTextView kubiRobotCheckBox;
	private BroadcastReceiver bluetoothReceiver;
	private BroadcastReceiver kubiReceiver;

	private View scanKubiProgress;
	private View availableKubisPanel;
	private ViewGroup kubisContainer;

	/**
	 * Devices from the latest completed scan; null means no scan result is held, which happens
	 * after Bluetooth is switched off or the feature is disabled.
	 */
	private ArrayList<KubiDevice> kubiDevices;
	private CheckedTextView showTimerCheckBox;
	private View showTimerOption;

	protected View driveModeView;
	private View animatedReactionModeView;

	private CheckedTextView driveModeCheckBox;

	private CheckedTextView animatedReactionCheckBox;
	@Nullable
	private CheckedTextView hdVideoCheckBox;

	private CheckedTextView showNoVideoCheckBox;

	private CheckedTextView showJoinLeaveTipCheckBox;

	private CheckedTextView meetingControlCheckBox;

	private View autoMuteMicOption;
	private View muteAudioToneOption;
	private View notOpenCameraOption;
	private View mirrorEffectOption;
	private View kubiRobotOption;
	private View hdVideoOption;
	private View driveModeOption;
	private View animatedReactionOption;
	private View showNoVideoOption;
	private View showJoinLeaveTipOption;
	private CheckedTextView askLeaveCheckBox;
	private ZMCommonTextView meetingReminderText;
	private ZMCommonTextView joinRoomMethodText;

	private View autoConnectAudioOption;
	private View videoAspectRatioOption;

	private View meetingReminderOption;
	private View meetingReminderGroupTitle;
    private View meetingReminderCategory;
    private View virtualBackgroundOption;
	private View reactionSkinToneOption;
	private View autoCallOption;
	private CheckedTextView autoCallCheckBox;
	private View joinRoomMethodOption;
	private CheckedTextView alwaysShowCaptionsCheckBox;

	private View askLeavingOption;
	private View meetingControlsOption;

	private TextView autoConnectAudioText;
	private TextView videoAspectRatioText;
	private View advanceOption;
	private TextView virtualBackgroundText;

	private View turnOnVideoWithoutPreviewOption;
	private CheckedTextView turnOnVideoWithoutPreviewCheckBox;

	private View autoCopyMeetingLinkOption;
	private CheckedTextView autoCopyMeetingLinkCheckBox;

	private View virtualBackgroundCategory;

	// ------ NOTIFICATION SETTINGS
	private View chatSettingView;
	private View turnOnNotificationPanel;
	private View notificationWhenPanel;
	private ImageView instantNotificationImage;
	private ImageView idleNotificationImage;
	private View messageNotificationSettingsPanel;

	private View alwaysShowCaptionsOption;

	// ------ END NOTIFICATION SETTINGS


	private CustomEventNotifier.NoOpRenderEventListener renderEventListener =
			new CustomEventNotifier.NoOpRenderEventListener() {

				@Override
				public void onGPUInfoObtained() {
					refreshVirtualBackgroundVisibility();
				}
			};


	/**
	 * The checkbox is flipped first and its new state is what gets saved; saveNotOpenCamera sets
	 * the checkbox again, to the same value.
	 */
	private void toggleNotOpenCamera() {
		notOpenCameraCheckBox.setChecked(!notOpenCameraCheckBox.isChecked());
		saveNotOpenCamera(notOpenCameraCheckBox.isChecked());
	}

	private void toggleDriveMode() {
		driveModeCheckBox.setChecked(!driveModeCheckBox.isChecked());
		saveDriveMode(driveModeCheckBox.isChecked());
	}

	/**
	 * Works only on Android O and later; below that a click does nothing. Channels are initialised
	 * first so the settings page has a channel to show. If the device supports the notification
	 * filter page, an explicit system settings component is launched with app name and package
	 * extras; otherwise, or if building or launching that intent throws, the per-channel settings
	 * page is opened instead.
	 */
	private void openNotificationSettings() {
		if (ZmOsUtils.isAtLeastO()) {
			FragmentActivity activity = getActivity();
			if (activity == null) {
				return;
			}
			NotificationMgr.initNotificationChannels(activity);
			try {
				if (DeviceUtils.isNotificationFilterSupported(activity)) {

					Intent intent = new Intent();
					String packageName = getContext().getPackageName();
					ComponentName cn = new ComponentName("com.android.settings",
							"com.android.settings.Settings$NotificationFilterActivity");
					Bundle extras = new Bundle();
					extras.putString("appName", getResources().getString(getContext().getApplicationInfo().labelRes));
					extras.putString("packageName", packageName);
					extras.putString(":android:show_fragment", "NotificationAccessSettings");
					intent.putExtras(extras);
					intent.setComponent(cn);

					ActivityLauncher.startActivity(ZmBaseSettingMeetingFragment.this, intent);
				} else {
					openChannelNotificationSettings();
				}
			} catch (Exception e) {
				openChannelNotificationSettings();
			}
		}
	}

	/**
	 * Saved through BusinessSettingUtils, while onCreateView reads the initial state from the
	 * "ask_leave_enabled" preference; both sides must refer to the same stored value for the
	 * checkbox to show the right state on the next visit.
	 */
	private void toggleAskLeave() {
		askLeaveCheckBox.setChecked(!askLeaveCheckBox.isChecked());

		BusinessSettingUtils.setAskLeaveEnabled(askLeaveCheckBox.isChecked());
	}


	/**
	 * The new state is computed once and used for both the checkbox and the policy store, so the
	 * two cannot drift apart during the toggle.
	 */
	private void toggleHDVideo() {
		boolean isChecked = !hdVideoCheckBox.isChecked();
		hdVideoCheckBox.setChecked(isChecked);
		ZMPolicyDataHelper.getInstance().setBoolean(170, isChecked);
	}

	/**
	 * Only phones get a screen here; on tablets a click does nothing, and
	 * refreshJoinRoomMethodText always shows the label for type 0 there.
	 */
	private void openJoinRoomMethod() {
		FragmentActivity fragmentActivity = getActivity();
		if (!(fragmentActivity instanceof ZMActivity)) {
			return;
		}
		if (!ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
			ZmJoinRoomMethodFragment.show((ZMActivity) fragmentActivity, REQUEST_JOIN_ROOM_METHOD);
		}
	}

	/**
	 * Tablets show the reminder picker as a dialog on fragment manager type 1; phones show it as a
	 * screen on the hosting activity. Either way the picker gets REQUEST_VIDEO_MEETING_REMINDER.
	 */
	private void openMeetingReminder() {
		FragmentActivity fragmentActivity = getActivity();
		if (!(fragmentActivity instanceof ZMActivity)) {
			return;
		}
		if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
			ZmSelectMeetingReminderDialogFragment.show(getFragmentManagerByType(1), REQUEST_VIDEO_MEETING_REMINDER);
		} else {
			ZmSelectMeetingReminderFragment.show((ZMActivity) fragmentActivity, REQUEST_VIDEO_MEETING_REMINDER);
		}
	}

	/**
	 * After the auto-call flag changes, refreshAutoCallSettings re-applies the rule that the
	 * meeting reminder category is hidden while auto-call is open.
	 */
	private void toggleAutoCall() {
		if (autoCallCheckBox != null) {
			boolean isChecked = !autoCallCheckBox.isChecked();
			autoCallCheckBox.setChecked(isChecked);
			AutoCallHelper.updateAutoCallOpen(isChecked);
			refreshAutoCallSettings();
		}
	}

	private void toggleMeetingControls() {
		meetingControlCheckBox.setChecked(!meetingControlCheckBox.isChecked());
		ZMPolicyDataHelper.getInstance().setBoolean(174, meetingControlCheckBox.isChecked());
	}

	/**
	 * Reads the block-all settings, keeps the first two values, and writes them back with type 2
	 * in the third slot. refreshNotificationSettings then marks the idle row, because it shows the
	 * idle image exactly when that slot is 2. The array is assumed to hold at least three entries.
	 */
	private void selectIdleNotification() {
		NotificationSettingMgr nsm = NavigationServiceImpl.getInstance().getNotificationSettingMgr();
		if (nsm == null) {
			return;
		}

		int[] blockedTimes = nsm.getBlockAllSettings();
		if (blockedTimes == null) {
			return;
		}

		nsm.applyBlockAllSettings(blockedTimes[0], blockedTimes[1], 2);

		refreshNotificationSettings();
	}

	/**
	 * Same steps as selectIdleNotification but writes type 1, which refreshNotificationSettings
	 * turns into the instant row's check image.
	 */
	private void selectInstantNotification() {
		NotificationSettingMgr nsm = NavigationServiceImpl.getInstance().getNotificationSettingMgr();

		if (nsm == null) {
			return;
		}

		int[] blockedTimes = nsm.getBlockAllSettings();
		if (blockedTimes == null) {
			return;
		}

		nsm.applyBlockAllSettings(blockedTimes[0], blockedTimes[1], 1);

		refreshNotificationSettings();
	}

	/**
	 * Tablet or phone decides between a dialog and a full screen. On phones the host must be a
	 * ZMActivity; any other host is reported through ThrowUtils.rethrowRuntime with a
	 * ClassCastException, and the return stops the cast from running if that call comes back.
	 */
	private void openReactionSkinTone() {
		if (getActivity() != null) {
			if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
				EmojiReactionSkinToneDialogFragment.show(getFragmentManagerByType(1), REQUEST_REACTION_SKIN_TONE);
			} else {
				if (!(getActivity() instanceof ZMActivity)) {
					ThrowUtils.rethrowRuntime(
							new ClassCastException(TAG + "-> onClickReactionSkinTone: " + getActivity()));
					return;
				}
				EmojiReactionSkinToneFragment.show((ZMActivity) getActivity(), REQUEST_REACTION_SKIN_TONE);
			}
		}
	}

	/**
	 * Writes the new checkbox state straight to the policy store under key 444; no other screen
	 * state depends on it.
	 */
	private void toggleJoinLeaveTip() {
		showJoinLeaveTipCheckBox.setChecked(!showJoinLeaveTipCheckBox.isChecked());
		ZMPolicyDataHelper.getInstance().setBoolean(444, showJoinLeaveTipCheckBox.isChecked());
	}

	private void toggleShowNoVideo() {
		showNoVideoCheckBox.setChecked(!showNoVideoCheckBox.isChecked());
		PTSettingHelper.setShowNonVideoParticipants(!showNoVideoCheckBox.isChecked());
	}

	private void toggleShowTimer() {
		showTimerCheckBox.setChecked(!showTimerCheckBox.isChecked());
		saveShowTimer(showTimerCheckBox.isChecked());
	}

	private void toggleAutoCopyMeetingLink() {
		autoCopyMeetingLinkCheckBox.setChecked(!autoCopyMeetingLinkCheckBox.isChecked());
		ZMPolicyDataHelper.getInstance().setBoolean(449, autoCopyMeetingLinkCheckBox.isChecked());
	}

	private void turnOnNotification() {
		FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}

		if (NotificationMgr.areNotificationsEnabled(activity)) {
			refreshNotificationSettings();
		} else {
			// Notifications are off for the whole app, so the user is sent to the app's system
			// details page; on return, onResume calls refreshNotificationSettings and picks up the
			// change.
			Uri uri = Uri.parse("package:" + getActivity().getPackageName());
			Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
			ActivityLauncher.startActivity(ZmBaseSettingMeetingFragment.this, intent);
		}

	}

	/**
	 * Persists first and then sets the checkbox; with toggleAutoMuteMic the checkbox is set twice,
	 * to the same value.
	 */
	private void saveAutoMuteMic(boolean isAutoMuteOn) {
		PTSettingHelper.setAutoMuteMic(isAutoMuteOn);
		autoMuteMicCheckBox.setChecked(isAutoMuteOn);
	}

	/**
	 * The checkbox means "without preview", so the stored preview flag is its inverse: a checked
	 * box stores false.
	 */
	private void toggleTurnOnVideoWithoutPreview() {
		turnOnVideoWithoutPreviewCheckBox.setChecked(!turnOnVideoWithoutPreviewCheckBox.isChecked());
		PTSettingHelper.setShowVideoPreview(!turnOnVideoWithoutPreviewCheckBox.isChecked());
	}

	/**
	 * Does nothing when the setting helper is missing. After saving, the checkbox is set from
	 * isKubiRobotEnabled rather than from the requested value, so it shows off when Bluetooth
	 * permissions are absent. Enabling starts the service with the no-auto-connect action, turns
	 * auto-connect off and rebuilds the list. Disabling stops the service, hides the device panel
	 * and drops the cached scan result.
	 */
	private void saveKubiRobot(boolean isAutoOpen) {
		if (ZmPTApp.getInstance().getCommonApp().getSettingHelper() == null) {
			return;
		}

		BusinessSettingUtils.setAutoOpenKubi(isAutoOpen);
		boolean isEnabled = isKubiRobotEnabled();
		kubiRobotCheckBox.setChecked(isEnabled);
		KubiServiceHelper serviceHelper = KubiServiceHelper.getInstance(getActivity());
		if (isEnabled) {
			serviceHelper.startKubiService("us.zoom.videomeetings.KubiContract.ACTION_START_KUBI_SERVICE_NO_AUTO_CONNECT");
			serviceHelper.setAutoConnect(false);

			refreshKubiList();
		} else {
			serviceHelper.stopKubiService();
			availableKubisPanel.setVisibility(View.GONE);
			kubiDevices = null;
		}
	}

	/**
	 * Same tablet-dialog or phone-screen choice as the other open methods, but this sub-screen is
	 * shown without a request code, so no result is routed back.
	 */
	private void openVideoAdvanced() {
		if (getActivity() != null) {
			if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
				MeetingVideoSettingAdvancedDialogFragment.showDialog(getFragmentManagerByType(1));
			} else {
				if (!(getActivity() instanceof ZMActivity)) {
					ThrowUtils.rethrowRuntime(
							new ClassCastException(TAG + "-> onClickVideoAdvanced: " + getActivity()));
					return;
				}
				MeetingVideoSettingAdvancedFragment.show((ZMActivity) getActivity());
			}
		}
	}

	/**
	 * Stored under "drive_mode_enabled"; onCreateView reads the same key with a default of true.
	 */
	private void saveDriveMode(boolean isChecked) {
		PreferenceUtil.saveBooleanValue("drive_mode_enabled", isChecked);
	}

	/**
	 * Same tablet-dialog or phone-screen choice; the chosen ratio is displayed again by
	 * refreshSelectionTexts, on resume or when the tablet ViewModel posts a refresh event.
	 */
	private void openVideoAspectRatio() {
		if (getActivity() != null) {
			if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
				VideoAspectRatioDialogFragment.show(getFragmentManagerByType(1), REQUEST_VIDEO_ASPECT_RATIO);
			} else {
				if (!(getActivity() instanceof ZMActivity)) {
					ThrowUtils.rethrowRuntime(
							new ClassCastException(TAG + "-> onClickVideoAspectRatio: " + getActivity()));
					return;
				}
				VideoAspectRatioFragment.show((ZMActivity) getActivity(), REQUEST_VIDEO_ASPECT_RATIO);
			}
		}

	}

	/**
	 * Stored under "show_timer_enabled"; onCreateView reads it with a default of false.
	 */
	private void saveShowTimer(boolean isChecked) {
		PreferenceUtil.saveBooleanValue("show_timer_enabled", isChecked);
	}

	/**
	 * Opens the virtual background lifecycle picker as a tablet dialog or a phone screen; the
	 * ClassCastException path covers phone hosts that are not a ZMActivity.
	 */
	private void openVirtualBackground() {
		if (getActivity() != null) {
			if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
				VirtualBackgroundLifecycleDialogFragment.show(getFragmentManagerByType(1),
						REQUEST_VIRTUAL_BACKGROUND_LIFECYCLE);
			} else {
				if (!(getActivity() instanceof ZMActivity)) {
					ThrowUtils.rethrowRuntime(
							new ClassCastException(TAG + "-> onClickVirtualBackgroundLifecycle: " + getActivity()));
					return;
				}
				VirtualBackgroundLifecycleFragment.show((ZMActivity) getActivity(),
						REQUEST_VIRTUAL_BACKGROUND_LIFECYCLE);
			}
		}

	}

	private void onKubiConnectionStatusChanged() {
		refreshKubiList();
	}

	/**
	 * The second policy flag is written only when the first write returns true, so a failed mirror
	 * write leaves flag 452 untouched.
	 */
	private void saveMirrorEffect(boolean isMirror) {
		if (ZMPolicyDataHelper.getInstance().setBoolean(199, isMirror)) {
			ZMPolicyDataHelper.getInstance().setBoolean(452, true);
		}
	}

	private void onKubiDeviceFound() {
	}

	/**
	 * Guards against calls that arrive before onCreateView has bound the checkbox. The setting is
	 * stored locally, shown in the checkbox, and pushed to the conference process over IPC; an IPC
	 * failure is logged and the local setting stays changed.
	 */
	private void saveMuteAudioTone(boolean isMuteAudioTone) {
		if (muteAudioToneCheckBox == null) {
			// not init yet
			return;
		}

		PTSettingHelper.setMuteAudioTone(isMuteAudioTone);
		muteAudioToneCheckBox.setChecked(isMuteAudioTone);

		try {
			ConfIPCHelper.getInstance().updateAudioMuteTone(isMuteAudioTone);
		} catch (Exception e) {
			Logger2.error(TAG, e, "saveMuteMicTone ,enableConfAudio failed ");
		}
	}

	/**
	 * Returns without touching the checkbox when the setting helper is missing, so the checkbox
	 * keeps whatever state the toggle gave it.
	 */
	private void saveNotOpenCamera(boolean isNotOpenCamera) {
		PTSettingHelper settingHelper = ZmPTApp.getInstance().getCommonApp().getSettingHelper();
		if (settingHelper == null) {
			return;
		}

		settingHelper.setNotOpenCamera(isNotOpenCamera);
		notOpenCameraCheckBox.setChecked(isNotOpenCamera);
	}

	/**
	 * Hides the scan spinner and retries once after 3000 ms. The retry passes false so it cannot
	 * pop the Bluetooth-enable prompt, and it runs only if the fragment is still resumed and
	 * Bluetooth is on at that moment.
	 */
	private void handleKubiManagerFailed() {
		scanKubiProgress.setVisibility(View.GONE);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isResumed() && isBluetoothEnabled()) {
					scanOrConnectKubi(false);
				}
			}
		}, 3000);
	}

	/**
	 * Entry point for every scan attempt and a no-op unless the feature is enabled. With
	 * requestPermission true and Bluetooth off, it prompts to enable Bluetooth. Otherwise, with
	 * location permission granted, it starts a scan; without it, it explains and asks for the
	 * permission. When requestPermission is false and Bluetooth is off, the flow still goes on to
	 * the location check.
	 */
	private void scanOrConnectKubi(boolean requestPermission) {
		if (!isKubiRobotEnabled()) {
			return;
		}

		if (requestPermission && !isBluetoothEnabled()) {
			requestBluetoothEnable();
		} else if (hasLocationPermission()) {
			connectKubiService();
		} else {
			requestLocationPermission();
		}
	}

	private void hideKubiPanel() {
		availableKubisPanel.setVisibility(View.GONE);
	}

	/**
	 * Returns early when the layout lacks the auto-call views. The click listener is attached here
	 * instead of going through onClick, and only when the feature is ready; when the settings are
	 * locked the row stays visible but disabled.
	 */
	private void refreshAutoCallVisibility() {
		if (autoCallOption == null || autoCallCheckBox == null) {
			return;
		}

		boolean isReady = AutoCallHelper.isAutoCallEnabled2();

		autoCallOption.setVisibility(isReady ? View.VISIBLE : View.GONE);

		if (isReady) {
			boolean isLocked = AutoCallHelper.isAutoCallSettingsLocked2();
			autoCallOption.setEnabled(!isLocked);
			autoCallOption.setOnClickListener(v -> {
				toggleAutoCall();
			});

			autoCallCheckBox.setChecked(AutoCallHelper.isAutoCallFeatureOpen());
		}
	}

	/**
	 * A null caller is ignored. SettingMeetingFragment is launched by class name inside
	 * SimpleActivity with an empty argument bundle.
	 */
	public static void show(Fragment from) {
		if (from == null) {
			return;
		}
		Bundle args = new Bundle();
		SimpleActivity.show(from, SettingMeetingFragment.class.getName(),
				args, 0, 3, false, 0);
	}

	/**
	 * The chat settings block is visible only when the messenger exists and its IM chat option
	 * returns exactly 2.
	 */
	private void refreshChatSettingVisibility() {
		if (chatSettingView == null) {
			return;
		}

		boolean imChatOptionEnabled = isImChatOptionEnabled();
		chatSettingView.setVisibility(imChatOptionEnabled ? View.VISIBLE : View.GONE);
	}

	/**
	 * Maps each broadcast action to its handler; a null intent or an action outside the five
	 * registered in registerKubiReceiver is ignored. Missing status extras default to 0, which
	 * onKubiManagerStatusChanged treats as the new status.
	 */
	private void handleKubiIntent(Intent intent) {
		if (intent == null) {
			return;
		}

		String action = intent.getAction();

		if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_CONNECTION_STATUS".equals(action)) {
			onKubiConnectionStatusChanged();
		} else if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_DEVICE_FOUND".equals(action)) {
			onKubiDeviceFound();
		} else if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_MANAGER_FAILED".equals(action)) {
			handleKubiManagerFailed();
		} else if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_MANAGER_STATUS_CHANGED".equals(action)) {
			onKubiManagerStatusChanged(intent.getIntExtra("oldStatus", 0), intent.getIntExtra("newStatus", 0));
		} else if ("us.zoom.videomeetings.KubiContract.ACTION_KUBI_SCAN_COMPLETE".equals(action)) {
			onKubiScanComplete(intent.getParcelableArrayListExtra("devices"));
		}
	}

	/**
	 * Returns early when the layout has no HD option; otherwise the option is shown only when the
	 * device reports HD video support.
	 */
	private void refreshHDVideoVisibility() {
		Logger2.info(TAG, "refreshHDVideoSettingVisibility");
		if (hdVideoOption == null) {
			return;
		}
		if (!ZmPTApp.getInstance().getCommonApp().isDeviceSupportHDVideo()) {
			hdVideoOption.setVisibility(View.GONE);
		} else {
			hdVideoOption.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reads the stored join type under the key ZmZRUtil supplies (default 0). Tablets always show
	 * the label for type 0, matching openJoinRoomMethod, which opens nothing there.
	 */
	private void refreshJoinRoomMethodText() {
		String actionKey = ZmZRUtil.getJoinRoomMethodActionKey();
		int joinRoomType = PreferenceUtil.readIntValue(actionKey, 0);
		if (joinRoomMethodText != null) {
			joinRoomMethodText.setText(ZmZRUtil.getJoinRoomMethodText(!ZmDeviceUtils.isTabletNew() ? joinRoomType : 0));
		}
	}

	/**
	 * Both reminder views are visible only when auto-call is not open and the user is web signed
	 * in. For example, signed in with auto-call open gives GONE for both; signed in with auto-call
	 * closed gives VISIBLE. A missing sign service counts as not signed in.
	 */
	private void refreshAutoCallSettings() {
		boolean isAutoCallFeatureOpen = AutoCallHelper.isAutoCallFeatureOpen();

		IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
		boolean isWebSignIn = signService != null && signService.getLoginApp().isWebSignedOn();


		if (meetingReminderCategory != null) {
			meetingReminderCategory.setVisibility(!isAutoCallFeatureOpen && isWebSignIn ? View.VISIBLE : View.GONE);
		}

		if (meetingReminderGroupTitle != null) {
			meetingReminderGroupTitle.setVisibility(!isAutoCallFeatureOpen && isWebSignIn ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * The stored reminder type (default 0) is turned into display text; the text view may be
	 * absent from the layout.
	 */
	private void refreshMeetingReminderText() {
		int meetingReminderType = PreferenceUtil.readIntValue(MeetingUtils.getMeetingReminderKey(), 0);
		if (meetingReminderText != null) {
			meetingReminderText.setText(MeetingUtils.getMeetingReminderText(meetingReminderType));
		}
	}

	private void refreshVirtualBackgroundVisibility() {
		Logger2.info(TAG, "refreshVBSettingVisibility");
		if (virtualBackgroundCategory == null) {
			return;
		}

		if (AppFeatureHelper.isVirtualBackgroundSupported()) {
			virtualBackgroundCategory.setVisibility(View.VISIBLE);
		} else {
			virtualBackgroundCategory.setVisibility(View.GONE);
		}
	}

	/**
	 * Two conditions must both hold: the current user profile has a pro license, and the device is
	 * a tablet with Bluetooth LE. A missing profile counts as no license. onCreateView and
	 * onResume use this to hide the panel and to skip registering receivers.
	 */
	private boolean isKubiAvailable() {
		PTUserProfile ptUser = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
		boolean isPTVersionProOrBatter = ptUser != null && ptUser.hasProLicense();

		boolean isBleTablet = ZmDeviceUtils.isTabletNew(getActivity())
				&& ZmDeviceUtils.isBluetoothLESupported(getActivity());
		return isPTVersionProOrBatter && isBleTablet;
	}

	/**
	 * Devices with no Bluetooth adapter count as Bluetooth off, so every scan path that checks
	 * this stops or prompts instead of crashing.
	 */
	private boolean isBluetoothEnabled() {
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null) {
			return false;
		}

		return bluetoothAdapter.isEnabled();
	}

	/**
	 * Registers once; the null check keeps repeated onResume calls from registering a second
	 * receiver. unregisterBluetoothReceiver clears the field so the next resume creates a new one.
	 */
	private void registerBluetoothReceiver() {
		Context context = getActivity();
		if (context == null) {
			return;
		}

		if (bluetoothReceiver == null) {
			bluetoothReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					handleBluetoothIntent(intent);
				}
			};

			IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
			context.registerReceiver(bluetoothReceiver, intentFilter);
		}
	}

	/**
	 * Runs from a delayed post, so it re-checks everything first: a scan result must exist, the
	 * fragment must be resumed and the feature must still be on. It connects the device with the
	 * strongest signal, using the row that was just built for it.
	 */
	private void connectBestKubi() {
		if (kubiDevices == null) {
			return;
		}

		if (!isResumed()) {
			return;
		}

		if (!isKubiRobotEnabled()) {
			return;
		}

		KubiDevice bestKubi = findBestKubi(kubiDevices);
		if (bestKubi != null) {
			connectKubi(findKubiItem(bestKubi), bestKubi);
		}
	}

	/**
	 * Explains the request before asking for fine location, which this code requires before any
	 * scan; the result comes back through handlePermissionsResult with REQ_ACCESS_LOCATION. Cancel
	 * does nothing, so no scan starts.
	 */
	private void requestLocationPermission() {
		new ZmDialog.ZmAlertDialogBuilder(getActivity()).setMessage(R.string.zm_kubi_request_location_permission)
				.setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						zm_requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
								REQ_ACCESS_LOCATION);
					}
				}).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create().show();
	}

	private boolean hasLocationPermission() {
		return checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Registers once for the five device actions. Senders must hold the package's KUBI_MESSAGE
	 * permission, and delivery happens on this fragment's handler. The field is cleared on
	 * unregister so a later resume registers again.
	 */
	private void registerKubiReceiver() {
		Context context = getActivity();
		if (context == null) {
			return;
		}

		if (kubiReceiver == null) {
			kubiReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					handleKubiIntent(intent);
				}
			};

			IntentFilter intentFilter = new IntentFilter();

			intentFilter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_CONNECTION_STATUS");
			intentFilter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_DEVICE_FOUND");
			intentFilter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_MANAGER_FAILED");
			intentFilter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_MANAGER_STATUS_CHANGED");
			intentFilter.addAction("us.zoom.videomeetings.KubiContract.ACTION_KUBI_SCAN_COMPLETE");

			ReceiverUtils.registerReceiverWithPermission(context, kubiReceiver, intentFilter,
					context.getPackageName() + ".permission.KUBI_MESSAGE", handler);
		}
	}

	/**
	 * The spinner is hidden whenever the helper or the service is unavailable, so the page never
	 * spins without a scan running. On success both the device panel and the spinner are shown,
	 * and the spinner stays up until onKubiScanComplete or handleKubiManagerFailed hides it.
	 */
	private void connectKubiService() {
		KubiServiceHelper serviceHelper = KubiServiceHelper.getInstance(getActivity());
		if (serviceHelper == null) {
			scanKubiProgress.setVisibility(View.GONE);
			return;
		}

		KubiService kubiService = serviceHelper.getKubiService();
		if (kubiService == null) {
			scanKubiProgress.setVisibility(View.GONE);
			return;
		}

		try {
			kubiService.startScan();
			availableKubisPanel.setVisibility(View.VISIBLE);
			scanKubiProgress.setVisibility(View.VISIBLE);
		} catch (RemoteException ex) {
			Logger2.error(TAG, ex, null);
		}
	}

	/**
	 * Unsupported builds never allow the option; users who are not web signed in always get it;
	 * signed-in users get it only if their setting enables it.
	 */
	private boolean isAnimatedReactionAllowed() {
		if (!AppFeatureHelper.isAnimatedReactionSupported()) {
			return false;
		}
		if (!AppConfigHolder.getInstance().getPTApp().getLoginApp().isWebSignedOn()) {
			return true;
		}
		return PTSettingHelper.isAnimatedReactionEnabled();
	}

	/**
	 * Returns null whenever the helper or the service is missing, the status is anything other
	 * than 4, or the remote call fails. Callers treat null as "nothing connected".
	 */
	@Nullable
	private KubiDevice getConnectedKubi() {
		KubiServiceHelper serviceHelper = KubiServiceHelper.getInstance(getActivity());
		if (serviceHelper == null) {
			return null;
		}

		KubiService kubiService = serviceHelper.getKubiService();
		if (kubiService == null) {
			return null;
		}

		try {
			// the device is only reported while the service status is 4
			if (kubiService.getConnectionStatus() == 4) {
				return kubiService.getConnectedDevice();
			}
		} catch (RemoteException ex) {
			Logger2.error(TAG, ex, null);
		}

		return null;
	}

	/**
	 * Each row gets the device and a status code; refreshKubiList passes 2 for the connected
	 * device and 0 for the rest, and connectKubi later changes rows to 1 or 0.
	 */
	private SettingMeetingKubiItem createKubiItem(KubiDevice kubiDevice, int status) {
		SettingMeetingKubiItem kubiItem = new SettingMeetingKubiItem(getActivity());

		kubiItem.setKubiDevice(kubiDevice);
		kubiItem.setKubiStatus(status);

		return kubiItem;
	}

	/**
	 * Rebuilds the list from scratch on each call. The connected device goes first with status 2,
	 * followed by every non-null scanned device that is not equal to it, with status 0 and a click
	 * that connects it. Because of this ordering, findKubiItem can treat every child as a device
	 * row.
	 */
	private void refreshKubiList() {
		kubisContainer.removeAllViews();

		KubiDevice connectedKubi = getConnectedKubi();
		if (connectedKubi != null) {
			kubisContainer.addView(createKubiItem(connectedKubi, 2));
		}

		if (kubiDevices != null) {
			for (KubiDevice kubiDevice : kubiDevices) {
				if (kubiDevice == null) {
					continue;
				}

				if (kubiDevice.equals(connectedKubi)) {
					continue;
				}

				final SettingMeetingKubiItem kubiItem = createKubiItem(kubiDevice, 0);

				kubisContainer.addView(kubiItem);

				kubiItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						connectKubi(kubiItem, kubiDevice);
					}
				});
			}
		}
	}

	/**
	 * A missing setting helper counts as auto-connect off, so onKubiScanComplete will not schedule
	 * connectBestKubi.
	 */
	private boolean isKubiAutoConnectEnabled() {
		PTSettingHelper pTSettingHelper = ZmPTApp.getInstance().getCommonApp().getSettingHelper();
		if (pTSettingHelper == null) {
			return false;
		}

		return pTSettingHelper.isAutoConnectKubi();
	}

	/**
	 * Called from the custom dialog, which is shown only when BLUETOOTH_ADMIN is granted; the
	 * adapter is switched on directly, and the resulting STATE_ON broadcast triggers the next
	 * scan.
	 */
	private void enableBluetooth() {
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null) {
			return;
		}

		if (!bluetoothAdapter.isEnabled()) {
			bluetoothAdapter.enable();
		}
	}

	/**
	 * Both conditions must hold: the runtime Bluetooth permissions, and the stored auto-open
	 * setting with a setting helper present. Revoking permissions therefore reads as disabled even
	 * when the stored setting is on.
	 */
	private boolean isKubiRobotEnabled() {
		if (!hasBluetoothPermissions()) {
			return false;
		}

		return ZmPTApp.getInstance().getCommonApp().getSettingHelper() != null && BusinessSettingUtils.isAutoOpenKubi();
	}

	/**
	 * Uses two routes. With BLUETOOTH_ADMIN granted it shows its own dialog, where OK enables the
	 * adapter and Cancel hides the device panel. Otherwise it starts the system enable request,
	 * and onActivityResult rescans on RESULT_OK.
	 */
	private void requestBluetoothEnable() {
		Context context = getActivity();
		if (context == null) {
			return;
		}

		PackageManager packageManager = context.getPackageManager();
		if (packageManager != null
				&& packageManager.checkPermission(Manifest.permission.BLUETOOTH_ADMIN, context.getPackageName()) ==
				PackageManager.PERMISSION_GRANTED) {
			ZmDialog dialog = new ZmDialog.ZmAlertDialogBuilder(context)
					.setTitle(R.string.zm_kubi_bluetooth_turn_on_request)
					.setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							enableBluetooth();
						}
					}).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							hideKubiPanel();
						}
					}).create();

			dialog.setCanceledOnTouchOutside(true);

			dialog.show();
		} else {
			Intent i = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			ActivityLauncher.startActivityForResult(ZmBaseSettingMeetingFragment.this, i, REQUEST_BLUETOOTH_ENABLE);
		}
	}

	/**
	 * Android 12 (S) and later require both BLUETOOTH_SCAN and BLUETOOTH_CONNECT at runtime;
	 * earlier versions have no such runtime grant, so they always pass.
	 */
	private boolean hasBluetoothPermissions() {
		if (ZmOsUtils.isAtLeastS()) {
			return PermissionUtils.hasPermissions(getContext(), new String[] {
					Manifest.permission.BLUETOOTH_SCAN,
					Manifest.permission.BLUETOOTH_CONNECT
			});
		}
		return true;
	}

	/**
	 * The field is cleared even when nothing was registered, so the next registerBluetoothReceiver
	 * creates a new receiver.
	 */
	private void unregisterBluetoothReceiver() {
		Context context = getActivity();
		if (context == null) {
			return;
		}

		if (bluetoothReceiver != null) {
			context.unregisterReceiver(bluetoothReceiver);
		}

		bluetoothReceiver = null;
	}

	private boolean isImChatOptionEnabled() {
		ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
		return (zoomMessenger != null && zoomMessenger.imChatGetOption() == 2);
	}

	/**
	 * Mirrors unregisterBluetoothReceiver; called from onPause so broadcasts stop while the
	 * fragment is not in the foreground.
	 */
	private void unregisterKubiReceiver() {
		Context context = getActivity();
		if (context == null) {
			return;
		}

		if (kubiReceiver != null) {
			context.unregisterReceiver(kubiReceiver);
		}

		kubiReceiver = null;
	}

	/**
	 * Reacts only to a change from a non-zero status to 0, and only while Bluetooth is on; it then
	 * scans again with prompts allowed. Any other change, such as 0 to 0 or 0 to 3, is ignored.
	 */
	private void onKubiManagerStatusChanged(int oldStatus, int newStatus) {
		if (oldStatus != 0 && newStatus == 0) {
			if (isBluetoothEnabled()) {
				scanOrConnectKubi(true);
			}
		}
	}

	/**
	 * The list is stored before the rebuild because refreshKubiList reads the field.
	 */
	private void onKubiScanComplete(ArrayList<KubiDevice> kubiDevices) {
		this.kubiDevices = kubiDevices;

		refreshKubiList();

		KubiDevice connectedKubi = getConnectedKubi();
		// With nothing connected and nothing found, the else branch starts another scan with
		// prompts allowed, so an empty scan leads straight into a new one. For example, an empty
		// list with no connected device goes to the else branch, while one found device hides the
		// spinner.
		if (connectedKubi != null || (kubiDevices != null && kubiDevices.size() > 0)) {
			scanKubiProgress.setVisibility(View.GONE);

			// Auto-connect is attempted only when the auto-connect setting is on, devices were found
			// and none is connected yet.
			// The 500 ms delay lets the rebuilt list settle first, and connectBestKubi re-checks
			// its preconditions when it runs.
			if (kubiDevices != null && kubiDevices.size() > 0 && connectedKubi == null
					&& isKubiAutoConnectEnabled()) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						connectBestKubi();
					}
				}, 500);
			}
		} else {
			scanOrConnectKubi(true);
		}
	}

	/**
	 * Some vendor builds hide both notification panels outright. Otherwise, with system
	 * notifications enabled, the "turn on" panel is hidden, the "when" panel is shown, and the
	 * check image follows the third block-all value: 1 marks the instant row and 2 marks the idle
	 * row. Any other value leaves both images hidden. With notifications off, only the "turn on"
	 * panel shows.
	 */
	private void refreshNotificationSettings() {
		if (VendorUtils.isMetaVendor()) {
			turnOnNotificationPanel.setVisibility(View.GONE);
			notificationWhenPanel.setVisibility(View.GONE);
			return;
		}

		FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}

		if (NotificationMgr.areNotificationsEnabled(activity)) {
			turnOnNotificationPanel.setVisibility(View.GONE);
			notificationWhenPanel.setVisibility(View.VISIBLE);

			NotificationSettingMgr nsm = NavigationServiceImpl.getInstance().getNotificationSettingMgr();
			if (nsm == null) {
				return;
			}

			int[] blockedTimes = nsm.getBlockAllSettings();
			if (blockedTimes == null) {
				return;
			}

			int notifyType = blockedTimes[2];
			instantNotificationImage.setVisibility(notifyType == 1 ? View.VISIBLE : View.GONE);
			idleNotificationImage.setVisibility(notifyType == 2 ? View.VISIBLE : View.GONE);
		} else {
			turnOnNotificationPanel.setVisibility(View.VISIBLE);
			notificationWhenPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Fallback target for openNotificationSettings: opens the settings page of the default
	 * channel. A failed launch is swallowed, so the click then has no visible effect.
	 */
	private void openChannelNotificationSettings() {
		if (ZmOsUtils.isAtLeastO()) {
			try {
				Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
				intent.putExtra("android.provider.extra.APP_PACKAGE",
						getContext().getApplicationContext().getPackageName());
				intent.putExtra("android.provider.extra.CHANNEL_ID", NotificationMgr.getDefaultChannelId());
				ActivityLauncher.startActivity(ZmBaseSettingMeetingFragment.this, intent);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Recomputes all three summary texts from the stored values, so it is safe to call after any
	 * sub-screen returns; onResume and the tablet refresh event both use it.
	 */
	private void refreshSelectionTexts() {
		autoConnectAudioText.setText(AutoConnectAudioFragment.getSelectionText(getContext(),
				AudioUtils.INSTANCE.getAutoConnectAudioType()));
		videoAspectRatioText.setText(VideoAspectRatioFragment.getAspectRatioText(getContext(),
				VideoRenderUnitHelper.getRenderPolicyValue()));
		virtualBackgroundText.setText(VirtualBackgroundLifecycleFragment.getOptionLabel(getContext(),
				MeetingCommonUtils.getPolicyValueOrDefault()));
	}

	/**
	 * Tolerates layouts without the captions checkbox. The new state is written to the app
	 * property store before the checkbox changes.
	 */
	private void toggleAlwaysShowCaptions() {
		if (alwaysShowCaptionsCheckBox == null) {
			return;
		}

		boolean isChecked = !alwaysShowCaptionsCheckBox.isChecked();
		ZMAppPropDataHelper.getInstance().setBoolean("android.prop.key.meeting.cc.enable.always.show.captions", isChecked);
		alwaysShowCaptionsCheckBox.setChecked(isChecked);
	}

	/**
	 * Tolerates layouts without the animated reaction checkbox, which onCreateView also treats as
	 * optional.
	 */
	private void toggleAnimatedReaction() {
		if (animatedReactionCheckBox == null) {
			return;
		}

		boolean isChecked = !animatedReactionCheckBox.isChecked();
		animatedReactionCheckBox.setChecked(isChecked);
		PTSettingHelper.setAnimatedReactionEnabled(isChecked);
	}

	/**
	 * The tablet dialog also receives this fragment's result target id, which onCreate registered
	 * with FragmentResultHelper, so its result comes back to this fragment; phones use the same
	 * request code on an activity-hosted screen.
	 */
	private void openAutoConnectAudio() {
		if (getActivity() != null) {
			if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
				AutoConnectAudioDialogFragment.showDialog(getFragmentManagerByType(1), REQUEST_AUTO_CONNECT_AUDIO,
						getFragmentResultTargetId());
			} else {
				if (!(getActivity() instanceof ZMActivity)) {
					ThrowUtils.rethrowRuntime(
							new ClassCastException(TAG + "-> onClickAutoConnectAudio: " + getActivity()));
					return;
				}
				AutoConnectAudioFragment.show((ZMActivity) getActivity(), REQUEST_AUTO_CONNECT_AUDIO);
			}
		}
	}

	/**
	 * Dispatches by view id. Ids with no branch here, such as the auto-call row, which has its own
	 * listener, fall through and do nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.optionAutoMuteMic) {
			toggleAutoMuteMic();
		} else if (id == R.id.optionEnableMuteAudioTone) {
			toggleMuteAudioTone();
		} else if (id == R.id.optionNotOpenCamera) {
			toggleNotOpenCamera();
		} else if (id == R.id.optionMirrorEffect) {
			toggleMirrorEffect();
		} else if (id == R.id.optionEnableKubiRobot) {
			toggleKubiRobot();
		} else if (id == R.id.optionShowTimer) {
			toggleShowTimer();
		} else if (id == R.id.optionDriveMode) {
			toggleDriveMode();
		} else if (id == R.id.optionAnimatedReaction) {
			toggleAnimatedReaction();
		} else if (id == R.id.optionHDVideo) {
			toggleHDVideo();
		} else if (id == R.id.optionTurnOnVideoWithoutPreview) {
			toggleTurnOnVideoWithoutPreview();
		} else if (id == R.id.optionAutoConnectAudio) {
			openAutoConnectAudio();
		} else if (id == R.id.optionVideoAspectRatio) {
			openVideoAspectRatio();
		} else if (id == R.id.optionVirtualBackgroundLifecycle) {
			openVirtualBackground();
		} else if (id == R.id.optionTurnOnAutoCopyMeetingLink) {
			toggleAutoCopyMeetingLink();
		} else if (id == R.id.optionShowNoVideo) {
			toggleShowNoVideo();
		} else if (id == R.id.optionShowJoinLeaveTip) {
			toggleJoinLeaveTip();
		} else if (id == R.id.optionReactionSkinTone) {
			openReactionSkinTone();
		} else if (id == R.id.optionAdvance) {
			openVideoAdvanced();
		} else if (id == R.id.optionEnableAskLeaving) {
			toggleAskLeave();
		} else if (id == R.id.optionMeetingControls) {
			toggleMeetingControls();
		} else if (id == R.id.btnTurnOnNotification) {
			turnOnNotification();
		} else if (id == R.id.panelNotificationInstant) {
			selectInstantNotification();
		} else if (id == R.id.panelNotificationIdle) {
			selectIdleNotification();
		} else if (id == R.id.message_notification_settings) {
			openNotificationSettings();
		} else if (id == R.id.optionMeetingReminder) {
			openMeetingReminder();
		} else if (id == R.id.optionJoinRoomMethod) {
			openJoinRoomMethod();
		} else if (id == R.id.optionAlwaysShowCaptions) {
			toggleAlwaysShowCaptions();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this fragment's result target before any child dialog can be shown, so a
		// result posted by openAutoConnectAudio's dialog has a receiver.
		FragmentResultHelper.register(this, getFragmentResultTargetId());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates with no parent, so the root's layout params from the XML are not applied
		// against the container.
		View v = inflater.inflate(R.layout.zm_setting_meeting, null);

		autoMuteMicCheckBox = v.findViewById(R.id.chkAutoMuteMic);
		muteAudioToneCheckBox = v.findViewById(R.id.chkMuteAudioTone);
		notOpenCameraCheckBox = v.findViewById(R.id.chkNotOpenCamera);
		mirrorEffectCheckBox = v.findViewById(R.id.chkMirrorEffect);
		kubiRobotPanel = v.findViewById(R.id.panelEnableKubiRobot);
		kubiRobotCheckBox = v.findViewById(R.id.chkEnableKubiRobot);

		showTimerCheckBox = v.findViewById(R.id.chkShowTimer);
		driveModeCheckBox = v.findViewById(R.id.chkDriveMode);
		animatedReactionCheckBox = v.findViewById(R.id.chkAnimatedReaction);
		hdVideoCheckBox = v.findViewById(R.id.chkHDVideo);
		showNoVideoCheckBox = v.findViewById(R.id.chkShowNoVideo);
		showJoinLeaveTipCheckBox = v.findViewById(R.id.chkShowJoinLeaveTip);
		meetingControlCheckBox = v.findViewById(R.id.chkMeetingControl);


		autoMuteMicOption = v.findViewById(R.id.optionAutoMuteMic);
		muteAudioToneOption = v.findViewById(R.id.optionEnableMuteAudioTone);
		notOpenCameraOption = v.findViewById(R.id.optionNotOpenCamera);
		mirrorEffectOption = v.findViewById(R.id.optionMirrorEffect);
		kubiRobotOption = v.findViewById(R.id.optionEnableKubiRobot);

		showTimerOption = v.findViewById(R.id.optionShowTimer);
		hdVideoOption = v.findViewById(R.id.optionHDVideo);
		driveModeOption = v.findViewById(R.id.optionDriveMode);
		animatedReactionOption = v.findViewById(R.id.optionAnimatedReaction);
		driveModeView = v.findViewById(R.id.driveModeView);
		animatedReactionModeView = v.findViewById(R.id.animatedReactionModeView);

		autoConnectAudioOption = v.findViewById(R.id.optionAutoConnectAudio);
		videoAspectRatioOption = v.findViewById(R.id.optionVideoAspectRatio);
		virtualBackgroundOption = v.findViewById(R.id.optionVirtualBackgroundLifecycle);
		showNoVideoOption = v.findViewById(R.id.optionShowNoVideo);
		showJoinLeaveTipOption = v.findViewById(R.id.optionShowJoinLeaveTip);
		reactionSkinToneOption = v.findViewById(R.id.optionReactionSkinTone);

		autoConnectAudioText = v.findViewById(R.id.txtAutoConnectAudioSelection);
		videoAspectRatioText = v.findViewById(R.id.txtVideoAspectRatioSelection);
		advanceOption = v.findViewById(R.id.optionAdvance);
		virtualBackgroundText = v.findViewById(R.id.txtVirtualBackgroundLifecycleSelection);
		availableKubisPanel = v.findViewById(R.id.panelAvailableKubis);
		turnOnVideoWithoutPreviewOption = v.findViewById(R.id.optionTurnOnVideoWithoutPreview);
		turnOnVideoWithoutPreviewCheckBox = v.findViewById(R.id.chkTurnOnVideoWithoutPreview);
		autoCopyMeetingLinkOption = v.findViewById(R.id.optionTurnOnAutoCopyMeetingLink);
		autoCopyMeetingLinkCheckBox = v.findViewById(R.id.chkTurnOnAutoCopyMeetingLink);
		meetingReminderText = v.findViewById(R.id.txtMeetingReminderSelection);
		joinRoomMethodText = v.findViewById(R.id.txtOptionJoinRoomMethod);

		meetingReminderOption = v.findViewById(R.id.optionMeetingReminder);
		meetingReminderGroupTitle = v.findViewById(R.id.groupTitleMeetingReminder);
        meetingReminderCategory = v.findViewById(R.id.categoryMeetingReminder);
		autoCallOption = v.findViewById(R.id.optionMeetingReminderAutoCallMe);
		autoCallCheckBox = v.findViewById(R.id.chkMeetingReminderAutoCallMe);
		View joinRoomMethodTitle = v.findViewById(R.id.optionJoinRoomMethodTitle);
		joinRoomMethodOption = v.findViewById(R.id.optionJoinRoomMethod);
		alwaysShowCaptionsOption = v.findViewById(R.id.optionAlwaysShowCaptions);
		alwaysShowCaptionsOption.setOnClickListener(this);
		alwaysShowCaptionsCheckBox = v.findViewById(R.id.chkAlwaysShowCaptions);
		// The captions checkbox is read and wired here, before the other options, and has no
		// device-management policy applied afterwards.
		boolean alwaysShowCaptionCheck =
				ZMAppPropDataHelper.getInstance().getBoolean("android.prop.key.meeting.cc.enable.always.show.captions").getResult();
		alwaysShowCaptionsCheckBox.setChecked(alwaysShowCaptionCheck);
		askLeavingOption = v.findViewById(R.id.optionEnableAskLeaving);
		meetingControlsOption = v.findViewById(R.id.optionMeetingControls);
		askLeaveCheckBox = v.findViewById(R.id.chkEnableAskLeave);

		scanKubiProgress = v.findViewById(R.id.progressScanKubi);
		kubisContainer = v.findViewById(R.id.panelKubisContainer);
		virtualBackgroundCategory = v.findViewById(R.id.category_virtual_background);


		// Checkbox states are set from stored values before the device-management policies further
		// down run, so a policy can still override or disable them.
		autoMuteMicCheckBox.setChecked(PTSettingHelper.isAutoMuteMicOn());
		muteAudioToneCheckBox.setChecked(PTSettingHelper.isMuteAudioToneOn());

		kubiRobotCheckBox.setChecked(isKubiRobotEnabled());
		showTimerCheckBox.setChecked(PreferenceUtil.readBooleanValue("show_timer_enabled", false));
		driveModeCheckBox.setChecked(PreferenceUtil.readBooleanValue("drive_mode_enabled", true));
		askLeaveCheckBox.setChecked(PreferenceUtil.readBooleanValue("ask_leave_enabled", true));
		turnOnVideoWithoutPreviewCheckBox.setChecked(!PTSettingHelper.isShowVideoPreview());
		autoCopyMeetingLinkCheckBox.setChecked(MdmControlHelper.isAutoCopyMeetingLinkOn());

		askLeavingOption.setOnClickListener(this);
		meetingControlsOption.setOnClickListener(this);

		autoMuteMicOption.setOnClickListener(this);
		muteAudioToneOption.setOnClickListener(this);
		notOpenCameraOption.setOnClickListener(this);
		mirrorEffectOption.setOnClickListener(this);
		kubiRobotOption.setOnClickListener(this);
		showTimerOption.setOnClickListener(this);
		driveModeOption.setOnClickListener(this);
		hdVideoOption.setOnClickListener(this);
		if (animatedReactionOption != null) {
			animatedReactionOption.setOnClickListener(this);
		}
		turnOnVideoWithoutPreviewOption.setOnClickListener(this);
		autoCopyMeetingLinkOption.setOnClickListener(this);
		autoConnectAudioOption.setOnClickListener(this);
		videoAspectRatioOption.setOnClickListener(this);
		virtualBackgroundOption.setOnClickListener(this);
		showNoVideoOption.setOnClickListener(this);
		showJoinLeaveTipOption.setOnClickListener(this);
		reactionSkinToneOption.setOnClickListener(this);
		advanceOption.setOnClickListener(this);

		// The robot-device panel stays in the layout but is hidden when the license and device
		// requirements of isKubiAvailable are not met.
		if (!isKubiAvailable()) {
			kubiRobotPanel.setVisibility(View.GONE);
		}
		chatSettingView = v.findViewById(R.id.chatSetting);
		turnOnNotificationPanel = v.findViewById(R.id.panelTurnOnNotification);
		notificationWhenPanel = v.findViewById(R.id.panelNotificationWhen);
		instantNotificationImage = v.findViewById(R.id.imgNotificationInstant);
		idleNotificationImage = v.findViewById(R.id.imgNotificationIdle);

		messageNotificationSettingsPanel = v.findViewById(R.id.panelMessageNotificationSettings);

		v.findViewById(R.id.btnTurnOnNotification).setOnClickListener(this);
		v.findViewById(R.id.panelNotificationInstant).setOnClickListener(this);
		v.findViewById(R.id.panelNotificationIdle).setOnClickListener(this);
		v.findViewById(R.id.message_notification_settings).setOnClickListener(this);
		if (meetingReminderOption != null) {
			meetingReminderOption.setOnClickListener(this);
		}
		// Sets reminder category visibility first, then shows the auto-call row with its current
		// state.
		refreshAutoCallSettings();
		refreshAutoCallVisibility();

		// Some vendor builds hide both the join-room title and its option; the title is looked up
		// only as a local here.
		if (joinRoomMethodOption != null) {
			joinRoomMethodTitle.setVisibility(VendorUtils.isMetaVendor() ? View.GONE : View.VISIBLE);
			joinRoomMethodOption.setVisibility(VendorUtils.isMetaVendor() ? View.GONE : View.VISIBLE);
			joinRoomMethodOption.setOnClickListener(this);
		}

		// The message notification panel needs Android O, because openNotificationSettings does
		// nothing below it; some vendor builds hide it as well.
		if (ZmOsUtils.isAtLeastO()) {
			messageNotificationSettingsPanel.setVisibility(VendorUtils.isMetaVendor() ? View.GONE : View.VISIBLE);
		} else {
			messageNotificationSettingsPanel.setVisibility(View.GONE);
		}

		// The policy is applied only when the option is allowed; otherwise the whole block is
		// hidden and the checkbox is left as inflated.
		if (animatedReactionModeView != null) {
			if (isAnimatedReactionAllowed()) {
				MdmControlHelper.applyAnimatedReactionPolicy(animatedReactionCheckBox, animatedReactionOption);
				animatedReactionModeView.setVisibility(View.VISIBLE);
			} else {
				animatedReactionModeView.setVisibility(View.GONE);
			}
		}



		ZMPrismDefaultTopBar topBar = v.findViewById(R.id.topBar);
		if (topBar != null) {
			// Back goes through handleBack, which depends on tablet or phone; cancel always
			// finishes the fragment.
			topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
				@Override
				public void onBack() {
					handleBack();
				}

				@Override
				public void onCancel() {
					closeFragment();
				}
			});

			Bundle bundle = getArguments();
			if (bundle != null && bundle.getBoolean(ARG_SHOW_AS_DIALOG)) {
				topBar.setNavigationAction(2);
			}
		}
		// Device-management policies run after all checkboxes are initialised, so any value or
		// enabled state they impose is the one the user sees.
		MdmControlHelper.applyNotOpenCameraPolicy(notOpenCameraCheckBox, notOpenCameraOption);
		MdmControlHelper.applyShowNoVideoPolicy(showNoVideoCheckBox, showNoVideoOption);
		MdmControlHelper.applyShowJoinLeaveTipPolicy(showJoinLeaveTipCheckBox, showJoinLeaveTipOption);
		MdmControlHelper.applyMeetingControlsPolicy(meetingControlCheckBox, meetingControlsOption);
		MdmControlHelper.applyMirrorEffectPolicy(mirrorEffectCheckBox, mirrorEffectOption);
		MdmControlHelper.applyHDVideoPolicy(hdVideoCheckBox, hdVideoOption);
		MdmControlHelper.applyAutoCopyMeetingLinkPolicy(autoCopyMeetingLinkCheckBox, autoCopyMeetingLinkOption);

		updatePlatformOptions();

		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Drops the pending 3000 ms retry and 500 ms auto-connect posts so they cannot run against
		// views that no longer exist.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Once the service binds, a scan is started with prompts allowed, because until then
	 * connectKubiService would have found no service.
	 */
	@Override
	public void onKubiServiceConnected(KubiService kubiService) {
		scanOrConnectKubi(true);
	}

	@Override
	public void onKubiServiceDisconnected() {
	}

	/**
	 * Undoes onResume: detaches from the service helper, unregisters both receivers and stops
	 * listening for render events.
	 */
	@Override
	public void onPause() {
		super.onPause();

		KubiServiceHelper serviceHelper = KubiServiceHelper.getInstance(getActivity());
		if (serviceHelper != null) {
			serviceHelper.removeListener(this);
		}

		unregisterKubiReceiver();
		unregisterBluetoothReceiver();
		CustomEventNotifier.getInstance().unsubscribeCustomEvent(renderEventListener);
	}

	/**
	 * The result is not handled inline. It is pushed as an event task, and the task acts only when
	 * its target is a fragment of this type.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		getNonNullEventTaskManagerOrThrowException().push(new EventTask() {
			@Override
			public void run(EventTarget target) {
				if (target instanceof ZmBaseSettingMeetingFragment) {
					((ZmBaseSettingMeetingFragment) target).handlePermissionsResult(requestCode, permissions,
							grantResults);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		// The order matters: the service is checked and the listener attached before any scan, and
		// the device panel is hidden before a scan may show it again. Receivers are registered
		// only when the feature can be used on this device and account.
		CustomEventNotifier.getInstance().subscribeCustomEvent(renderEventListener);

		PTUI.getInstance().checkStartKubiService();

		KubiServiceHelper serviceHelper = KubiServiceHelper.getInstance(getActivity());
		if (serviceHelper != null) {
			serviceHelper.addListener(this);
		}

		if (isKubiAvailable()) {
			registerKubiReceiver();
			registerBluetoothReceiver();
		}

		availableKubisPanel.setVisibility(View.GONE);

		if (isKubiRobotEnabled()) {
			refreshKubiList();
			scanOrConnectKubi(true);
		}

		// These refreshes run on every resume, so values changed on other screens or in system
		// settings show up when the user returns.
		refreshSelectionTexts();
		refreshVirtualBackgroundVisibility();
		refreshHDVideoVisibility();
		refreshChatSettingVisibility();
		refreshNotificationSettings();
		refreshMeetingReminderText();
		refreshJoinRoomMethodText();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Only tablets observe the activity-scoped ViewModel; its refresh event re-reads the
		// summary texts after a dialog sub-screen changes a value, since a dialog over this pane
		// does not trigger onResume.
		if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
			final ZmSettingsViewModel zmSettingsViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(
					ZmSettingsViewModel.class);
			zmSettingsViewModel.getRefreshEvent().observe(getViewLifecycleOwner(), integerPair -> {
				refreshSelectionTexts();
				refreshMeetingReminderText();
				refreshJoinRoomMethodText();
			});
		}
	}

	/**
	 * Reacts only to adapter state changes and only while the feature is enabled. Off clears the
	 * scan result and hides the panel; on rescans without prompts. The turning-on and turning-off
	 * states are ignored.
	 */
	private void handleBluetoothIntent(Intent intent) {
		String action = intent.getAction();

		if (action != null && action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
			switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
				case BluetoothAdapter.STATE_OFF:
					if (isKubiRobotEnabled()) {
						kubiDevices = null;
						availableKubisPanel.setVisibility(View.GONE);
					}
					break;
				case BluetoothAdapter.STATE_ON:
					if (isKubiRobotEnabled()) {
						scanOrConnectKubi(false);
					}
					break;
			}
		}
	}

	/**
	 * Picks the device with the highest RSSI, skipping nulls. For example, -70, -55 and -80 give
	 * the -55 device. The comparison is strict, so on a tie the earlier device wins; an empty list
	 * returns null.
	 */
	private KubiDevice findBestKubi(ArrayList<KubiDevice> kubiDevices) {
		if (kubiDevices == null) {
			return null;
		}

		KubiDevice bestKubi = null;
		int currRssi = Integer.MIN_VALUE;

		for (KubiDevice kubiDevice : kubiDevices) {
			if (kubiDevice == null) {
				continue;
			}

			int rssi = kubiDevice.getRssi();

			if (currRssi < rssi) {
				bestKubi = kubiDevice;
				currRssi = rssi;
			}
		}

		return bestKubi;
	}

	/**
	 * Casts every child of the container, so that container must hold only device rows, which
	 * refreshKubiList ensures. Matching uses KubiDevice.equals; null input or no match returns
	 * null.
	 */
	private SettingMeetingKubiItem findKubiItem(KubiDevice kubiDevice) {
		if (kubiDevice == null) {
			return null;
		}

		SettingMeetingKubiItem kubiItem = null;
		int count = kubisContainer.getChildCount();

		for (int i = 0; i < count; ++i) {
			kubiItem = (SettingMeetingKubiItem) kubisContainer.getChildAt(i);
			if (kubiItem != null && kubiDevice.equals(kubiItem.getKubiDevice())) {
				return kubiItem;
			}
		}

		return null;
	}

	/**
	 * Asks the service to connect, marks the chosen row with status 1, then sets to 0 the row of
	 * whatever device the service reports as connected at that point. A missing row is skipped,
	 * and a remote failure is logged after the connect attempt.
	 */
	protected void connectKubi(SettingMeetingKubiItem kubiItem, KubiDevice kubiDevice) {
		KubiServiceHelper serviceHelper = KubiServiceHelper.getInstance(getActivity());
		if (serviceHelper == null) {
			return;
		}

		KubiService kubiService = serviceHelper.getKubiService();
		if (kubiService == null) {
			return;
		}

		try {
			kubiService.connectDevice(kubiDevice);

			if (kubiItem != null) {
				kubiItem.setKubiStatus(1);
			}

			KubiDevice connectedKubi = getConnectedKubi();
			if (connectedKubi != null) {
				SettingMeetingKubiItem connectedItem = findKubiItem(connectedKubi);
				if (connectedItem != null) {
					connectedItem.setKubiStatus(0);
				}
			}
		} catch (RemoteException ex) {
			Logger2.error(TAG, ex, null);
		}
	}

	/**
	 * For the location request, a grant of fine location restarts the scan with prompts allowed.
	 * For the Bluetooth request, once both runtime permissions are present the pending toggle is
	 * replayed.
	 */
	private void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (permissions == null || grantResults == null) {
			return;
		}

		for (int i = 0; i < permissions.length; i++) {
			if (REQ_ACCESS_LOCATION == requestCode && Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					scanOrConnectKubi(true);
				}
			} else if (REQUEST_BLUETOOTH_PERMISSION == requestCode) {
				if (hasBluetoothPermissions() && kubiRobotCheckBox != null) {
					toggleKubiRobot();
					// the request holds several permissions; toggle only once
					return;
				}
			}
		}
	}

	/**
	 * Tablets post a close route through fragment manager type 1, where the settings container
	 * listens on "tablet_settings_fragment_route". Phones dismiss when shown as a dialog, and
	 * otherwise finish the hosting activity.
	 */
	private void handleBack() {
		if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
			FragmentManager fragmentManager = getFragmentManagerByType(1);
			if (fragmentManager != null) {
				Bundle fragmentResultBundle = new Bundle();
				fragmentResultBundle.putString("route_action", "fragment_route_close");
				fragmentManager.setFragmentResult("tablet_settings_fragment_route", fragmentResultBundle);
			}
		} else {
			if (getShowsDialog()) {
				dismiss();
			} else {
				Activity activity = getActivity();
				if (activity != null) {
					activity.finish();
				}
			}
		}
	}

	private void closeFragment() {
		finishFragment(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a granted enable request triggers a rescan, without prompts since Bluetooth is now
		// on; a refusal leaves the panel as it was.
		if (requestCode == REQUEST_BLUETOOTH_ENABLE && resultCode == Activity.RESULT_OK) {
			scanOrConnectKubi(false);
		}
	}

	private void toggleAutoMuteMic() {
		autoMuteMicCheckBox.setChecked(!autoMuteMicCheckBox.isChecked());
		saveAutoMuteMic(autoMuteMicCheckBox.isChecked());
	}

	/**
	 * On Android 12 and later, when the permissions are not yet granted, the call returns after
	 * starting the request. handlePermissionsResult calls this method again once they are granted,
	 * and only then is the checkbox flipped and saved.
	 */
	private void toggleKubiRobot() {
		if (ZmOsUtils.isAtLeastS()) {
			if (!ZmPermissionUIUtils.checkAndRequestPermissions(this, new String[] {
					Manifest.permission.BLUETOOTH_SCAN,
					Manifest.permission.BLUETOOTH_CONNECT
			}, REQUEST_BLUETOOTH_PERMISSION)) {
				return;
			}

		}

		kubiRobotCheckBox.setChecked(!kubiRobotCheckBox.isChecked());
		saveKubiRobot(kubiRobotCheckBox.isChecked());
	}

	private void toggleMirrorEffect() {
		mirrorEffectCheckBox.setChecked(!mirrorEffectCheckBox.isChecked());
		saveMirrorEffect(mirrorEffectCheckBox.isChecked());
	}

	private void toggleMuteAudioTone() {
		if (muteAudioToneCheckBox == null) {
			// not init yet
			return;
		}
		muteAudioToneCheckBox.setChecked(!muteAudioToneCheckBox.isChecked());
		saveMuteAudioTone(muteAudioToneCheckBox.isChecked());
	}

	/**
	 * Called at the end of onCreateView, after every shared view is bound and every policy
	 * applied, so an implementation can hide or change any of them.
	 */
	protected abstract void updatePlatformOptions();

}
