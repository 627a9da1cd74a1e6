package us.zoom.bridge.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;

/**
 * The router's entry point: module services come from the service bridge, and exported pages are
 * sent on by the path replace interceptors registered here.
 */
public final class ServiceLocator {

    private static final Map<String, PathReplaceInterceptor> sPathReplaceInterceptors = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    @Nullable
    public static <T> T getService(@NonNull Class<T> clazz) {
        return ServiceBridge.getInstance().getService(clazz);
    }

    @Nullable
    public static <T> T get(@NonNull Class<T> clazz) {
        return getService(clazz);
    }

    /** Every implementation of the service; the bridge keeps at most one per interface. */
    @NonNull
    public static <T> List<T> getServices(@NonNull Class<T> clazz) {
        List<T> services = new ArrayList<>();
        T service = getService(clazz);
        if (service != null) {
            services.add(service);
        }
        return services;
    }

    public static void addPathReplaceInterceptor(@NonNull String path, @NonNull PathReplaceInterceptor interceptor) {
        sPathReplaceInterceptors.put(path, interceptor);
    }

    @NonNull
    public static Map<String, PathReplaceInterceptor> getPathReplaceInterceptors() {
        return sPathReplaceInterceptors;
    }
}
