/*
 * Shows the SIP phone-integration settings screen: it fills read-only text rows from the
 * phone-integration record, the PSI call service's last registration time and the main service's
 * profile, and shows a banner for some registration errors. It also offers call forwarding, a
 * location row and two hide-incoming-call check boxes whose states are stored as boolean policies.
 * onCreateView binds the views and registers the event listeners, and onDestroyView removes them
 * again. onActivityCreated seeds the cached location flag and then refreshes the SIP info.
 * onResume and the listener callbacks refresh individual rows whenever the underlying state
 * changes.
 */
package us.zoom.zphone.zpsi.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.SipLocationManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.IModuleBaseListenerUI;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpsi.server.IPSICallService;
import us.zoom.zphone.zpsi.server.mitel.CmmMitelServiceHelper;
import us.zoom.zphone.zpsi.server.mitel.IMitelCallForwardServiceListenerUI;
import us.zoom.zphone.zpsi.server.mitel.IMitelConfigurationServiceListenerUI;
import us.zoom.zphone.zpsi.ui.mitel.MitelCallForwardFragment;

/**
 * Can be shown as a dialog or inside a hosting activity, so closing and opening child screens
 * branch on the tablet check and on getShowsDialog.
 */
public class SipIntergreatedPhoneFragment extends ZMDialogFragment {

    /**
     * Selector values passed to getFragmentManagerByType; the primary manager receives the tablet
     * close result and hosts the call-forward dialog and diagnostics screen.
     */
    private static final int TYPE_PRIMARY = 1;
    private static final int TYPE_SECONDARY = 2;
    private static final int TYPE_DIALOG = 3;

    private static final int TYPE_NONE = 0;

    private TextView domainText;
    private TextView registerServerText;
    private TextView transportText;
    private TextView proxyServerText;
    private TextView registrationExpiryText;
    private TextView lastRegistrationText;

    private TextView sipUsernameText;
    private TextView sipPasswordText;
    private TextView authorizationNameText;
    private TextView userIdentityText;
    private TextView voicemailText;

    private ZMSettingsLayout settingLayout;
    private TextView regErrorText;

    private View diagnosticButton;

    private LinearLayout callForwardOption;
    private View callForwardCategory;
    private TextView callForwardDescriptionText;
    private TextView callForwardStateText;

    private View hideInMeetingOption;
    private CheckedTextView hideInMeetingCheck;

    private View hideOnCallOption;
    private CheckedTextView hideOnCallCheck;
    private View locationOption;
    private TextView locationStateText;
    private View locationCategory;
    private TextView locationDescriptionText;
    /**
     * Cached result of "location service on and fine location granted"; it is written on first
     * creation, restored from the "mIsLocationOn" key after recreation, and updated only while
     * location-state tracking is enabled.
     */
    private boolean mIsLocationOn = false;

    /**
     * Maps the integration's numeric transport to a label, e.g. 2 gives "TLS"; any value outside
     * 0..3 falls through and yields an empty string, so the row shows blank.
     */
    private String getTransportName(int nTransport) {
        String protocolText = "";
        switch (nTransport) {
            case 0:
                protocolText = "UDP";
                break;
            case 1:
                protocolText = "TCP";
                break;
            case 2:
                protocolText = "TLS";
                break;
            case 3:
                protocolText = "AUTO";
                break;
        }
        return protocolText;
    }

    /**
     * Defaults to enabled when the sign service cannot be obtained; otherwise it is the inverse of
     * the service's disable-report-problem flag.
     */
    private boolean isReportProblemEnabled() {
        boolean reportProblemEnabled = true;
        IZmSignService service = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (service != null) {
            reportProblemEnabled = !service.isDisableReportProblem();
        }

        return reportProblemEnabled;
    }

    // timeValue is in seconds
    private String formatTime(long timeValue) {
        // Converts seconds to the milliseconds DateTimeUtils expects, e.g. 90 becomes 90000 before
        // formatting.
        return DateTimeUtils.formatDate(getContext(), timeValue * 1000);
    }

    /**
     * Recomputes the combined location state but stores it only if it differs from the cache and
     * tracking is on; when tracking is off, the cached value stays as it was.
     */
    private void updateLocationPermissionState() {
        boolean isLocationOn = ZmDeviceUtils.isLocationServiceOpened(requireContext())
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (mIsLocationOn != isLocationOn) {
            if (CmmSIPCallManager.getInstance().shouldTrackLocationState()) {
                mIsLocationOn = isLocationOn;
            }
        }
    }

    /**
     * Pulls data from three independent sources, each null-checked, so any row whose source is
     * missing keeps its previous text instead of being cleared; it ends by re-evaluating the
     * registration error banner.
     */
    private void refreshSipInfo() {
        PhoneProtos.SipPhoneIntegration sipPhoneIntegration = SipLineManager.getInstance().getPhoneIntegration();
        if (sipPhoneIntegration != null) {
            domainText.setText(sipPhoneIntegration.getDomain());
            registerServerText.setText(sipPhoneIntegration.getRegisterServer());
            transportText.setText(getTransportName(sipPhoneIntegration.getActiveProtocol()));
            proxyServerText.setText(sipPhoneIntegration.getActiveProxyServer());
            // The expiry is an integer and is shown as its plain decimal string, with no unit
            // added.
            registrationExpiryText.setText(String.valueOf(sipPhoneIntegration.getRegistrationExpiry()));

            sipPasswordText.setText(sipPhoneIntegration.getPassword());
            authorizationNameText.setText(sipPhoneIntegration.getAuthoriztionName());
            voicemailText.setText(sipPhoneIntegration.getVoiceMail());
        }

        IPSICallService psiCallService = CmmSIPModuleManager.getInstance().getPsiCallService();
        if (psiCallService != null) {
            long rt = psiCallService.getLastRegistration();
            // A non-positive timestamp means no registration has been recorded; blanking the row
            // avoids formatting time zero as a real date.
            if (rt <= 0) {
                lastRegistrationText.setText("");
            } else {
                lastRegistrationText.setText(formatTime(rt));
            }
        }

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            // The identity row shows the profile email and the username row shows the user's
            // display name from the main service, not fields of the integration record.
            userIdentityText.setText(mainService.getUserProfileEmail());
            sipUsernameText.setText(mainService.getMyName());
        }

        updateRegistrationError();
    }

    /**
     * Call forwarding needs both the service-level enable flag and the helper's forwarding flag;
     * either one being false hides the section.
     */
    private boolean isMitelCallForwardAvailable() {
        return CmmSIPCallManager.getInstance().isMitelServiceEnabled() && CmmMitelServiceHelper.getInstance().isCallForwardingEnabled();
    }

    /**
     * On tablets the screen is embedded, so closing means posting a "fragment_route_close" route
     * action to the primary fragment manager; on phones it dismisses itself when shown as a
     * dialog, or else finishes the hosting activity.
     */
    private void closeSelf() {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            FragmentManager fm = getFragmentManagerByType(TYPE_PRIMARY);
            if (fm != null) {
                Bundle result = new Bundle();
                result.putString("route_action", "fragment_route_close");
                fm.setFragmentResult("tablet_settings_fragment_route", result);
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

    /**
     * When location is already fully on, the user is sent to the app's system settings page, where
     * the permission can be changed; otherwise a permission request starts with code 13, which
     * handleRequestPermissionResult treats as never showing the denial dialog.
     */
    private void onLocationClicked() {
        boolean isLocationOn = ZmDeviceUtils.isLocationServiceOpened(requireContext())
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (isLocationOn) {
            ActivityUtils.openAppDetailSettings(requireContext(), requireContext().getPackageName());
        } else {
            SipLocationManager.getInstance().requestLocationPermission(this, 13);
        }
    }

    /**
     * Tablets open the call-forward screen as a dialog on the primary manager; phones open it from
     * this fragment.
     */
    private void openCallForward() {
        if (ZmDeviceUtils.isTabletNew()) {
            MitelCallForwardFragment.MitelCallForwardDialogFragment.show(getFragmentManagerByType(TYPE_PRIMARY));
        } else {
            MitelCallForwardFragment.show(this);
        }
    }

    /**
     * The check box is flipped first and then read back, so the value persisted under policy 516
     * is always the newly displayed state.
     */
    private void toggleHideInMeeting() {
        if (hideInMeetingCheck == null) {
            return;
        }
        hideInMeetingCheck.setChecked(!hideInMeetingCheck.isChecked());
        ZMPolicyDataHelper.getInstance().setBooleanValue(516,
                hideInMeetingCheck.isChecked());
    }

    private void toggleHideOnCall() {
        if (hideOnCallCheck == null) {
            return;
        }
        hideOnCallCheck.setChecked(!hideOnCallCheck.isChecked());
        ZMPolicyDataHelper.getInstance().setBooleanValue(517,
                hideOnCallCheck.isChecked());
    }

    /**
     * Only the category and description visibility are toggled here; the state text is updated
     * only while forwarding is available, so while hidden it keeps whatever text it last had.
     */
    private void updateCallForwardView() {
        boolean available = isMitelCallForwardAvailable();
        if (callForwardCategory != null) {
            callForwardCategory.setVisibility(available ? View.VISIBLE : View.GONE);
        }
        if (callForwardDescriptionText != null) {
            callForwardDescriptionText.setVisibility(available ? View.VISIBLE : View.GONE);
        }
        if (callForwardStateText != null && available) {
            // Chooses the on or off label from the live forwarding-active flag each time, so
            // returning from the call-forward screen shows the current state.
            callForwardStateText.setText(CmmMitelServiceHelper.getInstance().isCallForwardingActive()
                    ? us.zoom.videomeetings.R.string.zm_switch_on_186458
                    : us.zoom.videomeetings.R.string.zm_switch_off_186458);
        }
    }

    /**
     * Initialises the check box from stored policy 516 so that the first toggle starts from the
     * persisted value rather than the layout default.
     */
    private void loadHideInMeetingState() {
        if (hideInMeetingCheck == null) {
            return;
        }
        hideInMeetingCheck.setChecked(ZMPolicyDataHelper.getInstance().queryBooleanPolicy(
                516).getResult());
    }

    /**
     * The on-call option is shown only while the service-enable flag is set; when it is hidden,
     * its check box is left unloaded.
     */
    private void loadHideOnCallState() {
        if (hideOnCallOption == null || hideOnCallCheck == null) {
            return;
        }
        if (CmmSIPCallManager.getInstance().isMitelServiceEnabled()) {
            hideOnCallOption.setVisibility(View.VISIBLE);
            hideOnCallCheck.setChecked(ZMPolicyDataHelper.getInstance().queryBooleanPolicy(
                    517).getResult());
        } else {
            hideOnCallOption.setVisibility(View.GONE);
        }
    }

    /**
     * Only the three listed error codes produce a message, formatted with the code itself; any
     * other value, including zero, hides the banner.
     */
    private void updateRegistrationError() {
        int cloundPBXSIPRegError = SipLineManager.getInstance().getSipRegError();
        String regErrorDetails = null;
        switch (cloundPBXSIPRegError) {
            case 403:
                regErrorDetails = getString(us.zoom.videomeetings.R.string.zm_sip_reg_error_403_88945, cloundPBXSIPRegError);
                break;
            case 408:
                regErrorDetails = getString(us.zoom.videomeetings.R.string.zm_sip_reg_error_408_88945, cloundPBXSIPRegError);
                break;
            case 503:
                regErrorDetails = getString(us.zoom.videomeetings.R.string.zm_sip_reg_error_503_88945, cloundPBXSIPRegError);
                break;
        }
        // With no banner, the settings list gets the group spacing as top padding; when the banner
        // is visible it sits above the list and the padding is removed.
        if (TextUtils.isEmpty(regErrorDetails)) {
            regErrorText.setVisibility(View.GONE);
            int regErrorSpace = getResources().getDimensionPixelSize(
                    us.zoom.videomeetings.R.dimen.zm_setting_item_group_spacing);
            settingLayout.setPadding(0, regErrorSpace, 0, 0);
        } else {
            regErrorText.setVisibility(View.VISIBLE);
            regErrorText.setText(regErrorDetails);
            settingLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Three outcomes: the section is hidden when the setting is not visible, shows off when the
     * device location service is off or the permission is missing, and shows on only when both are
     * satisfied.
     */
    private void updateLocationState() {
        if (!CmmSIPCallManager.getInstance().isLocationSettingVisible()) {
            if (locationCategory != null) {
                locationCategory.setVisibility(View.GONE);
            }
            if (locationDescriptionText != null) {
                locationDescriptionText.setVisibility(View.GONE);
            }
        } else {
            if (locationCategory != null) {
                locationCategory.setVisibility(View.VISIBLE);
            }
            if (locationDescriptionText != null) {
                locationDescriptionText.setVisibility(View.VISIBLE);
            }
            // A disabled location service makes the state off whatever the permission is, so the
            // permission check is skipped by returning early.
            if (!ZmDeviceUtils.isLocationServiceOpened(requireContext())) {
                if (locationStateText != null) {
                    locationStateText.setText(getString(us.zoom.videomeetings.R.string.zm_switch_off_186458));
                }
                updateLocationPermissionState();
                return;
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (locationStateText != null) {
                    locationStateText.setText(getString(us.zoom.videomeetings.R.string.zm_switch_off_186458));
                }
                updateLocationPermissionState();
            } else {
                if (locationStateText != null) {
                    locationStateText.setText(getString(us.zoom.videomeetings.R.string.zm_switch_on_186458));
                }
                updateLocationPermissionState();
            }
        }
    }


    /**
     * The cache must be restored or computed before refreshSipInfo runs so that later
     * updateLocationPermissionState calls compare against a real baseline.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            mIsLocationOn = savedInstanceState.getBoolean("mIsLocationOn", false);
        } else {
            // On first creation the cache starts from the device's current location state instead
            // of false, so an already-enabled device does not register as a change.
            mIsLocationOn = ZmDeviceUtils.isLocationServiceOpened(requireContext())
                    && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }

        refreshSipInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view takes no layout parameters from the
        // container.
        View view = inflater.inflate(us.zoom.videomeetings.R.layout.zm_sip_intergreated_phone, null);

        ZMPrismDefaultTopBar defaultTopBar = view.findViewById(R.id.topBar);
        if (defaultTopBar != null) {
            defaultTopBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeSelf();
                }
            });
        }

        domainText = view.findViewById(us.zoom.videomeetings.R.id.txtDomain);
        registerServerText = view.findViewById(us.zoom.videomeetings.R.id.txtRegisterServer);
        transportText = view.findViewById(us.zoom.videomeetings.R.id.txtTransportProtocol);
        proxyServerText = view.findViewById(us.zoom.videomeetings.R.id.txtProxyServer);
        registrationExpiryText = view.findViewById(us.zoom.videomeetings.R.id.txtRegistrationExpiry);
        lastRegistrationText = view.findViewById(us.zoom.videomeetings.R.id.txtLastRegistration);

        sipUsernameText = view.findViewById(us.zoom.videomeetings.R.id.txtSipUsername);
        sipPasswordText = view.findViewById(R.id.txtSipPassword);
        authorizationNameText = view.findViewById(us.zoom.videomeetings.R.id.txtAuthorizationName);
        userIdentityText = view.findViewById(us.zoom.videomeetings.R.id.txtUserIdentity);
        voicemailText = view.findViewById(us.zoom.videomeetings.R.id.txtVoicemail);
        settingLayout = view.findViewById(us.zoom.videomeetings.R.id.settingLayout);

        regErrorText = view.findViewById(us.zoom.videomeetings.R.id.txtRegError);

        callForwardCategory = view.findViewById(us.zoom.videomeetings.R.id.catCallForward);
        callForwardDescriptionText = view.findViewById(us.zoom.videomeetings.R.id.txtCallForwardDescription);
        callForwardOption = view.findViewById(us.zoom.videomeetings.R.id.optionCallForward);
        callForwardStateText = view.findViewById(us.zoom.videomeetings.R.id.txtCallForwardState);

        hideInMeetingOption = view.findViewById(us.zoom.videomeetings.R.id.optionHideIncomingCallInMeeting);
        hideInMeetingCheck = view.findViewById(us.zoom.videomeetings.R.id.chkHideIncomingCallInMeeting);
        hideOnCallOption = view.findViewById(us.zoom.videomeetings.R.id.optionHideIncomingCallOnCall);
        hideOnCallCheck = view.findViewById(us.zoom.videomeetings.R.id.chkHideIncomingCallOnCall);

        locationOption = view.findViewById(us.zoom.videomeetings.R.id.optionLocation);
        locationStateText = view.findViewById(us.zoom.videomeetings.R.id.txtLocationState);
        locationCategory = view.findViewById(us.zoom.videomeetings.R.id.catLocation);
        locationDescriptionText = view.findViewById(us.zoom.videomeetings.R.id.txtLocationDescription);
        locationOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLocationClicked();
            }
        });

        diagnosticButton = view.findViewById(R.id.btnDiagnoistic);
        // The diagnostics entry is hidden entirely when problem reporting is disabled, and it
        // stays hidden for the view's lifetime because it is checked only here.
        diagnosticButton.setVisibility(isReportProblemEnabled() ? View.VISIBLE : View.GONE);
        diagnosticButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                if (mainService != null) {
                    // The diagnostics screen is opened on the primary manager and receives this
                    // fragment as its caller.
                    mainService.showDiagnosticsFragment(getFragmentManagerByType(TYPE_PRIMARY), SipIntergreatedPhoneFragment.this);
                }
            }
        });

        callForwardOption.setOnClickListener(v -> openCallForward());

        if (hideInMeetingCheck != null) {
            hideInMeetingCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleHideInMeeting();
                }
            });
        }
        // The stored states are loaded after the click handlers are attached; setChecked does not
        // trigger the click listeners, so loading does not write the policies back.
        loadHideInMeetingState();
        if (hideOnCallCheck != null) {
            hideOnCallCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleHideOnCall();
                }
            });
        }
        loadHideOnCallState();

        // Each callback writes to view fields bound above, which is why registration happens after
        // binding and is undone in onDestroyView.
        IModuleBaseListenerUI.getInstance().addListener(moduleBaseListener);
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        SipLineManager.getInstance().addListener(sipLineListener);
        // The vendor listeners are added only when the service is enabled; onDestroyView checks
        // the same flag before removing them.
        if (CmmSIPCallManager.getInstance().isMitelServiceEnabled()) {
            IMitelConfigurationServiceListenerUI.getInstance().addListener(mitelConfigListener);
            IMitelCallForwardServiceListenerUI.getInstance().addListener(mitelCallForwardListener);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before super.onDestroyView so no callback can reach the views
        // while they are being torn down.
        IModuleBaseListenerUI.getInstance().removeListener(moduleBaseListener);
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        SipLineManager.getInstance().removeListener(sipLineListener);
        if (CmmSIPCallManager.getInstance().isMitelServiceEnabled()) {
            IMitelConfigurationServiceListenerUI.getInstance().removeListener(mitelConfigListener);
            IMitelCallForwardServiceListenerUI.getInstance().removeListener(mitelCallForwardListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Location and call-forward rows are refreshed on every resume, which covers returning
        // from the system settings page or a permission prompt opened by onLocationClicked.
        updateLocationState();
        updateCallForwardView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the cached location flag under the same key that onActivityCreated reads back.
        outState.putBoolean("mIsLocationOn", mIsLocationOn);
    }

    /**
     * A null container is ignored; the fragment is launched through SimpleActivity by class name
     * with an empty argument bundle.
     */
    public static void show(Fragment containerFragment) {
        if (containerFragment == null) {
            return;
        }
        Bundle args = new Bundle();
        SimpleActivity.show(containerFragment, SipIntergreatedPhoneFragment.class.getName(), args, 0, 3, false, 0);
    }

    /**
     * The SIP rows are refreshed after a PBX user info query whatever its result, so a failed
     * query simply redisplays the current data.
     */
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void onQueryPBXUserInfoDone(boolean result, PhoneProtos.CmmPBXWebResponseProto reponseMsg) {
            super.onQueryPBXUserInfoDone(result, reponseMsg);
            refreshSipInfo();
        }
    };

    /**
     * A registration result can change the SIP error code, so only the error banner is
     * re-evaluated.
     */
    private ICallServiceListenerUI.ICallServiceListener callServiceListener = new ICallServiceListenerUI.EmptyCallServiceListener() {
        @Override
        public void OnRegisterResult(SipRegResult r) {
            super.OnRegisterResult(r);
            updateRegistrationError();
        }
    };

    /**
     * When the SIP call service stops, the screen closes because it has nothing valid left to
     * show.
     */
    private IModuleBaseListenerUI.IModuleBaseListener moduleBaseListener = new IModuleBaseListenerUI.IModuleBaseListenerAdapter() {
        @Override
        public void onSIPCallServiceStopped(boolean isAppExiting) {
            super.onSIPCallServiceStopped(isAppExiting);
            finishFragment(true);
        }
    };

    /**
     * Line updates can change the integration record, so all SIP rows are re-read.
     */
    private ISIPLineMgrEventSinkUI.SimpleListener sipLineListener = new ISIPLineMgrEventSinkUI.SimpleListener() {
        @Override
        public void onLineUpdated(boolean success, int updateType) {
            super.onLineUpdated(success, updateType);
            refreshSipInfo();
        }
    };

    /**
     * A new home configuration can change both location visibility and call-forward availability.
     */
    private IMitelConfigurationServiceListenerUI.Listener mitelConfigListener =
            new IMitelConfigurationServiceListenerUI.Listener() {
                @Override
                public void onHomeConfig(PhoneProtos.MitelHomeConfigProto config) {
                    updateLocationState();
                    updateCallForwardView();
                }
            };

    private IMitelCallForwardServiceListenerUI.Listener mitelCallForwardListener =
            new IMitelCallForwardServiceListenerUI.Listener() {
                @Override
                public void onQueryConfig(int result, String message, PhoneProtos.MitelCFConfigProto config) {
                    // A result of zero refreshes the section; on any other result the toast is
                    // shown only while resumed, so failures that arrive in the background stay
                    // silent.
                    if (result == 0) {
                        updateCallForwardView();
                    } else if (isResumed()) {
                        ZmToast.show(us.zoom.videomeetings.R.string.zm_psi_mitel_cf_config_not_obtained_925320, 1);
                    }
                }

                @Override
                public void onUpdate(PhoneProtos.MitelCFConfigProto config) {
                    updateCallForwardView();
                }
            };

    /**
     * Null arrays are ignored; permissions and grantResults are read in parallel by index.
     */
    protected void handleRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // A grant value of zero is PackageManager.PERMISSION_GRANTED; every fine-location
                // result, granted or not, is forwarded to CmmSipApi before the denial handling
                // below.
                CmmSipApi.updateLocationPermission(grantResults[i] == 0);
            }
            // Only the first denied permission is handled, because every path inside this branch
            // returns and later entries are never examined.
            if (grantResults[i] != 0) {
                // 13 is the location permission request started from the location option
                if (requestCode == 13) {
                    return;
                }
                FragmentActivity curActivity = getActivity();
                if (curActivity == null) {
                    return;
                }
                // A fine-location denial never shows the dialog, even for request codes other than
                // 13.
                if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    return;
                } else {
                    boolean shouldShowRequest = ActivityCompat.shouldShowRequestPermissionRationale(curActivity,
                            permissions[i]);
                    // When the system says no rationale should be shown, the user has chosen not
                    // to be asked again, so a dialog explains that the permission is unavailable.
                    if (!shouldShowRequest) {
                        //show never ask dialog here.
                        PermissionUnableAccessDialog.showDialog(curActivity.getSupportFragmentManager(), permissions[i]);
                    }
                }
                return;
            }
        }
    }
}
