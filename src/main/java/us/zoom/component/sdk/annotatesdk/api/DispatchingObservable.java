/*
 * Observable that can also push a Notifier to its observers.
 */
package us.zoom.component.sdk.annotatesdk.api;

public interface DispatchingObservable<T> extends Observable2<T> {
    void dispatchToObservers(Notifier<T> notifier);

    void dispatchToObserversNotCheckThread(Notifier<T> notifier);
}
