/*
 * Pool contract for getting an object and for removing a given object.
 */
package us.zoom.hybrid;

public interface ObjectPool<T>{

    T get();

    void remove(T object);
}
