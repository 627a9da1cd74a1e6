package us.zoom.hybrid.config.headers;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import us.zoom.hybrid.config.ConfigProvider;
import us.zoom.unite.jsapi.UniteJsApiRegister;

/** The features a hybrid page may use: each JS call this client answers, by its name, as true. */
public class FeatureMapProvider implements ConfigProvider {

    @NonNull
    @Override
    public Map<String, Object> get() {
        Map<String, Object> features = new HashMap<>();
        for (UniteJsApiRegister register : UniteJsApiRegister.values()) {
            features.put(register.getFuncName(), true);
        }
        return features;
    }
}
