/*
 * Registers and unregisters observers of type T for later notification.
 */
package us.zoom.component.sdk.annotatesdk.api;

public interface Observable2<T> {
    void observe(T observer);

    void unobserve(T observer);
}
