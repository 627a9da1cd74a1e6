package us.zoom.zmsg.navigation2.base;

import us.zoom.zmsg.navigation2.Key;

/** The parameter of a navigation request: carries the key of the target. */
public interface NavigationParam<K extends Key> {
    NavigationParam<K> setKey(K key);

    K getKey();
}
