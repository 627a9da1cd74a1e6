/*
 * Wraps a set of native workspace operations behind a lazily created singleton and keeps two
 * string values, ein and jumpCode, that are read back through the onGet methods. Most forwarding
 * entry points first ask the ZMSpacesZRMgr singleton whether it is initialized and silently do
 * nothing while it is not, so that manager's flag gates this one. init and unInit skip that check.
 * onReloadMainPage goes back through loadMainPage, and onScanDelivery passes through to a
 * registered ZRCFragmentListener when one is set.
 */
package us.zoom.zspaces.jni;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zspaces.interfaces.ZRCFragmentListener;

public class ZMSWorkspaceMgr {
    private static final String TAG = "ZMSWorkspaceMgr";

    private static ZMSWorkspaceMgr instance = null;

    /**
     * Starts as an empty string, and setEin passes every new value through StringUtils.safeString
     * before storing it; jumpCode below follows the same pattern.
     */
    private String ein = "";
    private String jumpCode = "";
    /**
     * Optional listener; while it is null, onScanDelivery only logs.
     */
    private ZRCFragmentListener sink = null;

    private boolean isInitialized() {
        return ZMSpacesZRMgr.getInstance().isInitialized();
    }

    /**
     * Synchronized so that two threads making the first call at once still end up sharing a single
     * instance.
     */
    public synchronized static ZMSWorkspaceMgr getInstance() {
        if (instance == null) {
            instance = new ZMSWorkspaceMgr();
        }
        return instance;
    }

    public String getEin() {
        return ein;
    }

    public String getJumpCode() {
        return jumpCode;
    }

    public void init() {
        nativeInitImpl();
    }

    public void loadMainPage() {
        if (!isInitialized()) {
            return;
        }
        loadMainPageImpl();
    }

    public String onGetJumpCodeHeader() {
        Logger2.log(TAG, "onGetJumpCodeHeader");
        return StringUtils.safeString(jumpCode);
    }

    public String onGetRequestHeaders() {
        Logger2.log(TAG, "onGetRequestHeaders");
        // Returns the stored ein, not jumpCode, and applies safeString again on read.
        return StringUtils.safeString(ein);
    }

    public void onOptionsChanged() {
        if (!isInitialized()) {
            return;
        }
        onOptionsChangedImpl();
    }

    public void onReloadMainPage() {
        Logger2.log(TAG, "onReloadMainPage");
        // Routed through loadMainPage so that a reload obeys the same initialized check as a first
        // load.
        loadMainPage();
    }

    public void onScanDelivery() {
        Logger2.log(TAG, "onScanDelivery");
        if (sink != null) {
            sink.onZRCEvent();
        }
    }

    public void postDeepLinkData(Map<String, String> data) {
        if (!isInitialized()) {
            return;
        }
        postDeepLinkDataImpl(data);
    }

    public void postDeliveryInfo(ByteBuffer info, List<ZPackageDeliveryInfo> status) {
        if (!isInitialized()) {
            return;
        }
        postDeliveryInfoImpl(info, status);
    }

    public void registerWebView(String appName) {
        if (!isInitialized()) {
            return;
        }
        registerWebViewImpl(appName);
    }

    public void setEin(String ein) {
        this.ein = StringUtils.safeString(ein);
    }

    public void setJumpCode(String jumpCode) {
        this.jumpCode = StringUtils.safeString(jumpCode);
    }

    public void setSink(ZRCFragmentListener sink) {
        this.sink = sink;
    }

    /**
     * Like init, this is not gated on the initialized flag, unlike the other native forwarders.
     */
    public void unInit() {
        nativeUninitImpl();
    }

    private native void loadMainPageImpl();
    private native void nativeInitImpl();
    private native void nativeUninitImpl();
    private native void onOptionsChangedImpl();
    private native void postDeepLinkDataImpl(Map<String, String> data);
    private native void postDeliveryInfoImpl(ByteBuffer info, List<ZPackageDeliveryInfo> status);
    private native void registerWebViewImpl(String appName);

}
