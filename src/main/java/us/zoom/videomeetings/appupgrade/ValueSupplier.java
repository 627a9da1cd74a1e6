/*
 * Declares a no-argument function that produces a value of type T.
 */
package us.zoom.videomeetings.appupgrade;

@FunctionalInterface
public interface ValueSupplier<T> {
    T get();
}
