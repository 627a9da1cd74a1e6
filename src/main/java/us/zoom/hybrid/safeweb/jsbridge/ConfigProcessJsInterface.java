/*
 * Works like ConfigJsInterface but holds a ConfigProvider. Each getSystemParam call first passes
 * that provider to HybridManager's config and then reads the configs string from the result.
 */
package us.zoom.hybrid.safeweb.jsbridge;

import android.webkit.JavascriptInterface;

import us.zoom.hybrid.HybridManager;
import us.zoom.hybrid.config.ConfigProvider;

public class ConfigProcessJsInterface extends BaseJsInterface {
    private final ConfigProvider configProvider;

    private ConfigProcessJsInterface(ConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    public static ConfigProcessJsInterface create(ConfigProvider configProvider) {
        return new ConfigProcessJsInterface(configProvider);
    }

    @JavascriptInterface
    public String getSystemParam() {
        // The provider is applied on every call, right before the configs are read, not once at
        // creation.
        return HybridManager
                .getConfig()
                .setConfig(configProvider)
                .getConfigs();
    }
}
