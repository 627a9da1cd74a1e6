/*
 * Adds lookup of a pooled object by key to the object pool.
 */
package us.zoom.hybrid;

public interface KeyedGetter<T,K> extends ObjectPool<T> {

    T get(K key);
}
