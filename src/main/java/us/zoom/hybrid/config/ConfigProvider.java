package us.zoom.hybrid.config;

import java.util.Map;

/**
 * Supplies the config values a page reads through the config JS interface; read on each request.
 */
public interface ConfigProvider {
    Map<String, Object> get();
}
