/*
 * Java face of the PT native app's shared services: most public methods call a same-named native
 * Impl with their arguments unchanged and return its answer as is. Java adds work in three places.
 * Native handles for the ringtone manager and the policy provider become new wrapper objects, or
 * null for a zero handle. Serialized protos arrive as byte arrays and are parsed here, with null
 * for empty or unreadable data. A cert event is reduced to its cert item. The setting helper is
 * the only Java state, built once per instance.
 */
package com.belrozo.videobox.common.jni;

import com.belrozo.videobox.common.ZMRingtoneMgr;
import com.belrozo.videobox.common.user.PTSettingHelper;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.VerifyCertEvent;
import us.belrozo.mdm.ZoomMdmPolicyProvider;

/** Feature switches, links and tracking of the PT native app shared by its areas. */
public class ZmCommonApp {

    /**
     * Made with the instance and handed out as the same object on every call, so all its users
     * share it.
     */
    private final PTSettingHelper settingHelper = new PTSettingHelper();

    public PTSettingHelper getSettingHelper() {
        return settingHelper;
    }

    public ZMRingtoneMgr getZMRingtoneMgr() {
        // Each call asks native code again and wraps the handle in a new ZMRingtoneMgr; a zero
        // handle returns null, which callers must check.
        long handle = getZMRingtoneMgrImpl();
        return handle == 0 ? null : new ZMRingtoneMgr(handle);
    }

    public ZoomMdmPolicyProvider getZoomMdmPolicyProvider() {
        long handle = getZoomMdmPolicyProviderImpl();
        // Same handle pattern as the ringtone manager: a new wrapper per call, and null for zero.
        return handle == 0 ? null : new ZoomMdmPolicyProvider(handle);
    }

    public void VTLSConfirmAcceptCertItem(VerifyCertEvent event, boolean accept, boolean permanently) {
        // A null event sends a null cert item; accept and permanently are passed as given.
        VTLSConfirmAcceptCertItemImpl(event == null ? null : event.getZoomCertItem(), accept, permanently);
    }

    /**
     * This and the switches below ask native code on every call; nothing is cached in Java, so an
     * answer can change between calls.
     */
    public boolean isFrontLineEnabled() {
        return isFrontLineEnabledImpl();
    }

    public boolean isFrontLineShiftsTabEnabled() {
        return isFrontLineShiftsTabEnabledImpl();
    }

    public boolean isZRAEnabled() {
        return isZRAEnabledImpl();
    }

    public boolean isTabCustomizationOnMobileEnabled() {
        return isTabCustomizationOnMobileEnabledImpl();
    }

    public boolean isEnableCalendarFeature() {
        return isEnableCalendarFeatureImpl();
    }

    public boolean isEnableMailFeature() {
        return isEnableMailFeatureImpl();
    }

    public boolean isEnableCCI() {
        return isEnableCCIImpl();
    }

    public boolean isCloudWhiteboardEnabled() {
        return isCloudWhiteboardEnabledImpl();
    }

    public boolean isDeviceSupportHDVideo() {
        return isDeviceSupportHDVideoImpl();
    }

    public boolean isDlpAppEnabled() {
        return isDlpAppEnabledImpl();
    }

    public boolean isDlpAppNewEnabled() {
        return isDlpAppNewEnabledImpl();
    }

    public boolean isOpAllowCalendarAndMailOnMobileTabBar() {
        return isOpAllowCalendarAndMailOnMobileTabBarImpl();
    }

    public boolean isClientPromotionNotificationSettingEnabled() {
        return isClientPromotionNotificationSettingEnabledImpl();
    }

    public boolean isOtherClientPromotionNotificationSettingEnabled() {
        return isOtherClientPromotionNotificationSettingEnabledImpl();
    }

    public boolean isSupportFace2FaceMeeting() {
        return isSupportFace2FaceMeetingImpl();
    }

    public boolean hasMessenger() {
        return hasMessengerImpl();
    }

    public boolean shouldRequireBiometricAuthentication() {
        return shouldRequireBiometricAuthenticationImpl();
    }

    public boolean isAutoCallEnabled() {
        return isAutoCallEnabledImpl();
    }

    public boolean isAutoCallSettingsLocked() {
        return isAutoCallSettingsLockedImpl();
    }

    public boolean isTwEmojidLibEnable() {
        return isTwEmojidLibEnableImpl();
    }

    public boolean isFilterTwEmojidEnable() {
        return isFilterTwEmojidEnableImpl();
    }

    public boolean isMultipleAccountsSwitchDisabled() {
        return isMultipleAccountsSwitchDisabledImpl();
    }

    public boolean isShowContactInSettings() {
        return isShowContactInSettingsImpl();
    }

    public boolean isClinicalNoteMeetingInProgress() {
        return isClinicalNoteMeetingInProgressImpl();
    }

    public boolean isUserMarketingNotificationQualified() {
        return isUserMarketingNotificationQualifiedImpl();
    }

    public boolean getEnableWorkspaceTab() {
        return getEnableWorkspaceTabImpl();
    }

    public boolean getEnableWorkspaceV2() {
        return getEnableWorkspaceV2Impl();
    }

    public boolean isFeatureConfigEnabled(String feature) {
        // The feature key is passed unchanged and the native answer is returned.
        return isFeatureConfigEnabledImpl(feature);
    }

    public boolean isCheckIfShortLink(String url) {
        // Only asks native code about url; requestExpandShortLink below returns the native result
        // for expanding it.
        return isCheckIfShortLinkImpl(url);
    }

    public boolean getQrData(String qrType, String ein) {
        // Returns a native boolean; qrType and ein are passed unchanged.
        return getQrDataImpl(qrType, ein);
    }

    public String getWorkspacesMobileHomeUrl() {
        // The string getters here return the native value as is, which may be null since nothing
        // in Java checks it.
        return getWorkspacesMobileHomeUrlImpl();
    }

    public String getSurvivabilityModeLearnMoreLink() {
        return getSurvivabilityModeLearnMoreLinkImpl();
    }

    public String getWorkspaceMobilePortalAppId() {
        return getWorkspaceMobilePortalAppIdImpl();
    }

    public String getZEStaticEntryPointDomain() {
        return getZEStaticEntryPointDomainImpl();
    }

    public String getRegionCodeForNameFormating() {
        return getRegionCodeForNameFormatingImpl();
    }

    public String getOpenSourceUrl(int languageIndex, String vendor) {
        // languageIndex and vendor pass through unchanged.
        return getOpenSourceUrlImpl(languageIndex, vendor);
    }

    /** The web URL the PT app keeps for this URL type. */
    public String getURLByType(int type) {
        return getURLByTypeImpl(type);
    }

    /** The web domain of the PT app; the flag goes to the engine as it is (the clips viewer passes true). */
    public String getZoomDomain(boolean flag) {
        return getZoomDomainImpl(flag);
    }

    public String requestExpandShortLink(String url) {
        return requestExpandShortLinkImpl(url);
    }

    public int getZappEnableState() {
        // Returns the native int as is; Java does not interpret its values.
        return getZappEnableStateImpl();
    }

    public int getAuthInfo(int proxyType, String host, int port, String[] userOut, String[] passwordOut) {
        // userOut and passwordOut are arrays handed to native code to write into; the int result
        // comes straight from it.
        return getAuthInfoImpl(proxyType, host, port, userOut, passwordOut);
    }

    public PTAppProtos.FeedbackIssuesProto queryFeedbackIssues() {
        // Empty bytes or a parse failure give null; the other two proto getters below follow the
        // same rule.
        byte[] bytes = queryFeedbackIssuesImpl();
        try {
            return bytes == null || bytes.length == 0 ? null : PTAppProtos.FeedbackIssuesProto.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public PTAppProtos.UrlActionData parseURLActionData(String url) {
        // The url is turned into bytes natively, then parsed into UrlActionData here.
        byte[] bytes = parseURLActionDataImpl(url);
        try {
            return bytes == null || bytes.length == 0 ? null : PTAppProtos.UrlActionData.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public PTAppProtos.UserLoginDeviceItemListProto getUserLoginDeviceList() {
        byte[] bytes = getUserLoginDeviceListImpl();
        try {
            return bytes == null || bytes.length == 0 ? null : PTAppProtos.UserLoginDeviceItemListProto.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public void refreshLoggedDeviceList() {
        // Triggers a native refresh and returns nothing.
        refreshLoggedDeviceListImpl();
    }

    public void unInitializeForSDK() {
        // Passes straight to native code; there is no Java-side state to clear.
        unInitializeForSDKImpl();
    }

    public void uploadPerformanceLog(String reason) {
        uploadPerformanceLogImpl(reason);
    }

    public void setMobilePushNotificationOption(String key, boolean enabled) {
        setMobilePushNotificationOptionImpl(key, enabled);
    }

    public void requestDoQrData(String url, String ein, boolean confirmed) {
        requestDoQrDataImpl(url, ein, confirmed);
    }

    public void userInputUsernamePasswordForProxy(String host, int port, String user, String password, boolean cancel) {
        // Host, port, credentials and the cancel flag are forwarded together in one call.
        userInputUsernamePasswordForProxyImpl(host, port, user, password, cancel);
    }

    public void trackingPTInteract(int eventType, int eventName) {
        // The tracking calls below forward every argument in order and return nothing, except
        // trackingMobilePushInteract, which returns the native boolean.
        trackingPTInteractImpl(eventType, eventName);
    }

    public void trackingSwitchTabInteract(int tab) {
        trackingSwitchTabInteractImpl(tab);
    }

    public void trackingHomeTabInteract(int eventType, int eventName, int location, boolean a, boolean b, boolean c, boolean d, boolean e) {
        // The five flags a to e reach native code by position, so their order at the call site
        // decides their meaning.
        trackingHomeTabInteractImpl(eventType, eventName, location, a, b, c, d, e);
    }

    public void trackingPushNotificationEvent(String eventName, String type, String source, String extra) {
        trackingPushNotificationEventImpl(eventName, type, source, extra);
    }

    public void trackingSigninInteract(int eventType, int eventName, int location, int loginType, int result) {
        trackingSigninInteractImpl(eventType, eventName, location, loginType, result);
    }

    public void trackingClientInteract(int eventType, int eventName, String eventSource, int location, int featureName, long eventValue, String deviceId, String extra, int tab) {
        // All nine arguments are forwarded in their given order; eventValue is the only long.
        trackingClientInteractImpl(eventType, eventName, eventSource, location, featureName, eventValue, deviceId, extra, tab);
    }

    /** Tracks a received mobile push (its message id, time, local key ids and decryption result); the engine's answer. */
    public boolean trackingMobilePushInteract(int eventType, int eventName, int location, int featureName, int type, String pushChannel, String errorReason, String messageId, long timestamp, String localPubKeyIds, int result) {
        return trackingMobilePushInteractImpl(eventType, eventName, location, featureName, type, pushChannel, errorReason, messageId, timestamp, localPubKeyIds, result);
    }

    /**
     * Native counterparts of the wrappers above. They are instance methods, so native code also
     * receives this object; under JNI, renaming one or changing its signature breaks the link to
     * its native implementation.
     */
    private native long getZMRingtoneMgrImpl();
    private native long getZoomMdmPolicyProviderImpl();
    /**
     * Takes the cert item rather than the event, so the wrapper unwraps it first.
     */
    private native void VTLSConfirmAcceptCertItemImpl(com.belrozo.videobox.ptapp.ZoomCertItem certItem, boolean accept, boolean permanently);
    private native boolean isFrontLineEnabledImpl();
    private native boolean isFrontLineShiftsTabEnabledImpl();
    private native boolean isZRAEnabledImpl();
    private native boolean isTabCustomizationOnMobileEnabledImpl();
    private native boolean isEnableCalendarFeatureImpl();
    private native boolean isEnableMailFeatureImpl();
    private native boolean isEnableCCIImpl();
    private native boolean isCloudWhiteboardEnabledImpl();
    private native boolean isDeviceSupportHDVideoImpl();
    private native boolean isDlpAppEnabledImpl();
    private native boolean isDlpAppNewEnabledImpl();
    private native boolean isOpAllowCalendarAndMailOnMobileTabBarImpl();
    private native boolean isClientPromotionNotificationSettingEnabledImpl();
    private native boolean isOtherClientPromotionNotificationSettingEnabledImpl();
    private native boolean isSupportFace2FaceMeetingImpl();
    private native boolean hasMessengerImpl();
    private native boolean shouldRequireBiometricAuthenticationImpl();
    private native boolean isAutoCallEnabledImpl();
    private native boolean isAutoCallSettingsLockedImpl();
    private native boolean isTwEmojidLibEnableImpl();
    private native boolean isFilterTwEmojidEnableImpl();
    private native boolean isMultipleAccountsSwitchDisabledImpl();
    private native boolean isShowContactInSettingsImpl();
    private native boolean isClinicalNoteMeetingInProgressImpl();
    private native boolean isUserMarketingNotificationQualifiedImpl();
    private native boolean getEnableWorkspaceTabImpl();
    private native boolean getEnableWorkspaceV2Impl();
    private native boolean isFeatureConfigEnabledImpl(String feature);
    private native boolean isCheckIfShortLinkImpl(String url);
    private native boolean getQrDataImpl(String qrType, String ein);
    private native String getWorkspacesMobileHomeUrlImpl();
    private native String getSurvivabilityModeLearnMoreLinkImpl();
    private native String getWorkspaceMobilePortalAppIdImpl();
    private native String getZEStaticEntryPointDomainImpl();
    private native String getRegionCodeForNameFormatingImpl();
    private native String getOpenSourceUrlImpl(int languageIndex, String vendor);
    private native String getURLByTypeImpl(int type);
    private native String getZoomDomainImpl(boolean flag);
    private native String requestExpandShortLinkImpl(String url);
    private native int getZappEnableStateImpl();
    /**
     * String arrays are Java references, so native writes to their slots are seen by the caller.
     */
    private native int getAuthInfoImpl(int proxyType, String host, int port, String[] userOut, String[] passwordOut);
    /**
     * Proto results come back as raw bytes, and parsing stays on the Java side.
     */
    private native byte[] queryFeedbackIssuesImpl();
    private native byte[] parseURLActionDataImpl(String url);
    private native byte[] getUserLoginDeviceListImpl();
    private native void refreshLoggedDeviceListImpl();
    private native void unInitializeForSDKImpl();
    private native void uploadPerformanceLogImpl(String reason);
    private native void setMobilePushNotificationOptionImpl(String key, boolean enabled);
    private native void requestDoQrDataImpl(String url, String ein, boolean confirmed);
    private native void userInputUsernamePasswordForProxyImpl(String host, int port, String user, String password, boolean cancel);
    private native void trackingPTInteractImpl(int eventType, int eventName);
    private native void trackingSwitchTabInteractImpl(int tab);
    private native void trackingHomeTabInteractImpl(int eventType, int eventName, int location, boolean a, boolean b, boolean c, boolean d, boolean e);
    private native void trackingPushNotificationEventImpl(String eventName, String type, String source, String extra);
    private native void trackingSigninInteractImpl(int eventType, int eventName, int location, int loginType, int result);
    private native void trackingClientInteractImpl(int eventType, int eventName, String eventSource, int location, int featureName, long eventValue, String deviceId, String extra, int tab);
    /**
     * The only tracking native that returns a value.
     */
    private native boolean trackingMobilePushInteractImpl(int eventType, int eventName, int location, int featureName, int type, String pushChannel, String errorReason, String messageId, long timestamp, String localPubKeyIds, int result);
}
