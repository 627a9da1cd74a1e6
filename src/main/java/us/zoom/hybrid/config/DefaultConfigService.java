package us.zoom.hybrid.config;

import org.json.JSONObject;

import java.util.Map;

/**
 * Reads the current provider on every getConfigs call. The JS interface calls it on a WebView
 * background thread, hence the volatile source.
 */
public final class DefaultConfigService implements ConfigService {

    private volatile ConfigProvider provider;

    @Override
    public ConfigService setConfig(ConfigProvider config) {
        provider = config;
        return this;
    }

    @Override
    public String getConfigs() {
        ConfigProvider current = provider;
        Map<String, Object> values = current == null ? null : current.get();
        if (values == null) {
            return new JSONObject().toString();
        }
        return new JSONObject(values).toString();
    }
}
