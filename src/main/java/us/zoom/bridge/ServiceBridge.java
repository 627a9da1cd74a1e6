package us.zoom.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.bridge.template.IZmService;
import us.zoom.model.ServiceFactory;

/**
 * Finds the implementation of a service interface: each interface has one implementation, made by
 * its registered factory on first use and kept.
 */
public final class ServiceBridge {
    private static final ServiceBridge INSTANCE = new ServiceBridge();

    private final Map<Class<?>, ServiceFactory<?>> mFactories = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> mServices = new ConcurrentHashMap<>();

    private ServiceBridge() {
    }

    @NonNull
    public static ServiceBridge getInstance() {
        return INSTANCE;
    }

    public <T> void registerService(@NonNull Class<T> clazz, @NonNull ServiceFactory<? extends T> factory) {
        mFactories.put(clazz, factory);
        mServices.remove(clazz);
    }

    @Nullable
    public <T> T getService(@NonNull Class<T> clazz) {
        Object service = mServices.get(clazz);
        if (service == null) {
            ServiceFactory<?> factory = mFactories.get(clazz);
            if (factory == null) {
                return null;
            }
            synchronized (this) {
                service = mServices.get(clazz);
                if (service == null) {
                    service = factory.newInstance();
                    if (service != null) {
                        mServices.put(clazz, service);
                    }
                }
            }
        }
        return clazz.cast(service);
    }

    /** Hands the message to every module service created so far; each keeps the ones for its module. */
    public <T> void sendMessage(@NonNull BridgeMessage<T> message) {
        for (Object service : mServices.values()) {
            if (service instanceof IZmService) {
                ((IZmService) service).onMessageReceived(message);
            }
        }
    }
}
