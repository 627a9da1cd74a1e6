/*
 * Declares a request type whose payload is a Bundle. It pairs the request with a parameter class
 * that holds one Key, which can be replaced after construction.
 */
package us.zoom.zmsg.navigation2.base.request;

import android.os.Bundle;

import us.zoom.zmsg.navigation2.Key;
import us.zoom.zmsg.navigation2.base.NavigationParam;

public interface BundleRequest<PARAM extends BundleRequest.BundleParam<? extends Key>> extends TypedRequest<Bundle, PARAM> {


    class BundleParam<K extends Key> implements NavigationParam<K> {

        protected K key;

        public BundleParam(K key) {
            this.key = key;
        }

        /**
         * Overwrites the held key in place and returns this same object, so callers can chain
         * further calls.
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
