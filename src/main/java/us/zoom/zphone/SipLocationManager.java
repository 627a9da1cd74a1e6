/*
 * Obtains device location for the SIP phone feature and leads the user through enabling it.
 * requestLocationPermissionWithRationale first calls checkLocationService, which shows a dialog
 * while the system location service is off and resumes through LocationDismissListener when that
 * dialog is dismissed. Next, checkAndRequestLocationPermission shows a rationale or settings
 * dialog, and requestSystemLocationPermissions makes the runtime request. getLocation registers
 * this object as a LocationListener on the GPS and network providers. onLocationChanged forwards
 * each fix, with the previous one, to CmmSIPCallManager. stop unregisters and clears the provider
 * flags and the last fix.
 */
package us.zoom.zphone;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.services.CrashReporter;
import us.zoom.libtools.services.ServiceRegistry;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;

/**
 * Location manager for SIP
 */
public class SipLocationManager implements LocationListener {

    private static final String LOG_TAG = "q";

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_UPDATE = 1; // 1 meters

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_UPDATE_MS = 1000 * 5; // 5 seconds

    /**
     * Set once GPS updates have been requested, so later getLocation calls try the cached GPS fix
     * first; stop clears it.
     */
    private boolean gpsStarted = false;
    /**
     * Plays the same role as gpsStarted, for the network provider.
     */
    private boolean networkStarted = false;
    /**
     * The previous fix handed to notifyCdrInfoChange. It is null before the first update and
     * again after stop().
     */
    private Location lastLocation;

    /**
     * Holds LocationChangeListener registrations; a null listener is ignored on both add and
     * remove.
     */
    private ListenerRegistry listeners = new ListenerRegistry();

    /**
     * Set by each getLocation call and cleared by stop; while it is null, stop does nothing.
     */
    private LocationManager locationManager;

    public interface LocationChangeListener extends ZmMarker {
        void onLocationChanged(Location location);
    }

    private static SipLocationManager instance = null;

    /**
     * Created lazily on the first call and then reused; requestLocationPermissionWithRationale
     * routes its checks through this shared object even when it is called on another instance.
     */
    public static SipLocationManager getInstance() {
        if (instance == null) {
            instance = new SipLocationManager();
        }
        return instance;
    }

    public void registerListener(LocationChangeListener listener) {
        if (listener == null) {
            return;
        }

        listeners.add(listener);
    }

    public void unregisterListener(LocationChangeListener listener) {
        if (listener == null) {
            return;
        }

        ZmMarker[] array = listeners.getAll();
        for (int i = 0; i < array.length; i++) {
            ZmMarker zmMarker = array[i];
            if (zmMarker == listener) {
                registerListener((LocationChangeListener) zmMarker);
            }
        }

        listeners.remove(listener);
    }

    public Location getLastLocation(Context context) {
        // One-shot read: once is true, so provider updates started by this call are removed before
        // it returns, and the passive provider is never consulted.
        return getLocation(context, true, false);
    }

    public void requestLocationPermission(ZMDialogFragment fragment, int requestCode) {
        // First-time request: retry is false and allowPassive is false, so only fine location is
        // requested.
        requestLocationPermissionFor(fragment, requestCode, false);
    }

    public void requestLocationPermissionFor(ZMDialogFragment fragment, int requestCode,
            boolean retry) {
        requestLocationPermissionWithRationale(fragment, requestCode, retry, false);
    }

    public void requestLocationPermissionWithRationale(ZMDialogFragment fragment, int requestCode,
            boolean retry, boolean allowPassive) {
        // A detached fragment has no context or activity for dialogs, so the whole flow is
        // skipped.
        if (!fragment.isAdded()) {
            return;
        }

        // check location service permission
        if (getInstance().checkLocationService(fragment, requestCode, retry, allowPassive)) {
            // check and request location permission
            getInstance().checkAndRequestLocationPermission(fragment, requestCode, retry, allowPassive);
        }
    }

    public boolean checkLocationService(ZMDialogFragment fragment, int requestCode, boolean retry, boolean allowPassive) {

        if (!fragment.isAdded()) {
            return false;
        }

        Context context = fragment.requireContext();
        // While the service is off, this method returns false; the permission step is then left to
        // the dismiss listener attached to the dialog below.
        if (!ZmDeviceUtils.isLocationServiceOpened(context)) {
            // first request, record it
            boolean isFirstRequest = PreferenceUtil.readBooleanValue("PBX_FIRST_CHECK_LOCATION_SETTINGS", true);
            if (isFirstRequest) {
                PreferenceUtil.saveBooleanValue("PBX_FIRST_CHECK_LOCATION_SETTINGS", false);
            }

            FragmentActivity activity = fragment.getActivity();
            // The dialog helper needs a ZMActivity; without one, no dialog is shown and the flow
            // stops with false.
            if (!(activity instanceof ZMActivity)) {
                return false;
            }

            // When isPbxFeature106 is on, its own message resource replaces the default one.
            String message = PbxFeatureOptions.isPbxFeature106() ? context.getString(R.string.zm_sip_msg_request_location_permission_for_india_cdr_516678) :
                    context.getString(R.string.zm_sip_msg_request_location_permission_initial_332597);

            DialogUtils2.showAlertDialogWithDismiss(
                    (ZMActivity) activity,
                    context.getString(R.string.zm_title_location_service_208864),
                    message,
                    R.string.zm_btn_open_settings_33300,
                    R.string.zm_btn_cancel,
                    true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system location settings; when the dialog is later
                            // dismissed, the queued task re-checks the service state.
                            ActivityUtils.openLocationSettings(context);
                        }
                    }, new DialogInterface.OnClickListener() {
                        // Cancel does nothing itself; the dismiss listener still runs, but its
                        // task only proceeds if the service was switched on.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }, new LocationDismissListener(this, fragment, context, requestCode, retry, allowPassive));

            return false;
        } else {
            return true;
        }
    }

    public boolean checkAndRequestLocationPermission(ZMDialogFragment fragment, int requestCode, boolean retry, boolean allowPassive) {
        // Returns true when permission is already granted and also when the fragment is detached,
        // so true does not by itself prove that permission exists.
        if (fragment.isAdded()
                && fragment.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            boolean isFirstRequest = PreferenceUtil.readBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", true);
            if (isFirstRequest) {
                PreferenceUtil.saveBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION", false);
            }
            // Set on every call that finds the permission missing, before any dialog is shown.
            CmmSipApi.setLocationPermissionRequested(true);

            // When isPbxFeature106 is off, retry chooses between two message resources.
            String message = PbxFeatureOptions.isPbxFeature106() ? fragment.getString(R.string.zm_sip_msg_request_location_permission_for_india_cdr_516678) : fragment.getString(
                    retry ? R.string.zm_sip_msg_request_location_permission_332597 : R.string.zm_sip_msg_request_location_permission_initial_332597);

            // The rationale dialog appears on the very first request or when the system says a
            // rationale should be shown; otherwise the user is offered the app's settings page
            // instead of the system prompt.
            if (isFirstRequest || ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                DialogUtils2.showAlertDialogSingle(
                        (ZMActivity) fragment.requireActivity(),
                        fragment.getString(R.string.zm_sip_title_request_location_permission_274626),
                        message,
                        R.string.zm_btn_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The OK button passes allowPassive as hasLocationRationale, which
                                // decides whether coarse location is requested as well.
                                requestSystemLocationPermissions(fragment, requestCode, allowPassive);
                            }
                        });
            } else {
                DialogUtils2.showTextAlertDialogWithItem(
                        (ZMActivity) fragment.requireActivity(),
                        fragment.getString(R.string.zm_sip_title_request_location_permission_274626),
                        message,
                        R.string.zm_btn_open_settings_33300,
                        R.string.zm_btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Re-checks attachment, because the button can be tapped after the
                                // fragment has been detached.
                                if (fragment.isAdded()) {
                                    ActivityUtils.openAppDetailSettings(fragment.requireContext(), fragment.requireContext().getPackageName());
                                }
                            }
                        });
            }

            // False means a dialog is showing and permission was still missing when the method
            // returned.
            return false;
        } else {
            return true;
        }
    }

    public void requestSystemLocationPermissions(ZMDialogFragment fragment, int requestCode, boolean hasLocationRationale) {
        if (!fragment.isAdded()) {
            return;
        }

        String[] permissions;
        // Requests fine location alone when hasLocationRationale is false; when it is true, fine
        // and coarse are requested together.
        if (!hasLocationRationale) {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        } else {
            permissions =
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }
        // A child fragment issues the request through its parent; if the parent is not a
        // ZMDialogFragment, no request is made at all.
        if (fragment.getParentFragment() != null) {
            if (fragment.getParentFragment() instanceof ZMDialogFragment) {
                ((ZMDialogFragment) fragment.getParentFragment()).zm_requestPermissions(permissions, requestCode);
            }
        } else {
            fragment.zm_requestPermissions(permissions, requestCode);
        }
    }

    public Location getLocation(Context context, boolean once, boolean allowPassive) {
        String str = LOG_TAG;
        Logger2.debug(str, "getLocation: once:" + once);
        Location location = null;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The field is overwritten on every call, so stop unregisters through the manager from
            // the most recent call.
            this.locationManager = locationManager;
            if (locationManager == null) {
                return null;
            }
            // Without fine permission this returns null before the once-stop below, so updates
            // started by earlier calls keep running.
            if (ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                Logger2.info(str, "ACCESS_FINE_LOCATION no permission");
                return null;
            }
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Object[] objArr = new Object[4];
            objArr[0] = Boolean.valueOf(isGPSEnabled);
            objArr[1] = Boolean.valueOf(isNetworkEnabled);
            objArr[2] = Boolean.valueOf(gpsStarted);
            objArr[3] = Boolean.valueOf(networkStarted);
            Logger2.debug(str, "getLocation: isGPSEnabled: %s, isNetworkEnabled:%s, mIsStartedGPSLocation: %s, mIsStartedNetworkLocation:%s", objArr);
            // With neither provider enabled, location stays null; stop still runs if once is set.
            if (isGPSEnabled || isNetworkEnabled) {
                if (isGPSEnabled) {
                    // A started provider is asked for its cached fix first. Only a null result, or
                    // a provider not yet started, triggers requestLocationUpdates, which limits
                    // updates to one per 5 s and 1 m of movement.
                    if (this.gpsStarted) {
                        location = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }
                    if (location == null) {
                        this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_UPDATE_MS, (float) MIN_DISTANCE_UPDATE, this);
                        location = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        Logger2.debug(str, "GPSEnabled getLocation: location == null is " + (location == null));
                        this.gpsStarted = true;
                    }
                }
                // This branch can replace a GPS fix. Example: with GPS fix A and network already
                // started with cached fix B, the result is B. If the network cache is empty,
                // location becomes null and network updates are requested again.
                if (isNetworkEnabled) {
                    if (this.networkStarted) {
                        location = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                    if (location == null) {
                        this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_UPDATE_MS, (float) MIN_DISTANCE_UPDATE, this);
                        location = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        Logger2.debug(str, "NetworkLocation getLocation: location == null is " + (location == null));
                        this.networkStarted = true;
                    }
                }
                // Passive is a last resort, read only when both providers returned nothing and the
                // caller allowed it; it never registers for updates.
                if (location == null && allowPassive) {
                    location = this.locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                }
            }
            // For one-shot reads, stop removes the listener just registered and clears
            // lastLocation and the started flags.
            if (once) {
                stop();
            }
            return location;
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e, "[getLocation]exception");
            CrashReporter crashReporter = ServiceRegistry.getInstance().get(CrashReporter.class);
            if (crashReporter != null) {
                String TAG = LOG_TAG;
                crashReporter.report(Thread.currentThread(), e, TAG + " [getLocation]exception");
            }
            return location;
        }
    }

    @Override // android.location.LocationListener
    public void onLocationChanged(Location location) {
        Logger2.info(LOG_TAG, "[onLocationChanged]:" + location.getProvider());

        // location changed
        CmmSIPCallManager.getInstance().notifyCdrInfoChange(location, lastLocation);

        // Updated after the notify call so that call receives the previous fix; doing it first
        // would pass the same Location as both arguments.
        lastLocation = location;
    }

    @Override // android.location.LocationListener
    public void onProviderDisabled(String str) {
        Logger2.info(LOG_TAG, "[onProviderDisabled]provider:%s", str);
    }

    @Override // android.location.LocationListener
    public void onProviderEnabled(String str) {
        Logger2.info(LOG_TAG, "[onProviderEnabled]provider:%s", str);
    }

    @Override // android.location.LocationListener
    public void onStatusChanged(String str, int i, Bundle bundle) {
        Logger2.info(LOG_TAG, "[onStatusChanged]provider:%s,status:%d", str, Integer.valueOf(i));
    }

    public void stop() {
        Logger2.debug(LOG_TAG, "stop: ");
        // A second call finds locationManager null and does nothing; only the first call clears
        // the flags and the last fix.
        LocationManager manager = locationManager;
        if (manager != null) {
            // Removes this listener from every provider it was registered with through
            // getLocation.
            manager.removeUpdates(this);
            locationManager = null;
            lastLocation = null;
            gpsStarted = false;
            networkStarted = false;
        }
    }

    /**
     * Queries the country code for the given coordinates and reports the location when the
     * returned code is 0.
     *
     * @param latitude
     * @param longitude
     * @return the country code, or 0 when the check is skipped or the builder is missing
     */
    public int checkIndiaUserLocation(String latitude, String longitude) {
        // Skipped, returning 0, when feature 131 is on or either coordinate is null or empty.
        if (!PbxFeatureOptions.isPbxFeature131() && !StringUtils.isEmptyOrNull(latitude) && !StringUtils.isEmptyOrNull(longitude)) {
            PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto.Builder builder = PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto.newBuilder();
            if (builder == null) {
                Logger2.info(LOG_TAG, "ZmSipLocationManager [checkUpdateLocationForIndiaUser] CmmSIPCallQueryISOCountryCodeInfoProto newBuilder is null");
                return 0;
            }
            builder.setLatitude(latitude).setLongitude(longitude);
            // saveIsoCountryCode returns the code; only a 0 result triggers updateIsoCountryCode,
            // which receives a second proto built from the same builder with identical
            // coordinates.
            int countryCode = CmmSipApi.saveIsoCountryCode(builder.build());
            Logger2.info(LOG_TAG, "ZmSipLocationManager [checkUpdateLocationForIndiaUser] countryCode = %d", Integer.valueOf(countryCode));
            if (countryCode == 0) {
                CmmSipApi.updateIsoCountryCode(builder.build());
            }
            return countryCode;
        } else {
            return 0;
        }
    }

}
