/*
 * Maps each Class key to one service object in a HashMap. The map is reachable through a shared
 * static instance or through separately constructed registries, and registering again under the
 * same key replaces the earlier object.
 */
package us.zoom.libtools.services;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {

    private static final ServiceRegistry instance = new ServiceRegistry();

    private final Map<Class<?>, Object> registry;

    public static ServiceRegistry getInstance() {
        return instance;
    }

    public ServiceRegistry() {
        registry =  new HashMap<>();
    }

    public void unregister(Class<?> type) {
        registry.remove(type);
    }

    public <T> void register(Class<T> type, T service) {
        registry.put(type, service);
    }

    public <T> T get(Class<T> type) {
        Object object = registry.get(type);
        if (object != null && type.isInstance(object)) {
            return (T) object;
        }
        // A stored object that is not an instance of the requested type is removed, so later
        // lookups for that key also return null.
        if (object != null && !type.isInstance(object)) {
            registry.remove(type);
        }
        return null;
    }

}
