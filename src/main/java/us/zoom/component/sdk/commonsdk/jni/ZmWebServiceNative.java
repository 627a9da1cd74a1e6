/*
 * Bridges web-service queries to native code: each public method first checks that CommonSdkMgr
 * reports itself initialized, and only then calls its private native counterpart. Before
 * initialization no native code runs and each method returns a fixed fallback: false for checks, 0
 * for numbers, null for strings. Public names and native names differ, so the call inside each
 * body, not the method name, fixes which native runs.
 */
package us.zoom.component.sdk.commonsdk.jni;

import us.zoom.component.sdk.commonsdk.CommonSdkMgr;
import us.zoom.component.sdk.commonsdk.api.webservice.WebServiceApi;
import us.zoom.core.helper.Logger2;

public class ZmWebServiceNative implements WebServiceApi {
    private final String className = "ZmWebServiceNative";

    private native int checkIfZoomInternalNavigateURLActionImpl(String url);

    private native String getClusterDBNameImpl(boolean inMeeting);

    private native String getDigitalSignageZakImpl();

    private native String getWebDomainImpl(boolean inMeeting);

    private native int getZoomSessionIDStateImpl();

    private native boolean isCurrentDigitalSignageZakValidImpl();

    private native boolean isCheckIfZoomInternalNavigateURLActionImpl(int type, String url);

    private native boolean isValidJoinMeetingLinkImpl(String url);

    private native boolean isValidZoomInternalNavigateLinkImpl(String url);

    @Override // us.zoom.component.sdk.commonsdk.api.webservice.WebServiceApi
    public boolean canHandleUrl(String url) {
        // A false result means either that the SDK is not initialized yet or that the native
        // join-link check rejected the url, and the caller cannot tell the two apart.
        if (!CommonSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isValidJoinMeetingLinkImpl(url);
    }

    @Override // us.zoom.component.sdk.commonsdk.api.webservice.WebServiceApi
    public int getUrlType(String url) {
        // The uninitialized fallback 0 is an ordinary int value, so a 0 result alone does not show
        // whether the native lookup ran.
        if (!CommonSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return checkIfZoomInternalNavigateURLActionImpl(url);
    }

    @Override // us.zoom.component.sdk.commonsdk.api.webservice.WebServiceApi
    public boolean isAllowedUrl(String url) {
        if (!CommonSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isValidZoomInternalNavigateLinkImpl(url);
    }

    @Override // us.zoom.component.sdk.commonsdk.api.webservice.WebServiceApi
    public String getDigitalSignageZak() {
        if (!CommonSdkMgr.INSTANCE.isInitialized()) {
            // String results fall back to null here, not to an empty string, so callers must
            // null-check before using them.
            return null;
        }
        return getDigitalSignageZakImpl();
    }

    @Override // us.zoom.component.sdk.commonsdk.api.webservice.WebServiceApi
    public boolean isCurrentDigitalSignageZakValid() {
        if (!CommonSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isCurrentDigitalSignageZakValidImpl();
    }

    @Override // us.zoom.component.sdk.commonsdk.api.webservice.WebServiceApi
    public boolean openUrl(int type, String url) {
        if (!CommonSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isCheckIfZoomInternalNavigateURLActionImpl(type, url);
    }

    @Override // us.zoom.component.sdk.commonsdk.api.webservice.WebServiceApi
    public String getWebWbUrl(boolean inMeeting) {
        if (!CommonSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getClusterDBNameImpl(inMeeting);
    }

    @Override // us.zoom.component.sdk.commonsdk.api.webservice.WebServiceApi
    public int getStatus() {
        if (!CommonSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getZoomSessionIDStateImpl();
    }

    @Override // us.zoom.component.sdk.commonsdk.api.webservice.WebServiceApi
    public String getLaunchUrl(boolean inMeeting) {
        // Logging happens before the initialization check, so the call is recorded even when it
        // returns null. The tag names getWebDomain, the native call used below.
        Logger2.info("ZmWebServiceNative", "[getWebDomain] is called. isInMeeting=" + inMeeting);
        if (!CommonSdkMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getWebDomainImpl(inMeeting);
    }
}
