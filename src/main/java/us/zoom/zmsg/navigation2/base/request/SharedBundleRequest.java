/*
 * Defines a request carrying a Bundle payload and a parameter class whose single piece of state is
 * a Key. The constructor sets the key, and setKey can replace it later.
 */
package us.zoom.zmsg.navigation2.base.request;

import android.os.Bundle;

import us.zoom.zmsg.navigation2.Key;
import us.zoom.zmsg.navigation2.base.NavigationParam;

public interface SharedBundleRequest<PARAM extends SharedBundleRequest.SharedBundleParam<? extends Key>> extends TypedRequest<Bundle, PARAM> {


    class SharedBundleParam<K extends Key> implements NavigationParam<K> {

        protected K key;

        public SharedBundleParam(K key) {
            this.key = key;
        }

        /**
         * Changes the key on this instance in place and returns the same instance for chaining.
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
