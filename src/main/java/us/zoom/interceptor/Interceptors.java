/*
 * Static entry points: of and forInstance start an InterceptorBuilder, while isInterceptorProxy
 * and unwrap inspect objects built through it.
 */
package us.zoom.interceptor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class Interceptors {
    private Interceptors() {

    }

    public static <T> InterceptorBuilder<T> of(
            T target,
            Class<T> targetClass
    ) {
        return new InterceptorBuilder<>(target, targetClass);
    }

    public static <T> InterceptorBuilder<T> forInstance(
            T target
    ) {
        return new InterceptorBuilder<>(target, null);
    }

    public static boolean isInterceptorProxy(Object object) {
         // Both checks are needed: an ordinary class could implement ProxyMarker, and other
         // proxies do not carry it.
         return object instanceof ProxyMarker && Proxy.isProxyClass(object.getClass());
    }

    @SuppressWarnings("unchecked")
    public static <T> T unwrap(Object object) {
        // Returns null for null input, for non-proxies, for proxies with another handler, and for
        // a proxy built without a target.
        if (object == null) return null;
        if (Proxy.isProxyClass(object.getClass())) {
            InvocationHandler h = Proxy.getInvocationHandler(object);
            if (h instanceof ProxyHandler) {
                return ((ProxyHandler<T>) h).getTarget();
            }
        }
        return null;
    }
}
