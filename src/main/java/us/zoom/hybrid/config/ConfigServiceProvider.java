/*
 * Pools one ConfigService: get builds a DefaultConfigService on first use and returns it, so every
 * caller shares its config source until remove.
 */
package us.zoom.hybrid.config;

import us.zoom.hybrid.ObjectPool;

public final class ConfigServiceProvider implements ObjectPool<ConfigService> {

    private ConfigService service;

    @Override
    public ConfigService get() {
        if (service == null) {
            service = new DefaultConfigService();
        }
        return service;
    }

    @Override
    public void remove(ConfigService instance) {
        // The instance argument is ignored; the next get starts a service with no source, whose
        // getConfigs gives "{}".
        service = null;
    }
}
