/*
 * Wraps one native phone-number object. Each method passes the stored handle and its own arguments
 * to a matching native call. The emergency check also turns the bytes it gets back into an
 * EmergencyNumberProto.
 */
package com.belrozo.cmmlib;

import com.belrozo.videobox.ptapp.PTAppProtos;

/** Phone number rules of the native core (country codes, vanity numbers, emergency numbers), bound by handle. */
public class ZMPhoneNumberHelper {

    /**
     * Set once in the constructor and never checked here. Every native call receives it unchanged.
     */
    private final long mNativeHandle;

    public ZMPhoneNumberHelper(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public String getCountryCode(String number) {
        return getCountryCodeImpl(mNativeHandle, number);
    }

    public String formatCalloutPeerUriVanityNumber(String peerUri) {
        return formatCalloutPeerUriVanityNumberImpl(mNativeHandle, peerUri);
    }

    /** Null when the native side gives no answer. */
    public PTAppProtos.EmergencyNumberProto isEmergencyNumber(String number, String countryCode) {
        byte[] bytes = isEmergencyNumberImpl(mNativeHandle, number, countryCode);
        try {
            // An empty array is handled like null, and any parse exception also becomes null.
            // Callers therefore get the same null for all three cases.
            return bytes == null || bytes.length == 0 ? null : PTAppProtos.EmergencyNumberProto.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    private native String getCountryCodeImpl(long handle, String number);

    private native String formatCalloutPeerUriVanityNumberImpl(long handle, String peerUri);

    private native byte[] isEmergencyNumberImpl(long handle, String number, String countryCode);
}
