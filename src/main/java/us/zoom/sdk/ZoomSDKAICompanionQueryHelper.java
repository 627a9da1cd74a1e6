/*
 * Query settings access: check whether settings can change, change or read the selected option,
 * and register query listeners.
 */
package us.zoom.sdk;

public interface ZoomSDKAICompanionQueryHelper {
    void addListener(ZoomSDKAICompanionQueryListener zoomSDKAICompanionQueryListener);
    boolean canChangeQuerySetting();
    MobileRTCSDKError changeQuerySettings(ZoomSDKAICompanionQuerySettingOptions options);
    ZoomSDKAICompanionQuerySettingOptions getSelectedQuerySetting();
    void removeListener(ZoomSDKAICompanionQueryListener zoomSDKAICompanionQueryListener);
}
