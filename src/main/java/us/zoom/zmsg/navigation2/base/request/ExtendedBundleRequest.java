/*
 * Defines a Bundle-typed navigation request together with its parameter class. The only state that
 * class carries is a mutable Key, set by the constructor and replaceable later through setKey.
 */
package us.zoom.zmsg.navigation2.base.request;

import android.os.Bundle;

import us.zoom.zmsg.navigation2.Key;
import us.zoom.zmsg.navigation2.base.NavigationParam;

public interface ExtendedBundleRequest<PARAM extends ExtendedBundleRequest.ExtendedBundleParam<? extends Key>> extends TypedRequest<Bundle, PARAM> {


    class ExtendedBundleParam<K extends Key> implements NavigationParam<K> {

        protected K key;

        public ExtendedBundleParam(K key) {
            this.key = key;
        }

        /**
         * Mutates this instance rather than building a new one, then returns it so calls can be
         * chained.
         */
        @Override
        public NavigationParam<K> setKey(K key) {
            this.key = key;

            return this;
        }

        @Override
        public K getKey() {
            return key;
        }
    }
}
