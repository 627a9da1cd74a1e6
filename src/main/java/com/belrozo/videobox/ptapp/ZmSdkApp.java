/*
 * Gives the SDK layer one instance method per native call. Each method passes its arguments
 * through untouched and returns the native result, so this class holds no state. Authentication
 * uses two calls: sdk_Auth hands over the JWT and returns a boolean, and getSdkAuthResult returns
 * a separate int result.
 */
package com.belrozo.videobox.ptapp;

/** The SDK's entry points into the PT native app: auth, domains and the SDK sink. */
public class ZmSdkApp {

    public boolean sdk_Auth(String jwtToken) {
        return sdk_AuthImpl(jwtToken);
    }

    public int getSdkAuthResult() {
        return getSdkAuthResultImpl();
    }

    public String getSDKKey() {
        return getSDKKeyImpl();
    }

    public String getClientGUID() {
        return getClientGUIDImpl();
    }

    /**
     * configZoomDomain and switchDomain both send the domain string unchecked; only switchDomain
     * carries a force flag.
     */
    public boolean configZoomDomain(String domain) {
        return configZoomDomainImpl(domain);
    }

    public boolean switchDomain(String newDomain, boolean force) {
        return switchDomainImpl(newDomain, force);
    }

    /**
     * The DSCP values are sent as given, with no range check here. The enable flag travels in the
     * same call, so switching DSCP off still passes two values; isDscpEnabled reads the resulting
     * state back.
     */
    public void configSdkDSCP(int audioDscp, int videoDscp, boolean enable) {
        configSdkDSCPImpl(audioDscp, videoDscp, enable);
    }

    public boolean isDscpEnabled() {
        return isDscpEnabledImpl();
    }

    public boolean disableConfidentialWatermark(boolean disabled) {
        return disableConfidentialWatermarkImpl(disabled);
    }

    public String generateSSOLoginURL(String ssoWebUrl) {
        return generateSSOLoginURLImpl(ssoWebUrl);
    }

    /**
     * No URL handler here validates its string first; the boolean is the native answer alone.
     */
    public boolean handleSSOLoginURIProtocol(String ssoLoginURI) {
        return handleSSOLoginURIProtocolImpl(ssoLoginURI);
    }

    public boolean handleZoomWebUrl(String webUrl) {
        return handleZoomWebUrlImpl(webUrl);
    }

    public boolean isSignedInUserMeetingOn() {
        return isSignedInUserMeetingOnImpl();
    }

    public boolean isSpecifiedDomainsMeetingOn() {
        return isSpecifiedDomainsMeetingOnImpl();
    }

    public int getPresentToRoomStatus() {
        return getPresentToRoomStatusImpl();
    }

    /**
     * The sink handle is a native pointer carried in a long and is not checked for zero on this
     * side.
     */
    public void setPTAppAPI4SDKSnk(long sinkHandle) {
        setPTAppAPI4SDKSnkImpl(sinkHandle);
    }

    private native boolean sdk_AuthImpl(String jwtToken);

    private native int getSdkAuthResultImpl();

    private native String getSDKKeyImpl();

    private native String getClientGUIDImpl();

    private native boolean configZoomDomainImpl(String domain);

    private native boolean switchDomainImpl(String newDomain, boolean force);

    private native void configSdkDSCPImpl(int audioDscp, int videoDscp, boolean enable);

    private native boolean isDscpEnabledImpl();

    private native boolean disableConfidentialWatermarkImpl(boolean disabled);

    private native String generateSSOLoginURLImpl(String ssoWebUrl);

    private native boolean handleSSOLoginURIProtocolImpl(String ssoLoginURI);

    private native boolean handleZoomWebUrlImpl(String webUrl);

    private native boolean isSignedInUserMeetingOnImpl();

    private native boolean isSpecifiedDomainsMeetingOnImpl();

    private native int getPresentToRoomStatusImpl();

    private native void setPTAppAPI4SDKSnkImpl(long sinkHandle);
}
