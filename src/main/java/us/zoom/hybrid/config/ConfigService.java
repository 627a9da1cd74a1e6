package us.zoom.hybrid.config;

/**
 * The config values a web page reads through the config JS interface.
 */
public interface ConfigService {

    /**
     * Makes config the source of later getConfigs calls; returns this service for chaining.
     */
    ConfigService setConfig(ConfigProvider config);

    /**
     * The values of the current source as a JSON object string, "{}" when there is none.
     */
    String getConfigs();
}
