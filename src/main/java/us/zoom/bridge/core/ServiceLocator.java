package us.zoom.bridge.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;
import us.zoom.bridge.template.ICustomInterceptor;
import us.zoom.model.ZmInterceptorInfo;
import us.zoom.model.ZmRouterInfo;

/**
 * The router's entry point: module services come from the service bridge, and exported pages are
 * sent on by the path replace interceptors registered here.
 */
public final class ServiceLocator {

    private static final Map<String, PathReplaceInterceptor> sPathReplaceInterceptors = new ConcurrentHashMap<>();
    /** The route table, by path: each route names the activity or fragment class it opens. */
    private static final Map<String, ZmRouterInfo> sRoutes = new ConcurrentHashMap<>();
    private static final Map<String, ZmInterceptorInfo<ICustomInterceptor>> sInterceptors = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    @Nullable
    public static <T> T getService(@NonNull Class<T> clazz) {
        return ServiceBridge.getInstance().getService(clazz);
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

    @Nullable
    public static ZmRouterInfo getRoute(@NonNull String path) {
        return sRoutes.get(path);
    }

    /** The named interceptor, made from its class on first use; null when none has that name. */
    @Nullable
    public static ICustomInterceptor getInterceptor(@NonNull String name) {
        ZmInterceptorInfo<ICustomInterceptor> info = sInterceptors.get(name);
        if (info == null) {
            return null;
        }
        synchronized (info) {
            if (info.getInterceptor() == null) {
                try {
                    info.setInterceptor((ICustomInterceptor) info.getDestination().getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create interceptor " + name, e);
                }
            }
            return info.getInterceptor();
        }
    }

    @NonNull
    public static Fiche build(@NonNull String path) {
        return new Fiche(path);
    }

    public static void navigate(@NonNull Fiche fiche, @Nullable android.content.Context context) {
        fiche.navigate(context);
    }
}
