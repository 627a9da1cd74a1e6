/*
 * Exposes getSystemParam to page script under the inherited android_config bridge name, returning
 * the configs string from HybridManager's config synchronously.
 */
package us.zoom.hybrid.safeweb.jsbridge;

import android.webkit.JavascriptInterface;

import us.zoom.hybrid.HybridManager;

/**
 * 同步返回 Config 使用。
 */
public class ConfigJsInterface extends BaseJsInterface {


    private ConfigJsInterface() {
    }

    /**
     * The private constructor makes this the only way to build one.
     */
    public static ConfigJsInterface create() {
        return new ConfigJsInterface();
    }

    @JavascriptInterface
    public String getSystemParam() {
        return HybridManager
                .getConfig()
                .getConfigs();
    }
}
