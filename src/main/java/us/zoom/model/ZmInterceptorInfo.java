/*
 * Holds an interceptor of type `T` with its destination class, priority, name and description, and
 * optionally the `TypeElement` it was found on. The four-argument constructor leaves `rawType`
 * null. Both constructors leave `interceptor` null until `setInterceptor` is called, and that
 * method returns `this` for chaining.
 */
package us.zoom.model;

import javax.lang.model.element.TypeElement;

public class ZmInterceptorInfo<T> {

    /**
     * Null until `setInterceptor` is called; neither constructor sets it.
     */
    private T interceptor;

    private TypeElement rawType;

    private Class<?> destination;

    /**
     * Stored as given; nothing here compares or orders interceptors by it.
     */
    private int priority;

    private String name;

    private String descritption;

    public ZmInterceptorInfo(TypeElement rawType, Class<?> destination, int priority, String name, String descritption) {
        this.rawType = rawType;
        this.destination = destination;
        this.priority = priority;
        this.name = name;
        this.descritption = descritption;
    }

    public ZmInterceptorInfo(Class<?> destination, int priority, String name, String descritption) {
        this.destination = destination;
        this.priority = priority;
        this.name = name;
        this.descritption = descritption;
    }

    public TypeElement getRawType() {
        return rawType;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public int getPriority() {
        return priority;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescritption() {
        return descritption;
    }

    public void setDescritption(String descritption) {
        this.descritption = descritption;
    }

    public T getInterceptor() {
        return interceptor;
    }

    public ZmInterceptorInfo<T> setInterceptor(T interceptor) {
        this.interceptor = interceptor;
        return this;
    }
}
