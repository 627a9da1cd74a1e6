/*
 * Declares a Bundle-typed navigation request and its key-holding parameter class. The parameter's
 * constructor is protected, so instances come only from subclasses or from code in the same
 * package.
 */
package us.zoom.zmsg.navigation2.base.request;

import android.os.Bundle;

import us.zoom.zmsg.navigation2.Key;
import us.zoom.zmsg.navigation2.base.NavigationParam;

public interface SecureBundleRequest<PARAM extends SecureBundleRequest.SecureBundleParam<? extends Key>> extends TypedRequest<Bundle, PARAM> {


    class SecureBundleParam<K extends Key> implements NavigationParam<K> {

        protected K key;

        /**
         * Protected, so a plain SecureBundleParam cannot be created with new from outside this
         * package; callers subclass it instead.
         */
        protected SecureBundleParam(K key) {
            this.key = key;
        }

        /**
         * Replaces the key on this object and returns the same object, so calls can be chained.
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
