/*
 * Collects the target, the interfaces to proxy, and optional before, fallback and result hooks.
 * build then hands the builder to ProxyHandler, which creates a java.lang.reflect.Proxy. Setters
 * return the builder for chaining and may run in any order before build. The handler keeps this
 * builder and reads its target, hooks and useFallback on every call, so changing them after build
 * still affects that proxy. The interface lists are read only at build time.
 */
package us.zoom.interceptor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class InterceptorBuilder<T> {

    T target;

    Class<?>[] interfaces;
    Class<?>[] extraInterfaces;

    BeforeInvokeHandler<T> beforeHandler;

    ResultInterceptor<T> resultHandler;

    FallbackInvokeHandler<T> fallbackHandler;

    boolean useFallback = false;

    ClassLoader classLoader;

    ResultConsumer<T> consumer;

    /**
     * With a target, the interfaces come from its runtime class hierarchy and targetClass is
     * ignored; without a target, only targetClass is proxied, or no interface at all if it is also
     * null.
     */
    public InterceptorBuilder(T target, Class<T> targetClass) {
        this.target = target;
        if (target != null) {
            this.interfaces = collectInterfaces(target.getClass());
        } else {
            if (targetClass != null) {
                this.interfaces = new Class[] { targetClass };
            } else {
                interfaces = new Class[0];
            }
        }
        this.extraInterfaces = new Class[0];
    }

    /**
     * Replaces any earlier extras rather than appending to them.
     */
    public InterceptorBuilder<T> setExtraInterfaces(Class<?>... interfaces) {
        this.extraInterfaces = interfaces;
        return this;
    }

    public InterceptorBuilder<T> setUseFallback(boolean flag) {
        useFallback = flag;
        return this;
    }

    public InterceptorBuilder<T> setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
        return this;
    }

    public InterceptorBuilder<T> setBeforeHandler(BeforeInvokeHandler<T> handler) {
        this.beforeHandler = handler;
        return this;
    }

    public InterceptorBuilder<T> setResultHandler(ResultInterceptor<T> handler) {
        this.resultHandler = handler;
        return this;
    }

    public InterceptorBuilder<T> setFallbackHandler(FallbackInvokeHandler<T> fallbackHandler) {
        this.fallbackHandler = fallbackHandler;
        return this;
    }

    public T build() {
        ProxyHandler<T> handler = new ProxyHandler<>(this);
        return handler.getProxy();
    }

    /**
     * Builds a proxy and hands it straight to consumer.
     */
    public void buildWith(ResultConsumer<T> consumer) {
        T t = build();
        consumer.accept(t);
    }

    /**
     * 收集类及其父类实现的接口
     */
    private static Class<?>[] collectInterfaces(Class<?> clazz) {
        // Only interfaces each class names directly are gathered; their superinterfaces come along
        // anyway, since a proxy implementing an interface also implements its parents.
        if (clazz == null || clazz == Object.class) {
            return new Class[0];
        }

        Class<?> superclass = clazz.getSuperclass();
        // The set drops duplicates, so an interface declared by both a class and its parent
        // appears once; the resulting order is unspecified.
        Set<Class<?>> interfaceSet = new HashSet<>(Arrays.asList(clazz.getInterfaces()));

        // 递归收集父类的接口
        if (superclass != null && superclass != Object.class) {
            interfaceSet.addAll(Arrays.asList(collectInterfaces(superclass)));
        }

        // ProxyMarker is removed because ProxyHandler always adds it first, and Proxy rejects an
        // interface listed twice, as happens when the target is itself such a proxy.
        interfaceSet.remove(ProxyMarker.class);

        Class<?>[] res = new Class[interfaceSet.size()];
        interfaceSet.toArray(res);
        return res;
    }

}
