/*
 * Routes keyed values from one shared live data to many inner observers. Publishers wrap each
 * result in a KeyedValue with a method key. Each FilteredObserver unwraps a value and forwards it
 * only when the key matches its own filterKey or equals the broadcast key "all".
 */
package us.zoom.zapp.onzoom.common.jsapi;

import androidx.lifecycle.Observer;

// Forwards a value only when it is addressed to this observer's key or to all keys.
public final class FilteredObserver<K> implements Observer<FilteredObserver.KeyedValue<K>> {

    public static class FilterConstants {
        public static final String ALL = "all";
    }

    private final String filterKey;
    private final Observer<K> delegate;

    public FilteredObserver(String filterKey, Observer<K> delegate) {
        this.filterKey = filterKey;
        this.delegate = delegate;
    }

    @Override
    public void onChanged(KeyedValue<K> keyedValue) {
        // Example: with filterKey "login", values keyed "login" or "all" reach the delegate, and
        // one keyed "url" is dropped. Every published key must be non-null, because equals is
        // called on it.
        if (keyedValue.getKey().equals(FilterConstants.ALL)
                || keyedValue.getKey().equals(filterKey)) {
            delegate.onChanged(keyedValue.getValue());
        }
    }

    public static class KeyedValue<T> {
        private final String key;
        private final T value;

        public KeyedValue(String key, T value) {
            this.key = key;
            this.value = value;
        }

        public T getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }
    }
}
