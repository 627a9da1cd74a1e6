/*
 * Runs every proxied call as a pipeline. The optional before hook runs first, then the real target
 * method or the fallback hook, then the optional result hook. Finally a null result is turned into
 * zero or false where the return type needs a value. createProxy runs once, from the constructor,
 * choosing a class loader and building the interface list with ProxyMarker first.
 */
package us.zoom.interceptor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class ProxyHandler<T> implements InvocationHandler {

    private InterceptorBuilder<T> builder;
    private T proxy;

    ProxyHandler(InterceptorBuilder<T> builder) {
        this.builder = builder;
        this.createProxy();
    }

    @SuppressWarnings("unchecked")
    private void createProxy() {
        InterceptorBuilder<T> builder = this.builder;
        final ClassLoader classLoader;
        // The loader is chosen in this order: an explicit loader, the target's class, the first
        // interface, the first extra interface, and last this class's own loader.
        if (builder.classLoader != null) {
            classLoader = builder.classLoader;
        } else if (builder.target != null) {
            classLoader = builder.target.getClass().getClassLoader();
        } else if (builder.interfaces.length > 0) {
            classLoader = builder.interfaces[0].getClassLoader();
        } else if (builder.extraInterfaces.length > 0) {
            classLoader = builder.extraInterfaces[0].getClassLoader();
        } else {
            classLoader = getClass().getClassLoader();
        }
        // Turns a null from setExtraInterfaces into an empty array before the copies below.
        if (builder.extraInterfaces == null) {
            builder.extraInterfaces = new Class[0];
        }
        // Layout is ProxyMarker, then the extras, then the collected interfaces; e.g. 2 extras and
        // 3 interfaces give 6 slots, with the extras at 1–2 and the interfaces at 3–5.
        Class<?>[] outerInterfaces = new Class[builder.extraInterfaces.length + builder.interfaces.length + 1];
        outerInterfaces[0] = ProxyMarker.class;
        System.arraycopy(builder.extraInterfaces, 0, outerInterfaces, 1, builder.extraInterfaces.length);
        System.arraycopy(builder.interfaces, 0, outerInterfaces, builder.extraInterfaces.length + 1, builder.interfaces.length);
        this.proxy = (T) Proxy.newProxyInstance(classLoader, outerInterfaces, this);
    }

    T getTarget() {
        return this.builder.target;
    }

    T getProxy() {
        return proxy;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = null;
        InterceptorBuilder<T> builder = this.builder;

        if (builder.beforeHandler != null) {
            Object b = builder.beforeHandler.beforeInvoke(builder.target, method,args);
            // A non-null before result becomes the provisional result; null leaves it null.
            if (b != null) result = b;
        }

        // The target runs only when it is present and fallback is off, and its return replaces the
        // before value even when that return is null. Otherwise the fallback hook, if set,
        // replaces it; with no fallback hook the before value stays.
        if (builder.target != null && !builder.useFallback) {
            // Exceptions thrown by the target are rethrown as they were thrown.
            try {
                result = method.invoke(builder.target, args);
            } catch (InvocationTargetException e) {
                // Unwrapping the reflection wrapper lets callers catch the target's own exception
                // type.
                throw e.getCause() != null ? e.getCause() : e;
            }
        } else {
            if (builder.fallbackHandler != null) {
                result = builder.fallbackHandler.fallbackInvoke(builder.target, method, args);
            }
        }

        // The result hook sees whatever survived the earlier steps, and its return is the value
        // used below, even when null.
        if (builder.resultHandler != null) {
            result = builder.resultHandler.intercept(builder.target, method, args, result);
        }

        Class<?> returnType = method.getReturnType();
        // Null is replaced for value types because a proxy cannot unbox null for a primitive
        // return; e.g. a boolean method with no target and no hooks returns false.
        if (result == null) {
            // For boxed returns, Float, Long, Short, Double and Byte get their own zero, Integer
            // and Number itself get Integer 0, and other Number subclasses stay null.
            if (Number.class.isAssignableFrom(returnType)) {
                // Number directly return 0
                if (Float.class.isAssignableFrom(returnType)) {
                    return Float.valueOf(0f);
                } else if (Long.class.isAssignableFrom(returnType)) {
                    return Long.valueOf(0L);
                } else if (Short.class.isAssignableFrom(returnType)) {
                    return Short.valueOf((short) 0);
                } else if (Double.class.isAssignableFrom(returnType)) {
                    return Double.valueOf(0);
                } else if (Byte.class.isAssignableFrom(returnType)) {
                    return Byte.valueOf((byte) 0);
                } else if (returnType.isAssignableFrom(Integer.class)) {
                    return Integer.valueOf(0);
                } else {
                    return null;
                }
            } else if (Boolean.TYPE.isAssignableFrom(returnType)) {
                return Boolean.valueOf(false);
            } else if (Object.class.isAssignableFrom(returnType)) {
                return null;
            } else {
                // default 0
                if (returnType == Long.TYPE) {
                    return Long.valueOf(0L);
                } else if (returnType == Double.TYPE) {
                    return Double.valueOf(0);
                } else if (returnType == Float.TYPE) {
                    return Float.valueOf(0f);
                } else if (returnType == Short.TYPE) {
                    return Short.valueOf((short) 0);
                } else if (returnType == Byte.TYPE) {
                    return Byte.valueOf((byte) 0);
                } else if (returnType == Character.TYPE) {
                    return Character.valueOf((char) 0);
                }
                return 0;
            }
        }
        return result;
    }
}
