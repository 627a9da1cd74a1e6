/*
 * Callback a dispatcher runs once per observer, receiving that observer.
 */
package us.zoom.component.sdk.annotatesdk.api;

public interface Notifier<T> {
    void notifyObserver(T observer);
}
