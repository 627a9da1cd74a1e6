/*
 * Bridges docs features to native code with the same guard pattern as ConfZoomDocsApi. When
 * isInitialized() is false, queries return false or an empty string and register and unregister do
 * nothing; otherwise each call goes to a matching native method. Here register and unregister
 * manage a web view by id instead of a sink, and the file path methods run with no guard.
 * isDocsLink alone is answered through the app config rather than native code.
 */
package us.zoom.docs.bridge.tocpp;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.common.BaseJniApp;

public class PtZoomDocsBridge extends BaseJniApp
        implements IZoomDocsCommon, IPtZoomDocs {
    private static final String TAG = "PtZoomDocsBridge";

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public String getDocsHomeUrl() {
        if (!isInitialized()) return "";
        return getDocsHomeUrlImpl();
    }

    /**
     * The path goes to native code as the view id, which is the same key that unregister passes to
     * its native call.
     */
    @Override
    public void register(String path) {
        if (!isInitialized()) return;
        registerWebViewImpl(path);
    }

    @Override
    public void unregister(String path) {
        if (!isInitialized()) return;
        unregisterWebViewImpl(path);
    }

    /**
     * Runs even before initialization, as does getRegisteredFilePath below.
     */
    @Override
    public String registerFilePathId(String filePath, String zoomDocsPath) {
        return registerFilePathIdImpl(filePath, zoomDocsPath);
    }

    @Override
    public String getRegisteredFilePath(String filePath, String zoomDocsPath) {
        return getRegisteredFilePathImpl(filePath, zoomDocsPath);
    }

    @Override
    public boolean isZoomDocsAvailable() {
        if (!isInitialized()) return false;
        return isZoomDocsAvailableImpl();
    }

    @Override
    public boolean isZoomDocsAllowedDomain(String domain) {
        if (!isInitialized()) return false;
        return isZoomDocsAllowedDomainImpl(domain);
    }

    @Override
    public boolean isDocsLink(String link) {
        // Answered by the common SDK's web service, which gives false before the SDK is initialized.
        // The 4 is passed through unchanged.
        return AppConfigHolder.getInstance()
                .getConfig()
                .openUrl(4, link);
    }

    /**
     * Returns an empty suffix before initialization, so callers can append the result without a
     * null check.
     */
    @Override
    public String getDocsWebviewUserAgentSuffix() {
        if (!isInitialized()) return "";
        return getDocsWebviewUserAgentSuffixImpl();
    }

    private native void registerWebViewImpl(String viewId);

    private native void unregisterWebViewImpl(String viewId);

    private native String getRegisteredFilePathImpl(String fullPath, String sdkPath);

    private native String registerFilePathIdImpl(String fullPath, String sdkPath);

    private native String getDocsHomeUrlImpl();

    private native boolean isZoomDocsAvailableImpl();

    private native boolean isZoomDocsAllowedDomainImpl(String domainName);

    private native String getDocsWebviewUserAgentSuffixImpl();
}
