/*
 * Declares a Bundle-typed request whose parameter, HolderParam, holds a replaceable Key.
 * OptionsParam in this package extends HolderParam to add display fields.
 */
package us.zoom.zmsg.navigation2.base.request;

import android.os.Bundle;

import us.zoom.zmsg.navigation2.Key;
import us.zoom.zmsg.navigation2.base.NavigationParam;

public interface HolderRequest<T extends HolderRequest.HolderParam<? extends Key>> extends TypedRequest<Bundle, T> {


    class HolderParam<K extends Key> implements NavigationParam<K> {

        protected K key;

        public HolderParam(K key) {
            this.key = key;
        }

        /**
         * Swaps the key on this same instance and returns it, allowing chained calls.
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
