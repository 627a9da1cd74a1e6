/*
 * Phone-call screen that adds a call-forward banner and emergency-location permission prompts to
 * the base pager. Location counts as on only when the system location service is enabled and fine
 * location is granted, and that flag survives recreation through the saved state. On resume, when
 * location checks are enabled, it may post a first-time permission request (both preference flags
 * still at their default) or a notify request once the home config has reported emergency location
 * after a first request was already made. The banner is inflated lazily while forwarding is
 * enabled, and the call-forward listener refreshes it on query and update results.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Map;

import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.videomeetings.R;
import us.zoom.zphone.SipLocationManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpsi.server.mitel.CmmMitelServiceHelper;
import us.zoom.zphone.zpsi.server.mitel.IMitelCallForwardServiceListenerUI;
import us.zoom.zphone.zpsi.server.mitel.IMitelConfigurationServiceListenerUI;
import us.zoom.zphone.zpsi.ui.PSIPhoneCallBaseFragment;

public class MitelPhoneCallFragment extends PSIPhoneCallBaseFragment {

    private static final String TAG = "MitelPhoneCallFragment";

    /**
     * Passed with every permission request made by this fragment, so its result can be matched to
     * it.
     */
    public static final int REQUEST_LOCATION_CODE = 11; // request location permission code

    private View callForwardBannerView;

    /**
     * Holds the last known combined state of the location service and the permission; it is
     * restored on recreation and corrected in updateLocationState.
     */
    private boolean isLocationOn = false;

    /**
     * Bound to the looper of the thread that builds the fragment; posting moves permission
     * requests out of the current lifecycle callback.
     */
    private Handler handler2 = new Handler();

    /**
     * Set by the configuration listener and cleared by checkLocationServiceForNotify, so one true
     * value gives at most one notify request.
     */
    private boolean showLocationSettings; // EML feature

    @Override
    public boolean isCallActiveForPager() {
        return CmmSIPCallManager.getInstance().isMitelCallActive();
    }

    @Override
    public void onViewCreatedHook() {
        // Registered before super; onViewDestroyedHook removes both listeners, also before super.
        IMitelConfigurationServiceListenerUI.getInstance().addListener(configurationListener);
        IMitelCallForwardServiceListenerUI.getInstance().addListener(callForwardListener);
        super.onViewCreatedHook();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // On recreation the saved value is used instead of a fresh check; updateLocationState on
        // resume can correct it.
        if (savedInstanceState != null) {
            isLocationOn = savedInstanceState.getBoolean("mIsLocationOn", false);
        } else {
            // check system location service
            isLocationOn = ZmDeviceUtils.isLocationServiceOpened(requireContext()) && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCallForwardBanner();
        // When location checks are off, no prompts are made and isLocationOn is not refreshed on
        // resume.
        if (CmmSIPCallManager.getInstance().isLocationCheckEnabled()) {
            checkLocationServiceForFirstTime();
            checkLocationServiceForNotify();
            updateLocationState();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mIsLocationOn", isLocationOn);
    }

    @Override
    public void onViewDestroyedHook() {
        IMitelConfigurationServiceListenerUI.getInstance().removeListener(configurationListener);
        IMitelCallForwardServiceListenerUI.getInstance().removeListener(callForwardListener);
        callForwardBannerView = null;
        super.onViewDestroyedHook();
    }

    private void checkLocationServiceForFirstTime() {
        Logger2.e(TAG, "[checkLocationServiceForFirstTime], userVisibleHint:%b, isVisible:%b,isResumed:%b,mIsLocationOn:%b", getUserVisibleHint(), isVisible(), isResumed(), isLocationOn);
        // Prompts are made only while the fragment is visible to the user and resumed.
        if (!getUserVisibleHint() || !isVisible() || !isResumed()) {
            return;
        }
        if (isLocationOn) {
            return;
        }
        // Both flags default to true, so a key never written counts as the first time; either flag
        // false stops the first-time prompt.
        boolean firstCheckLocation = PreferenceUtil.readBooleanValue("PBX_FIRST_CHECK_LOCATION_SETTINGS", true);
        boolean firstRequestLocation = PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", true);
        if (!firstCheckLocation || !firstRequestLocation) {
            return;
        }
        CmmSIPCallManager serviceCall = CmmSIPCallManager.getInstance();
        if (!serviceCall.canRequestLocation()) {
            return;
        }
        handler2.post(new Runnable() {
            @Override
            public void run() {
                // The flags are checked again when the runnable runs, so a flag cleared between
                // posting and running cancels the request.
                boolean firstCheckLocation = PreferenceUtil.readBooleanValue("PBX_FIRST_CHECK_LOCATION_SETTINGS", true);
                boolean firstRequestLocation = PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", true);
                if (firstCheckLocation && firstRequestLocation) {
                    // The first-time path passes false as the last argument, and the notify path
                    // passes true.
                    SipLocationManager.getInstance().requestLocationPermissionFor(MitelPhoneCallFragment.this, REQUEST_LOCATION_CODE, false);
                }
            }
        });
    }

    private void checkLocationServiceForNotify() {
        Logger2.e(TAG, "[checkLocationServiceForNotify], userVisibleHint:%b, isVisible:%b,isResumed:%b,mShowLocationSettings:%b", getUserVisibleHint(), isVisible(), isResumed(), showLocationSettings);
        // The early returns here and for isLocationOn come before showLocationSettings is cleared,
        // so a pending notify survives until a later resume.
        if (!getUserVisibleHint() || !isVisible() || !isResumed()) {
            return;
        }
        if (isLocationOn) {
            return;
        }
        if (!showLocationSettings) {
            return;
        }
        // Cleared before the canRequestLocation check, so a refused request still uses up the
        // pending notify.
        showLocationSettings = false;
        CmmSIPCallManager serviceCall = CmmSIPCallManager.getInstance();
        if (!serviceCall.canRequestLocation()) {
            return;
        }
        handler2.post(new Runnable() {
            @Override
            public void run() {
                SipLocationManager.getInstance().requestLocationPermissionFor(MitelPhoneCallFragment.this, REQUEST_LOCATION_CODE, true);
            }
        });
    }

    private void updateLocationState() {
        // check system location service
        boolean isLocationServiceOpened = ZmDeviceUtils.isLocationServiceOpened(requireContext());
        boolean hasGrantAppLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean isOpen = isLocationServiceOpened && hasGrantAppLocationPermission;
        // The flag changes only after the call manager is initialized. For example, with the
        // service on and permission granted, a false isLocationOn becomes true only once
        // isInitialized is true.
        if (isLocationOn != isOpen && CmmSIPCallManager.getInstance().isInitialized()) {
            isLocationOn = isOpen;
        }
    }

    private void updateCallForwardBanner() {
        // Only the enabled branch inflates the stub; the disabled branch just hides an existing
        // banner.
        if (CmmMitelServiceHelper.getInstance().isCallForwardingEnabled()) {
            if (callForwardBannerView == null) {
                View fragmentView = getView();
                if (fragmentView == null) {
                    return;
                }
                ViewStub stub = (ViewStub) fragmentView.findViewById(R.id.stubCallForwardBanner);
                // Inflated once per view, then the found view is cached in callForwardBannerView
                // until onViewDestroyedHook drops it.
                callForwardBannerView = stub.inflate().findViewById(R.id.layoutCallForwardBanner);
            }
            if (callForwardBannerView != null) {
                callForwardBannerView.setVisibility(View.VISIBLE);
                // The listener is set again on each refresh. Tablets get the dialog form through
                // the fragment manager of type 1, and phones get the full fragment.
                callForwardBannerView.findViewById(R.id.btnBanner).setOnClickListener(v -> {
                    if (ZmDeviceUtils.isTabletNew()) {
                        MitelCallForwardFragment.MitelCallForwardDialogFragment.show(getFragmentManagerByType(1));
                    } else {
                        MitelCallForwardFragment.show(MitelPhoneCallFragment.this);
                    }
                });
            }

        } else {
            if (callForwardBannerView != null) {
                callForwardBannerView.setVisibility(View.GONE);
            }
        }
    }

    public static class MitelPhoneCallPathReplaceService implements PathReplaceInterceptorRegisterService {

        @Override
        public void registerPathReplaceInterceptor(Map<String, PathReplaceInterceptor> instanceMap) {
            // watch accepts every path, so replace always returns the same route whatever path it
            // receives.
            instanceMap.put(ExportablePageEnum.MITEL_PHONE_CALL.getUiVal(), new PathReplaceInterceptor() {
                @Override
                public boolean watch(String path) {
                    return true;
                }

                @Override
                public String replace(String path) {
                    return "/videobox/fragment/MitelPhoneCall";
                }
            });
        }
    }

    private IMitelConfigurationServiceListenerUI.Listener configurationListener = new IMitelConfigurationServiceListenerUI.Listener() {
        @Override
        public void onHomeConfig(PhoneProtos.MitelHomeConfigProto response) {
            // A null response changes nothing, and the last value of showLocationSettings stays.
            if (response != null) {
                showLocationSettings = response.getIsEmergencyLocationAvailable();
                if (showLocationSettings) {
                    // Emergency location alone is not enough: the notify prompt is armed only once
                    // the first-time permission request flag has been written as false.
                    showLocationSettings = !PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", true);
                }

                if (showLocationSettings) {
                    // If the fragment is not visible or resumed now, the flag stays true and the
                    // next onResume makes the prompt.
                    checkLocationServiceForNotify();
                }

            }
        }
    };

    private IMitelCallForwardServiceListenerUI.Listener callForwardListener = new IMitelCallForwardServiceListenerUI.Listener() {
        // Both callbacks ignore their arguments and only recompute the banner from the helper's
        // current forwarding state.
        @Override
        public void onQueryConfig(int type, String phoneNumber, PhoneProtos.MitelCFConfigProto proto) {
            updateCallForwardBanner();
        }

        @Override
        public void onUpdate(PhoneProtos.MitelCFConfigProto callForwardConfig) {
            updateCallForwardBanner();
        }
    };

}
