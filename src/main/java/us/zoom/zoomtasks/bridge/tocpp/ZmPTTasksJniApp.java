/*
 * Native bridge for the tasks web view. Each bridge method first asks the inherited
 * isInitialized() and forwards to a private native method only when it returns true. Before
 * initialization the calls fall back to fixed results: an empty string for the URL and the
 * user-agent suffix, false for both feature checks, and nothing for register and unregister.
 * Callers therefore need no readiness check of their own.
 */
package us.zoom.zoomtasks.bridge.tocpp;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.common.BaseJniApp;

public class ZmPTTasksJniApp extends BaseJniApp implements ZmTasksWebViewBridge {
    /**
     * Unlike the other methods, this one skips the isInitialized() guard and asks the app-wide
     * config holder whether openUrl accepts the URL under code 10.
     */
    public boolean isInternalNavigateUrl(String url) {
        return AppConfigHolder.getInstance().getConfig().openUrl(10, url);
    }

    @Override
    public String getUserAgentSuffix() {
        if (!isInitialized()) {
            return "";
        }
        return getTasksWebviewUserAgentSuffixImpl();
    }

    @Override
    public boolean isCreateZoomTasksEnabled() {
        if (!isInitialized()) {
            return false;
        }
        return isCreateZoomTasksEnabledImpl();
    }

    @Override
    protected String getTag() {
        return "ZoomTasksJniApp";
    }

    @Override
    public boolean isZoomTasksEnabled() {
        if (!isInitialized()) {
            return false;
        }
        return isZoomTasksEnabledImpl();
    }

    @Override
    public void register(String webViewId) {
        if (!isInitialized()) {
            return;
        }
        registerWebViewImpl(webViewId);
    }

    @Override
    public void unregister(String webViewId) {
        if (!isInitialized()) {
            return;
        }
        unregisterWebViewImpl(webViewId);
    }

    @Override
    public String getZoomTasksHomeUrl() {
        if (!isInitialized()) {
            return "";
        }
        return getZoomTasksHomeUrlImpl();
    }

    private native void registerWebViewImpl(String webViewId);

    private native void unregisterWebViewImpl(String webViewId);

    private native boolean isZoomTasksEnabledImpl();

    private native boolean isCreateZoomTasksEnabledImpl();

    private native String getTasksWebviewUserAgentSuffixImpl();

    private native String getZoomTasksHomeUrlImpl();
}
