/*
 * Wraps a native location manager handle and forwards country, state and city lookups, location
 * creation, emergency-address confirmation, optional-location searches and permission updates to
 * JNI methods. Each public method first checks the handle and returns false, null or nothing when
 * it is zero, so a manager built with a zero handle never reaches native code. Request results go
 * through the shared event sink singleton: setListener registers the sink with the native manager,
 * and uninit detaches it and shuts it down.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.zphone.server.ISIPBaseListenerUI;

/**
 * This class allows to manage location for the user's phone number to detail
 * what the location for the user's phone number is.
 */

public class ISIPLocationMgr {

    /**
     * Zero means there is no native object, and every public method checks for it; only the
     * constructor sets this field.
     */
    private long nativeHandle = 0;

    public ISIPLocationMgr(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public void uninit() {
        if (nativeHandle == 0) {
            return;
        }
        // Skips native clearing when the sink was never initialized, because setListener only
        // registers a listener after the sink is initialized.
        ISIPLocationMgrEventSinkUI ui = ISIPLocationMgrEventSinkUI.getInstance();
        if (!ui.initialized()) {
            return;
        }
        // Clears the native listener before uninitializing the sink, the reverse of the order
        // setListener uses.
        clearListenerImpl(nativeHandle);
        ui.nativeUninit();
    }

    public void release() {
        if (nativeHandle == 0) {
            return;
        }
        releaseImpl(nativeHandle);
    }

    public boolean requestCountries() {
        if (nativeHandle == 0) {
            return false;
        }
        return requestCountriesImpl(nativeHandle);
    }

    //It will be used to notify the UI event through the callback
    public void setListener() {
        if (nativeHandle == 0) {
            return;
        }
        ISIPBaseListenerUI ui = ISIPLocationMgrEventSinkUI.getInstance();
        if (!ui.initialized()) {
            // Initializes the shared sink lazily on first use; a zero result means init failed,
            // and no listener is registered.
            long nativeHandler = ui.init();
            if (nativeHandler == 0) {
                return;
            }
        }
        // Passes the handler the sink reports through getMNativeHandler, not the local value
        // returned by init.
        setListenerImpl(nativeHandle, ui.getMNativeHandler());
    }

    public boolean requestStates(String country) {
        if (nativeHandle == 0) {
            return false;
        }
        return requestStatesImpl(nativeHandle, country);
    }

    public boolean requestCities(String country, String state) {
        if (nativeHandle == 0) {
            return false;
        }
        return requestCitiesImpl(nativeHandle, country, state);
    }

    public boolean createLocation(PhoneProtos.CmmSIPAddressDetailProto addrDetail, PhoneProtos.CmmSIPPersonalLocationInfoProto personalAddrInfo, int addrType, boolean reset) {
        if (nativeHandle == 0) {
            return false;
        }
        // Both protos are serialized to byte arrays for the native call, so a null argument throws
        // NullPointerException here.
        return createLocationImpl(nativeHandle, addrDetail.toByteArray(), personalAddrInfo.toByteArray(),
                addrType, reset);
    }

    public boolean confirmEmergencyLocation(PhoneProtos.CmmSIPCallNomadicLocation addrDetail) {
        if (nativeHandle == 0) {
            return false;
        }
        return confirmEmergencyLocationImpl(nativeHandle, addrDetail.toByteArray());
    }

    public String navWebBrowserForUpdateEmergencyAddr(String countryCode, String provinceCode, String language, boolean shardEnabled) {
        if (nativeHandle == 0) {
            // Null here means there is no native handle, so callers must null-check the returned
            // string.
            return null;
        }
        return navWebBrowserForUpdateEmergencyAddrImpl(nativeHandle, countryCode, provinceCode, language, shardEnabled);
    }

    public boolean requestOptionalLocation(int type, String keyword, int reqID) {
        if (nativeHandle == 0) {
            return false;
       }
        // The type argument reaches native code as its countryId parameter.
        return requestOptionalLocationImpl(nativeHandle, type, keyword, reqID);
    }

    public boolean updateLocationPermission(boolean enabled) {
        if (nativeHandle == 0) {
            return false;
       }
        // The enabled flag is passed to native code as its optin parameter.
        return updateLocationPermissionImpl(nativeHandle, enabled);
    }

    private native void releaseImpl(long handle);
    private native void setListenerImpl(long handle, long nativeHandler);
    private native void clearListenerImpl(long handle);
    private native boolean requestCountriesImpl(long handle);
    private native boolean requestStatesImpl(long handle, String Country);
    private native boolean requestCitiesImpl(long nativeHandle, String Country, String State);
    private native boolean createLocationImpl(long nativeHandle, byte[] addrDetailData, byte[] addrInfoData, int addrType, boolean reset);
    private native boolean confirmEmergencyLocationImpl(long nativeHandle, byte[] addrDetailData);
    private native String navWebBrowserForUpdateEmergencyAddrImpl(long nativeHandle, String countryCode, String provinceCode, String language, boolean shardEnabled);
    private native boolean requestOptionalLocationImpl(long nativeHandle, int countryId, String keyword, int reqID);
    private native boolean updateLocationPermissionImpl(long nativeHandle, boolean optin);
}
